package com.neusoft.framework.data.dbaccess.exception;

/**
 * Thrown by a DAO when the row to update was changed by another since it was read.
 */
public class OptimisticLockException extends DataAccessException
{
	/**
	 * Constructor method.  Parent will be set to null.  Severity will be
	 * WARNING.
	 *
	 * @param	pMessage The message describing the exception.
	 */
	public OptimisticLockException(String pMessage)
	{
		super(pMessage);

	} // end OptimisticLockException

} // end OptimisticLockException
