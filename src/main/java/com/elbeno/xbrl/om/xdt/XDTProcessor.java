/*
 * Holds the unqualified dimension attribute name and builds xbrldi:explicitMember elements for a
 * given dimension and member.
 */
package com.elbeno.xbrl.om.xdt;

import com.elbeno.xbrl.om.XMLFragment;

import javax.xml.namespace.QName;

import net.sf.saxon.Configuration;
import net.sf.saxon.om.NamespaceBinding;
import net.sf.saxon.om.NoNamespaceName;
import net.sf.saxon.om.NodeInfo;
import net.sf.saxon.tree.linked.DocumentImpl;
import net.sf.saxon.tree.linked.TextImpl;
import net.sf.saxon.type.BuiltInAtomicType;

/**
 * XDTProcessor holds the names and the elements of XBRL Dimensions
 */
public class XDTProcessor {

	public static final QName dimensionQName = new QName("dimension");

	private static final String XBRLDI_NS = "http://xbrl.org/2006/xbrldi";

	private XDTProcessor() {}

	/**
	 * A new xbrldi:explicitMember of the given dimension, holding the given member, that declares the namespaces it uses
	 */
	public static XMLFragment getExplicitDimFragment(Configuration container, QName dimension, QName member) {
		DocumentImpl document = new DocumentImpl();
		document.setConfiguration(container);
		XMLFragment fragment = new XMLFragment();
		// Binding the xbrldi, dimension and member prefixes here keeps the lexical values
		// resolvable wherever the fragment is later appended; the count 3 makes all three bindings
		// count.
		fragment.setNamespaceDeclarations(new NamespaceBinding[] {new NamespaceBinding("xbrldi", XBRLDI_NS),
				new NamespaceBinding(dimension.getPrefix(), dimension.getNamespaceURI()),
				new NamespaceBinding(member.getPrefix(), member.getNamespaceURI())}, 3);
		// The new document serves only as the parent reference, giving the element a configuration
		// without becoming its child; callers attach the element elsewhere, for example with
		// addChild.
		fragment.initialise(document, "xbrldi", XBRLDI_NS, "explicitMember");
		fragment.addAttribute(new NoNamespaceName("dimension"), BuiltInAtomicType.UNTYPED_ATOMIC, dimension.getPrefix() + ":" + dimension.getLocalPart(), 0);
		// For dimension d:Dim and member m:Mem this yields dimension="d:Dim" with the text m:Mem.
		fragment.insertChildren(new NodeInfo[] {new TextImpl(member.getPrefix() + ":" + member.getLocalPart())}, false, true);
		return fragment;
	}
}
