package com.neusoft.framework.data.dbaccess.exception;

/**
 * Thrown by a DAO when no row holds the key asked for.
 */
public class NoDataFoundException extends DataAccessException
{
	/**
	 * Constructor method.  Parent will be set to null.  Severity will be
	 * WARNING.
	 *
	 * @param	pMessage The message describing the exception.
	 */
	public NoDataFoundException(String pMessage)
	{
		super(pMessage);

	} // end NoDataFoundException

} // end NoDataFoundException
