/*
 * Sets decimals to "4" on each fact named pd1729 in the ES_MET_NS namespace and leaves all other
 * facts untouched. Each create call returns a new function holding its own name to match.
 */
package com.dordeto.bde.batch;

import com.elbeno.xbrl.batch.BatchFunction;
import com.elbeno.xbrl.batch.BatchFunctionException;
import com.elbeno.xbrl.batch.BatchFunctionFactory;
import com.elbeno.xbrl.om.instance.XBRLFactNumeric;
import com.elbeno.xbrl.om.instance.XBRLInstance;
import com.dordeto.bde.BDEConstants;

import javax.xml.namespace.QName;

public class FACTpd1729ToDecimals4 implements BatchFunctionFactory {

	@Override
	public BatchFunction create() {
		return new BatchFunction() {
			QName factName = new QName(BDEConstants.ES_MET_NS, "pd1729");
			@Override
			public void apply(XBRLInstance instance) throws BatchFunctionException {
				instance.getInstanceRootNode().forEachFact(fact -> { 
					// QName equality compares namespace and local part, so the fact's prefix does
					// not matter; the cast assumes every pd1729 fact is an XBRLFactNumeric.
					if(factName.equals(fact.getNodeName())) {
						((XBRLFactNumeric)fact).setDecimals("4");						
					}
				});
			}
		};
	}

	@Override
	public String description() {
		return Messages.getString("FACTpd1729ToDecimals4");
	}

}
