/*
 * Checked exception for an instance that breaks an XBRL rule, carrying only a message.
 */
package com.elbeno.xbrl.om.errors;

public class XBRLValidationException extends Exception {

	private static final long serialVersionUID = 4424470735520462437L;

	public XBRLValidationException(String message) {
		super(message);
	}
}
