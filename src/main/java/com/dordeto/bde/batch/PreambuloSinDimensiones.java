/*
 * Registers PreambuloSinDimensionesClase as a batch function; each create call returns a fresh
 * instance, so the context cached in that class is not shared between runs.
 */
package com.dordeto.bde.batch;

import com.elbeno.xbrl.batch.BatchFunction;
import com.elbeno.xbrl.batch.BatchFunctionFactory;

public class PreambuloSinDimensiones implements BatchFunctionFactory {

	@Override
	public BatchFunction create() {
		return new PreambuloSinDimensionesClase();
	}
	
	@Override
	public String description() {
		return Messages.getString("PreambuloSinDimensiones");
	}

}
