/*
 * Reads an XBRL instance file into Saxon's linked tree, using a node factory that builds each
 * element as the matching XBRL class. It tags the document with this object so fact items can find
 * it, and serializes the tree back to a file. Contexts are looked up by id among the root's
 * children. The static build method is shared with XMLFragment.clone, so copies are typed the same
 * way.
 */
package com.elbeno.xbrl.om.instance;

import com.elbeno.xbrl.om.XMLFragment;
import com.elbeno.xbrl.om.errors.XBRLValidationException;

import java.io.File;
import java.util.Properties;

import javax.xml.transform.Source;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import net.sf.saxon.Configuration;
import net.sf.saxon.event.PipelineConfiguration;
import net.sf.saxon.event.Sender;
import net.sf.saxon.om.NamespaceBinding;
import net.sf.saxon.om.NodeInfo;
import net.sf.saxon.om.NodeName;
import net.sf.saxon.query.QueryResult;
import net.sf.saxon.trans.XPathException;
import net.sf.saxon.tree.linked.DocumentImpl;
import net.sf.saxon.tree.linked.ElementImpl;
import net.sf.saxon.tree.linked.LinkedTreeBuilder;
import net.sf.saxon.tree.linked.NodeFactory;
import net.sf.saxon.tree.linked.TextImpl;
import net.sf.saxon.tree.util.AttributeCollectionImpl;
import net.sf.saxon.type.SchemaType;

/**
 * XBRLInstance is an XBRL instance document read from a file, its elements built as XBRL objects.
 */
public class XBRLInstance {

	private static final String XBRLI_NS = "http://www.xbrl.org/2003/instance";
	private static final String LINK_NS = "http://www.xbrl.org/2003/linkbase";

	private final DocumentImpl document;

	public XBRLInstance(File file) throws XPathException {
		document = build(new Configuration(), new StreamSource(file));
		// XBRLFactItem.getInstance reads this key; documents made by build alone carry no such
		// entry.
		document.setUserData(XBRLInstance.class.getName(), this);
	}

	/**
	 * Build the document of the given source with the XBRL classes for its elements
	 */
	public static DocumentImpl build(Configuration configuration, Source source) throws XPathException {
		LinkedTreeBuilder builder = new LinkedTreeBuilder(configuration.makePipelineConfiguration());
		builder.setNodeFactory(new ElementFactory());
		Sender.send(source, builder, null);
		return (DocumentImpl)builder.getCurrentRoot();
	}

	public void write(File file) throws XPathException {
		// Empty properties leave the output settings at the serializer's defaults.
		QueryResult.serialize(document, new StreamResult(file), new Properties());
	}

	public XBRLInstanceRootNode getInstanceRootNode() {
		return (XBRLInstanceRootNode)document.getDocumentElement();
	}

	public Configuration getContainer() {
		return document.getConfiguration();
	}

	public XBRLContext getContextById(String id) throws XBRLValidationException {
		XBRLContext[] found = new XBRLContext[1];
		// Every context is visited, so with duplicate ids the last one in document order wins; an
		// unknown id becomes a validation error.
		getInstanceRootNode().forEachContext(context -> {
			if(id.equals(context.getId())) {
				found[0] = context;
			}
		});
		if(found[0] == null) {
			throw new XBRLValidationException("No context found for id " + id);
		}
		return found[0];
	}

	private static class ElementFactory implements NodeFactory {

		@Override
		public ElementImpl makeElementNode(NodeInfo parent, NodeName name, SchemaType type, boolean isNilled, AttributeCollectionImpl attributes,
				NamespaceBinding[] namespaces, int namespacesUsed, PipelineConfiguration pipe, int locationId, int sequenceNumber) {
			XMLFragment element = create(parent, name, attributes);
			element.setNamespaceDeclarations(namespaces, namespacesUsed);
			element.initialise(name, type, attributes, parent, sequenceNumber);
			return element;
		}

		@Override
		public TextImpl makeTextNode(NodeInfo parent, CharSequence content) {
			return new TextImpl(content.toString());
		}

		private static XMLFragment create(NodeInfo parent, NodeName name, AttributeCollectionImpl attributes) {
			// The six listed xbrli names get their own classes and any other xbrli name gets a
			// plain fragment. A non-linkbase element directly under the root or a tuple is a
			// numeric fact if it has unitRef, else an item if it has contextRef, else a tuple. For
			// example, pd:pd1729 with contextRef and unitRef under the root becomes
			// XBRLFactNumeric, while xbrli:unit stays a plain XMLFragment. Because the parent is
			// already built, tuple contents are classified as facts too.
			if(name.hasURI(XBRLI_NS)) {
				switch(name.getLocalPart()) {
				case "xbrl": return new XBRLInstanceRootNode();
				case "context": return new XBRLContext();
				case "entity": return new XBRLEntity();
				case "segment": return new XBRLSegment();
				case "scenario": return new XBRLScenario();
				case "period": return new XBRLPeriod();
				}
			}
			else if(!name.hasURI(LINK_NS) && (parent instanceof XBRLInstanceRootNode || parent instanceof XBRLFactTuple)) {
				if(attributes.getIndex("", "unitRef") >= 0) {
					return new XBRLFactNumeric();
				}
				return attributes.getIndex("", "contextRef") >= 0 ? new XBRLFactItem() : new XBRLFactTuple();
			}
			return new XMLFragment();
		}
	}
}
