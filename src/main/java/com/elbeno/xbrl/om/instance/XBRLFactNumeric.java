package com.elbeno.xbrl.om.instance;

import net.sf.saxon.lib.NamespaceConstant;
import net.sf.saxon.tree.util.AttributeCollectionImpl;

/**
 * XBRLFactNumeric is an item with a unit
 */
public class XBRLFactNumeric extends XBRLFactItem {

	public String getDecimals() {
		return getAttributeValue("", "decimals");
	}

	public String getPrecision() {
		return getAttributeValue("", "precision");
	}

	/**
	 * Decimals takes the place of precision; a nil fact has neither
	 */
	public void setDecimals(String decimals) {
		String nil = getAttributeValue(NamespaceConstant.SCHEMA_INSTANCE, "nil");
		// Both true forms of xsi:nil count, and surrounding whitespace is ignored.
		if(nil != null && ("true".equals(nil.trim()) || "1".equals(nil.trim()))) {
			return;
		}
		AttributeCollectionImpl attributes = (AttributeCollectionImpl)getAttributeList();
		int precision = attributes.getIndex("", "precision");
		// Precision is removed before decimals is set, so a fact never keeps both.
		if(precision >= 0) {
			attributes.removeAttribute(precision);
		}
		setAttribute("decimals", decimals);
	}
}
