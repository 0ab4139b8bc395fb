/*
 * Moves every item fact in the PBO_NS namespace, whether at top level or directly inside a tuple
 * of that namespace, onto one shared context. That context is chosen from the first such item and
 * cached in a field, so all later items receive it regardless of their own context.
 */
package com.dordeto.bde.batch;

import com.elbeno.xbrl.batch.BatchFunction;
import com.elbeno.xbrl.batch.BatchFunctionException;
import com.elbeno.xbrl.om.instance.XBRLContext;
import com.elbeno.xbrl.om.instance.XBRLFactItem;
import com.elbeno.xbrl.om.instance.XBRLFactTuple;
import com.elbeno.xbrl.om.instance.XBRLInstance;
import com.elbeno.xbrl.om.instance.XBRLScenario;
import com.dordeto.bde.BDEConstants;

import net.sf.saxon.tree.linked.NodeImpl;

class PreambuloSinDimensionesClase implements BatchFunction {

	/**
	 * Null until the first preamble item is processed; from then on it is reused for every later
	 * item.
	 */
	XBRLContext cleanContext = null;
	@Override
	public void apply(XBRLInstance instance) throws BatchFunctionException {
		instance.getInstanceRootNode().forEachFact(fact -> {
			// Only the tuple's namespace is checked; its item children are moved whatever their
			// own namespace.
			if(BDEConstants.PBO_NS.equals(fact.getNodeName().getNamespaceURI())) {
				if(fact instanceof XBRLFactTuple) {
					// Only direct children that are items are processed; the loop does not recurse
					// into nested tuples.
					for (NodeImpl nextTupleChild = ((XBRLFactTuple)fact).getFirstChild(); nextTupleChild != null; nextTupleChild = nextTupleChild.getNextSibling()) {
						if(nextTupleChild instanceof XBRLFactItem) {
							processItem((XBRLFactItem)nextTupleChild);
						}
					}
				}
				else if(fact instanceof XBRLFactItem) {
					processItem((XBRLFactItem)fact);
				}
			}
		});
	}

	private void processItem(XBRLFactItem fact) {
		fact.setContext(findCleanContext(fact));
		
	}

	private XBRLContext findCleanContext(XBRLFactItem fact) {
		// Can we have more than one clean context depending on the period?
		if(cleanContext == null) {
			XBRLContext context = fact.getContext();
			XBRLScenario scenario = context.getScenario();
			// Example: if the first item's context has a non-empty scenario, a new context is
			// built; if its scenario is null or empty, that context itself becomes the shared one.
			if(scenario != null && !scenario.isEmpty()) {
				// Built from the fact's instance, a clone of the original entity and the same
				// period, with null as the last argument in place of the original context's
				// scenario.
				cleanContext = new XBRLContext(		
					fact.getInstance(),
					context.getEntity().clone(),
					context.getPeriod(),
					null);
			}
			else {
				cleanContext = context;
			}
		}
		return cleanContext;
		
	}
}
