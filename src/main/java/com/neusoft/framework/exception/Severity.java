package com.neusoft.framework.exception;

// The severity of the exception.
public interface Severity
{

	// The exception is a warning.
	public static final int WARNING = 0;

	// The exception is an error.
	public static final int ERROR = 1;

	// The exception is a fatal error.
	public static final int FATAL_ERROR = 2;

	/**
	 * Values rise with seriousness, from WARNING 0 to FATAL_ERROR 2.
	 */
	public abstract int getSeverity();

} // end Severity
