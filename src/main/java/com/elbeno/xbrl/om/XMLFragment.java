/*
 * Base class for every element the XBRL tree builder creates. It adds helpers to Saxon's
 * linked-tree element that its subclasses share: QName views of names and values, child appending
 * and lookup by Java class, and attribute setting that replaces rather than duplicates. It also
 * gives a deep copy rebuilt through XBRLInstance.build, so copies get XBRL subclasses too. Lexical
 * QNames are resolved against the namespaces in scope at this element.
 */
package com.elbeno.xbrl.om;

import com.elbeno.xbrl.om.instance.XBRLInstance;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import net.sf.saxon.om.FingerprintedQName;
import net.sf.saxon.om.NodeInfo;
import net.sf.saxon.om.NoNamespaceName;
import net.sf.saxon.trans.XPathException;
import net.sf.saxon.tree.linked.ElementImpl;
import net.sf.saxon.tree.linked.NodeImpl;
import net.sf.saxon.tree.util.AttributeCollectionImpl;
import net.sf.saxon.type.BuiltInAtomicType;
import net.sf.saxon.type.Untyped;

/**
 * XMLFragment is an element of an XBRL document, held in Saxon's linked tree.
 */
public class XMLFragment extends ElementImpl {

	public QName getNodeName() {
		return new QName(getURI(), getLocalPart(), getPrefix());
	}

	public QName getAttributeQNameValue(QName name) {
		return resolve(getAttributeValue(name.getNamespaceURI(), name.getLocalPart()));
	}

	public QName getQNameValue() {
		return resolve(getStringValue().trim());
	}

	public void addChild(XMLFragment child) {
		// The flags append after any existing children and let the child inherit this element's
		// namespaces.
		insertChildren(new NodeInfo[] {child}, false, true);
	}

	/**
	 * A deep copy of this element, in a document of its own
	 */
	@Override
	public XMLFragment clone() {
		try {
			// This element serves as the Source, so the copy is built by the same factory; the
			// cast holds because that factory only makes XMLFragment elements.
			return (XMLFragment)XBRLInstance.build(getConfiguration(), this).getDocumentElement();
		} catch(XPathException e) {
			throw new IllegalStateException(e);
		}
	}

	public void initialise(NodeInfo parent, String prefix, String uri, String localName) {
		initialise(new FingerprintedQName(prefix, uri, localName), Untyped.getInstance(), null, parent, -1);
	}

	protected void setAttribute(String name, String value) {
		AttributeCollectionImpl attributes = (AttributeCollectionImpl)getAttributeList();
		int index = attributes.getIndex("", name);
		if(index < 0) {
			addAttribute(new NoNamespaceName(name), BuiltInAtomicType.UNTYPED_ATOMIC, value, 0);
		}
		else {
			attributes.replaceAttribute(index, value);
		}
	}

	protected <T> List<T> getChildElements(Class<T> type) {
		List<T> elements = new ArrayList<>();
		for(NodeImpl child = getFirstChild(); child != null; child = child.getNextSibling()) {
			if(type.isInstance(child)) {
				elements.add(type.cast(child));
			}
		}
		return elements;
	}

	protected <T> T getChildElement(Class<T> type) {
		List<T> elements = getChildElements(type);
		return elements.isEmpty() ? null : elements.get(0);
	}

	private QName resolve(String lexical) {
		if(lexical == null) {
			return null;
		}
		int colon = lexical.indexOf(':');
		String prefix = colon < 0 ? "" : lexical.substring(0, colon);
		// For "pd:x" the colon is at 2, giving prefix "pd" and local part "x"; with no colon the
		// index is -1, so the prefix is empty, the whole string is the local part and the default
		// namespace applies.
		return new QName(getURIForPrefix(prefix, true), lexical.substring(colon + 1), prefix);
	}
}
