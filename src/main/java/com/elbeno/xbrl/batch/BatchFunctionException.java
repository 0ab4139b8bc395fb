/*
 * Checked exception thrown by BatchFunction.apply to report a failed batch step; every constructor
 * delegates unchanged to the matching Exception constructor.
 */
package com.elbeno.xbrl.batch;

public class BatchFunctionException extends Exception {
	
	private static final long serialVersionUID = 2078805005065280183L;

	public BatchFunctionException() {
		super();
	}

	public BatchFunctionException(String message) {
		super(message);
	}

	public BatchFunctionException(Throwable cause) {
		super(cause);
	}

	public BatchFunctionException(String message, Throwable cause) {
		super(message, cause);
	}

	public BatchFunctionException(String message, Throwable cause,
			boolean enableSuppression, boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
	}

}
