/*
 * Walks the root's direct children only, so forEachFact skips facts nested in tuples; actions run
 * over a list built beforehand.
 */
package com.elbeno.xbrl.om.instance;

import com.elbeno.xbrl.om.XMLFragment;

import java.util.function.Consumer;

/**
 * XBRLInstanceRootNode is the xbrli:xbrl element of an instance
 */
public class XBRLInstanceRootNode extends XMLFragment {

	public void forEachContext(Consumer<XBRLContext> action) {
		getChildElements(XBRLContext.class).forEach(action);
	}

	public void forEachFact(Consumer<XBRLFact> action) {
		getChildElements(XBRLFact.class).forEach(action);
	}
}
