/*
 * Unchecked exception the registry throws when a registry resource cannot be read, a listed
 * factory cannot be instantiated, or a function name has no factory; every constructor delegates
 * to RuntimeException.
 */
package com.elbeno.xbrl.batch;

public class BatchRegistryException extends RuntimeException {

	private static final long serialVersionUID = -9106719923726077848L;

	public BatchRegistryException() {
		super();
	}

	public BatchRegistryException(String message) {
		super(message);
	}

	public BatchRegistryException(Throwable cause) {
		super(cause);
	}

	public BatchRegistryException(String message, Throwable cause) {
		super(message, cause);
	}

	public BatchRegistryException(String message, Throwable cause,
			boolean enableSuppression, boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
	}

}
