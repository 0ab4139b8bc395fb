package com.elbeno.xbrl.om.instance;

import com.elbeno.xbrl.om.XMLFragment;

/**
 * XBRLEntity is an xbrli:entity element
 */
public class XBRLEntity extends XMLFragment {

	/**
	 * The segment of this entity, or a new empty one that is not yet in it
	 */
	public XBRLSegment getOrCreateSegment() {
		XBRLSegment segment = getChildElement(XBRLSegment.class);
		if(segment == null) {
			segment = new XBRLSegment();
			// Parented to this entity but not yet its child; pass it to setSegment to add it.
			segment.initialise(this, getPrefix(), getURI(), "segment");
		}
		return segment;
	}

	public void setSegment(XBRLSegment segment) {
		XBRLSegment old = getChildElement(XBRLSegment.class);
		// A new segment is appended after the other children, not put where the old one was.
		if(old != segment) {
			if(old != null) {
				old.delete();
			}
			addChild(segment);
		}
	}

	@Override
	public XBRLEntity clone() {
		return (XBRLEntity)super.clone();
	}
}
