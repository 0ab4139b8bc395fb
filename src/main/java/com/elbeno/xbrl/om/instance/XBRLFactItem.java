/*
 * A fact item with a contextRef attribute, resolving that reference through the owning instance,
 * which is found in the user data XBRLInstance stores on its document.
 */
package com.elbeno.xbrl.om.instance;

import com.elbeno.xbrl.om.errors.XBRLValidationException;

/**
 * XBRLFactItem is a fact with a context
 */
public class XBRLFactItem extends XBRLFact {

	public XBRLContext getContext() {
		try {
			return getInstance().getContextById(getAttributeValue("", "contextRef"));
		} catch(XBRLValidationException e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	public void setContext(XBRLContext context) {
		setAttribute("contextRef", context.getId());
	}

	public XBRLInstance getInstance() {
		return (XBRLInstance)getPhysicalRoot().getUserData(XBRLInstance.class.getName());
	}
}
