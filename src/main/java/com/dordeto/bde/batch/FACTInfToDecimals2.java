/*
 * Gives numeric facts a decimals value of "2" when they have neither decimals nor precision, or
 * when their decimals is "INF". Non-numeric facts are skipped by the type check.
 */
package com.dordeto.bde.batch;

import com.elbeno.xbrl.batch.BatchFunction;
import com.elbeno.xbrl.batch.BatchFunctionException;
import com.elbeno.xbrl.batch.BatchFunctionFactory;
import com.elbeno.xbrl.om.instance.XBRLFactNumeric;
import com.elbeno.xbrl.om.instance.XBRLInstance;

public class FACTInfToDecimals2 implements BatchFunctionFactory {

	@Override
	public BatchFunction create() {
		return new BatchFunction() {
			
			@Override
			public void apply(XBRLInstance instance) throws BatchFunctionException {
				instance.getInstanceRootNode().forEachFact(fact -> { 
					if(fact instanceof XBRLFactNumeric) {
						XBRLFactNumeric numFact = (XBRLFactNumeric)fact;
						// The && binds tighter than the ||. Example: decimals null and precision
						// "4" leaves the fact as it is, while decimals "INF" with any precision
						// becomes "2".
						if(numFact.getDecimals() == null && numFact.getPrecision() == null || "INF".equals(numFact.getDecimals())) {
							numFact.setDecimals("2");
						}
					}
				});
			}
		};
	}

	@Override
	public String description() {
		return Messages.getString("FACTInfToDecimals2");
	}
}
