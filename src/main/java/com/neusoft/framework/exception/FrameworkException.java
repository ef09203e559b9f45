package com.neusoft.framework.exception;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * Checked exception carrying a Severity level and a parent cause. The parent is held in its own
 * field, not passed to Throwable, so getCause() returns null.
 */
public class FrameworkException extends Exception implements Severity
{
	/**
	 * The severity of this exception.
	 */
	private int severity = WARNING;


	/**
	 * The parent of this exception.
	 */
	private Throwable parent;


	/**
	 * Constructor method.
	 *
	 * @param	pMessage The message describing the exception.
	 * @param	pParent The original root cause exception.
	 * @param   pSeverity The severity of the exception.
	 */
	public FrameworkException(String pMessage, Throwable pParent,
				int pSeverity)
	{
		super(pMessage);
		parent = pParent;
		severity = pSeverity;

	} // end FrameworkException


	/**
	 * Constructor method.  Default severity is WARNING.
	 *
	 * @param	pMessage The message describing the exception.
	 * @param	pParent The original root cause exception.
	 */
	public FrameworkException(String pMessage, Throwable pParent)
	{
		this(pMessage, pParent, WARNING);

	} // end FrameworkException


	/**
	 * Constructor method.  Parent will be set to null.
	 *
	 * @param	pMessage The message describing the exception.
	 * @param   pSeverity The severity of the exception.
	 */
	public FrameworkException(String pMessage, int pSeverity)
	{
		this(pMessage, null, pSeverity);

	} // end FrameworkException


	/**
	 * Constructor method.  Message will be set to parent's message.
	 *
	 * @param	pParent The original root cause exception.
	 * @param   pSeverity The severity of the exception.
	 */
	public FrameworkException(Throwable pParent, int pSeverity)
	{
		// pParent must not be null, because its message is read here.
		this(pParent.getMessage(), pParent, pSeverity);

	} // end FrameworkException


	/**
	 * Constructor method.  Parent will be set to null.  Severity will be
	 * WARNING.
	 *
	 * @param	pMessage The message describing the exception.
	 */
	public FrameworkException(String pMessage)
	{
		this(pMessage, null, WARNING);

	} // end FrameworkException

		/**
	 * Constructor method.  Message will be set to parent's message.  Severity
	 * will be WARNING.
	 *
	 * @param	pParent The original root cause exception.
	 */
	public FrameworkException(Throwable pParent)
	{
		// pParent must not be null, because its message is read here.
		this(pParent.getMessage(), pParent, WARNING);

	} // end FrameworkException


	/**
	 * Method to getSeverity class instance variable.
	 *
	 * @return	The severity of the exception.
	 */
	public int getSeverity()
	{
		return severity;

	} // end getSeverity


	/**
	 * Method to display the stack trace for parent then this exception.
	 *
	 * @return	None
	 */
	public void printStackTrace()
	{
		// Throwable.printStackTrace() goes through printStackTrace(PrintStream) below, which
		// prints the parent's trace first, then this exception's own trace.
		super.printStackTrace();

	} // end printStackTrace


	/**
	 * Method to display the stack trace for parent then this exception.
	 *
	 * @param	s Output stream to display stack trace to.
	 * @return	None
	 */
	public void printStackTrace(PrintStream s)
	{
		if (parent != null)
		{
			parent.printStackTrace(s);
		}

		super.printStackTrace(s);

	} // end printStackTrace


	/**
	 * Method to display the stack trace for parent then this exception.
	 *
	 * @param	pw Writer to associate with stack trace information.
	 * @return	None
	 */
	public void printStackTrace(PrintWriter pw)
	{
		if (parent != null)
		{
			parent.printStackTrace(pw);
		}

		super.printStackTrace(pw);

	} // end printStackTrace


	/**
	 * Method to return message for parent and this current exception.
	 *
	 * @return	The current exception message appended with the parent
	 *			exception message.
	 */
	public String getMessage()
	{
		if (parent != null)
		{
			// Joins the two messages with a newline. For example, "Insert failed" with parent
			// message "timeout" gives "Insert failed\ntimeout"; a parent without a message adds
			// "null".
			return super.getMessage() + "\n" + parent.getMessage();
		}
		else
		{
			return super.getMessage();
		}

	} // end getMessage

} // end FrameworkException
