package com.elbeno.xbrl.batch;

import com.elbeno.xbrl.om.instance.XBRLInstance;

/**
 * 
 * BatchFunction is an action to be added to any complete instance for checking / adding / changing any object in it
 * This may include renaming XBRL references, adding / removing referenced schemas, adding removing objects. 
 * Implementation need to be registered in "RSXBRLMANIFEST/batch-registry.properties"
 * @see BatchRegistry
 */
public interface BatchFunction {
	/**
	 * Apply the intended function to the given instance
	 */
	public void apply(XBRLInstance instance) throws BatchFunctionException;
}
