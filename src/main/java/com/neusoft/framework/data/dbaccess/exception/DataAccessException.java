package com.neusoft.framework.data.dbaccess.exception;

import com.neusoft.framework.exception.FrameworkException;

/**
 * Thrown when the data tier fails to reach, read or write its data.
 */
public class DataAccessException extends FrameworkException
{
	/**
	 * Constructor method.  Parent will be set to null.  Severity will be
	 * WARNING.
	 *
	 * @param	pMessage The message describing the exception.
	 */
	public DataAccessException(String pMessage)
	{
		super(pMessage);

	} // end DataAccessException


	/**
	 * Constructor method.  Default severity is WARNING.
	 *
	 * @param	pMessage The message describing the exception.
	 * @param	pParent The original root cause exception.
	 */
	public DataAccessException(String pMessage, Throwable pParent)
	{
		super(pMessage, pParent);

	} // end DataAccessException

} // end DataAccessException
