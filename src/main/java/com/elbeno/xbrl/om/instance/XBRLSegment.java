/*
 * Iterates over a list of the segment's element children built beforehand, so tree edits during
 * iteration don't disturb it.
 */
package com.elbeno.xbrl.om.instance;

import com.elbeno.xbrl.om.XMLFragment;

import java.util.Iterator;

/**
 * XBRLSegment is an xbrli:segment element
 */
public class XBRLSegment extends XMLFragment {

	public Iterator<XMLFragment> getElements() {
		return getChildElements(XMLFragment.class).iterator();
	}
}
