package com.elbeno.xbrl.om.instance;

/**
 * XBRLFactNumeric is an item with a unit
 */
public class XBRLFactNumeric extends XBRLFactItem {

	public String getDecimals() {
		return getAttributeValue("", "decimals");
	}

	public void setDecimals(String decimals) {
		setAttribute("decimals", decimals);
	}
}
