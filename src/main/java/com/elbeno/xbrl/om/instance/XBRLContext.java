/*
 * Models a context element in two forms: a no-argument form for the tree builder, and a form that
 * creates a new context inside an instance. The second form gives the context a fresh id and
 * copies of the entity, period and optional scenario, so the originals stay where they are.
 * Readers return the id and the first child of each part.
 */
package com.elbeno.xbrl.om.instance;

import com.elbeno.xbrl.om.XMLFragment;

import java.util.HashSet;
import java.util.Set;

import net.sf.saxon.om.AxisInfo;
import net.sf.saxon.om.NodeInfo;
import net.sf.saxon.pattern.NodeKindTest;
import net.sf.saxon.tree.iter.AxisIterator;

/**
 * XBRLContext is an xbrli:context element
 */
public class XBRLContext extends XMLFragment {

	public XBRLContext() {}

	/**
	 * A new context of the instance, with an id of its own and copies of the given parts, appended to the instance
	 */
	public XBRLContext(XBRLInstance instance, XBRLEntity entity, XBRLPeriod period, XBRLScenario scenario) {
		XBRLInstanceRootNode root = instance.getInstanceRootNode();
		initialise(root, root.getPrefix(), root.getURI(), "context");
		Set<String> ids = new HashSet<>();
		AxisIterator elements = root.iterateAxis(AxisInfo.DESCENDANT, NodeKindTest.ELEMENT);
		for(NodeInfo next = elements.next(); next != null; next = elements.next()) {
			ids.add(next.getAttributeValue("", "id"));
		}
		// Ids are gathered from every descendant element, with null counted once for elements
		// without one. For example, ids c0 to c3 plus some unnamed elements give size 5, so "c5"
		// is tried first, and the loop skips any number already taken.
		int number = ids.size();
		while(ids.contains("c" + number)) {
			number++;
		}
		setAttribute("id", "c" + number);
		addChild(entity.clone());
		addChild(period.clone());
		if(scenario != null) {
			addChild(scenario.clone());
		}
		root.addChild(this);
	}

	public String getId() {
		return getAttributeValue("", "id");
	}

	public XBRLEntity getEntity() {
		return getChildElement(XBRLEntity.class);
	}

	public XBRLPeriod getPeriod() {
		return getChildElement(XBRLPeriod.class);
	}

	public XBRLScenario getScenario() {
		return getChildElement(XBRLScenario.class);
	}
}
