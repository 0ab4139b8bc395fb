package com.elbeno.xbrl.batch;

/**
 * BatchFunctionFactory provides descriptive data for a generator of BatchFunctions
 */
public interface BatchFunctionFactory {
	/**
	 * Returns a new function. BatchRegistry.getFunction calls this on every lookup.
	 */
	public BatchFunction create();
	
	public String description();

}
