/*
 * Pins FrameworkException's behaviour as seen through DataAccessException: WARNING is the default
 * severity, a parent's message is added after a newline, and printing the stack trace shows the
 * parent's trace once, ahead of the exception's own.
 */
package com.neusoft.framework.exception;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.neusoft.framework.data.dbaccess.exception.DataAccessException;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class FrameworkExceptionTest
{
	@Test
	void severityIsWarningUnlessGiven()
	{
		assertEquals(Severity.WARNING, new DataAccessException("Insert failed").getSeverity());
		assertEquals(Severity.FATAL_ERROR, new FrameworkException("Insert failed", Severity.FATAL_ERROR).getSeverity());
	}

	@Test
	void messageJoinsTheParentsMessage()
	{
		assertEquals("Insert failed\ntimeout", new DataAccessException("Insert failed", new Exception("timeout")).getMessage());
		assertEquals("Insert failed", new DataAccessException("Insert failed").getMessage());
	}

	@Test
	void parentsStackTraceIsPrintedOnceBeforeItsOwn()
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream err = System.err;
		// Autoflush sends each printed line straight into the buffer; the finally block restores
		// the real System.err even if printing throws.
		System.setErr(new PrintStream(out, true));
		try
		{
			new DataAccessException("Insert failed", new IllegalStateException("timeout")).printStackTrace();
		}
		finally
		{
			System.setErr(err);
		}
		String trace = out.toString();
		int parent = trace.indexOf("IllegalStateException: timeout");
		assertTrue(parent >= 0 && parent < trace.indexOf("DataAccessException: Insert failed"), trace);
		// Equal first and last positions mean the parent's line appears exactly once in the whole
		// trace.
		assertEquals(parent, trace.lastIndexOf("IllegalStateException: timeout"), trace);
	}
}
