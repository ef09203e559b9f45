package com.neusoft.framework.data.dbaccess.exception;

/**
 * Thrown when ServiceLocator can not locate a service or get a connection from it.
 */
public class ServiceLocatorException extends DataAccessException
{
	/**
	 * Constructor method.  Parent will be set to null.  Severity will be
	 * WARNING.
	 *
	 * @param	pMessage The message describing the exception.
	 */
	public ServiceLocatorException(String pMessage)
	{
		super(pMessage);

	} // end ServiceLocatorException


	/**
	 * Constructor method.  Default severity is WARNING.
	 *
	 * @param	pMessage The message describing the exception.
	 * @param	pParent The original root cause exception.
	 */
	public ServiceLocatorException(String pMessage, Throwable pParent)
	{
		super(pMessage, pParent);

	} // end ServiceLocatorException

} // end ServiceLocatorException
