package com.elbeno.xbrl.batch;

import com.elbeno.xbrl.om.instance.XBRLInstance;
import com.elbeno.xbrl.util.GeneralIterable;

import java.io.File;

/**
 * BatchRunner lists the registered batch functions, or applies the named ones to an instance: IN OUT NAME...
 */
public class BatchRunner {

	private BatchRunner() {}

	/**
	 * Arguments are IN OUT NAME...; the functions run in the order named, and OUT is written only
	 * after all of them succeed.
	 */
	public static void main(String[] args) throws Exception {
		if(args.length == 0) {
			for(String name : GeneralIterable.asIterator(BatchRegistry.getFunctionNames())) {
				System.out.println(name + ": " + BatchRegistry.getFunctionDescription(name));
			}
			return;
		}
		XBRLInstance instance = new XBRLInstance(new File(args[0]));
		for(int i = 2; i < args.length; i++) {
			BatchRegistry.getFunction(args[i]).apply(instance);
		}
		instance.write(new File(args[1]));
	}
}
