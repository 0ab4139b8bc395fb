/*
 * Loads the com.dordeto.bde.batch.messages resource bundle once and returns its strings by key.
 */
package com.dordeto.bde.batch;

import java.util.ResourceBundle;

class Messages {

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle("com.dordeto.bde.batch.messages");

	private Messages() {}

	static String getString(String key) {
		return RESOURCE_BUNDLE.getString(key);
	}
}
