/*
 * Makes every context of an instance carry the member returned by getDimValue on the Agrupacion
 * dimension. apply first walks all contexts, recording the ids of contexts that lack that member
 * and collecting fragments that give the dimension another member. It then deletes those fragments
 * and adds a new explicit-dimension fragment to each recorded context.
 */
package com.dordeto.bde.batch;

import com.elbeno.xbrl.batch.BatchFunction;
import com.elbeno.xbrl.batch.BatchFunctionException;
import com.elbeno.xbrl.batch.BatchFunctionFactory;
import com.elbeno.xbrl.om.XMLFragment;
import com.elbeno.xbrl.om.errors.XBRLValidationException;
import com.elbeno.xbrl.om.instance.XBRLContext;
import com.elbeno.xbrl.om.instance.XBRLEntity;
import com.elbeno.xbrl.om.instance.XBRLInstance;
import com.elbeno.xbrl.om.instance.XBRLInstanceRootNode;
import com.elbeno.xbrl.om.instance.XBRLSegment;
import com.elbeno.xbrl.om.xdt.XDTProcessor;
import com.elbeno.xbrl.util.GeneralIterable;
import com.dordeto.bde.BDEConstants;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import javax.xml.namespace.QName;

public abstract class AgrupacionBase implements BatchFunctionFactory {
	
	/**
	 * The member QName that subclasses choose; it is matched against segment elements and used as
	 * the member of every added fragment.
	 */
	protected abstract QName getDimValue();
	
	@Override
	public BatchFunction create() {
		return new BatchFunction() {
			QName dimName = new QName(BDEConstants.CM_DIM_NS, "Agrupacion", BDEConstants.CM_DIM_PFX);
			
			@Override
			public void apply(XBRLInstance instance) throws BatchFunctionException {
				XBRLInstanceRootNode instanceRootNode = instance.getInstanceRootNode();
				Set<String> contextsWithoutAgrupacion = new HashSet<>();
				List<XMLFragment> agrupacionesOtras = new LinkedList<>();
				instanceRootNode.forEachContext(context -> {
					XBRLSegment segment = context.getEntity().getOrCreateSegment();
					XMLFragment value = null;
					for(XMLFragment next : GeneralIterable.asIterator(segment.getElements())) {
						QName nextDim = next.getAttributeQNameValue(XDTProcessor.dimensionQName);
						QName nextMember = next.getQNameValue();	
						if(dimName.equals(nextDim) && nextMember.equals(getDimValue())) {
							value = next;
							break;
						}
						else if(dimName.equals(nextDim)) {
							agrupacionesOtras.add(next);
						}
					}
					if(value == null) {
						contextsWithoutAgrupacion.add(context.getId());
					}
				});
				// Deletion waits until all contexts are scanned, so no segment loses elements
				// while its element list is being iterated.
				agrupacionesOtras.forEach(agrupacion -> agrupacion.delete());
				try {
					for(String nextId : contextsWithoutAgrupacion ) {
						XBRLContext nextContext = instance.getContextById(nextId); 
						XBRLEntity nextEntity = nextContext.getEntity();
						XBRLSegment nextSegment = nextEntity.getOrCreateSegment();
						XMLFragment nextDimElement = XDTProcessor.getExplicitDimFragment(instance.getContainer(), dimName, getDimValue());
						nextSegment.addChild(nextDimElement);
						nextEntity.setSegment(nextSegment);
					}
				} catch (XBRLValidationException e) {
					// A validation failure while building or adding a fragment ends apply, with
					// the deletions and any earlier additions already made.
					throw new BatchFunctionException("While evaluating function agrupacionIndividual the following error occurred: ", e);
				}
			}
		};
	}

}
