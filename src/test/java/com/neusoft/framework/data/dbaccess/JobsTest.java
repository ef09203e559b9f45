/*
 * Exercises the data tier against the two databases that Example.bindDataSources puts in JNDI:
 * DAOFactory handing out DAOs by name, ServiceLocator connections by id, PrimaryKeyHelper sequence
 * values, and a full UserDAO round trip. All tests share one JNDI tree, one SEQ_USERS sequence and
 * one USERS table, so sequence values and rows left by one test are still there in the next.
 */
package com.neusoft.framework.data.dbaccess;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.neusoft.framework.data.dbaccess.exception.DataAccessException;
import com.neusoft.framework.data.dbaccess.exception.NoDataFoundException;
import com.neusoft.framework.data.dbaccess.exception.ServiceLocatorException;

import example.Example;
import example.User;
import example.UserDAO;

import java.sql.Connection;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The jobs, through the example's JNDI setup and UserDAO. The DAO map file is set in the pom.
 */
class JobsTest
{
	/**
	 * Runs once per class, because bindDataSources creates subcontexts, a sequence and a table
	 * that a second call would find already there.
	 */
	@BeforeAll
	static void bindDataSources() throws Exception
	{
		Example.bindDataSources();
	}

	@Test
	void daoFactoryHandsOutANewInstanceOfTheMappedClass() throws Exception
	{
		DAO dao = DAOFactory.getInstance().getDAO("UserDAO");
		assertInstanceOf(UserDAO.class, dao);
		// A second lookup must give a distinct object, so callers never share one DAO instance.
		assertNotSame(dao, DAOFactory.getInstance().getDAO("UserDAO"));
		// Two names the factory cannot turn into a DAO must both surface as DataAccessException.
		assertThrows(DataAccessException.class, () -> DAOFactory.getInstance().getDAO("NoSuchDAO"));
		assertThrows(DataAccessException.class, () -> DAOFactory.getInstance().getDAO("MissingDAO"));
	}

	@Test
	void serviceLocatorConnectsToBothDatabases() throws Exception
	{
		// SYSTEM_DB comes twice to show that a fresh connection is still handed out after the
		// first one has been closed.
		for (int id : new int[] {ServiceLocator.SYSTEM_DB, ServiceLocator.SYSTEM_DB, ServiceLocator.APPLICATION_DB})
		{
			try (Connection conn = ServiceLocator.getInstance().getDBConn(id))
			{
				assertTrue(conn.isValid(1));
			}
		}
		// Id 2 must be refused with ServiceLocatorException.
		assertThrows(ServiceLocatorException.class, () -> ServiceLocator.getInstance().getDBConn(2));
	}

	@Test
	void primaryKeyHelperReadsTheTablesSequence() throws Exception
	{
		// A fresh helper per call shows that the database sequence keeps the count, not the
		// helper: if first is 5, the next call must give 6.
		long first = new PrimaryKeyHelper().getNextVal("USERS");
		assertEquals(first + 1, new PrimaryKeyHelper().getNextVal("USERS"));
		assertThrows(DataAccessException.class, () -> new PrimaryKeyHelper().getNextVal("NO_SUCH_TABLE"));
	}

	@Test
	void daoInsertsFindsUpdatesAndDeletesItsRows() throws Exception
	{
		DAO dao = DAOFactory.getInstance().getDAO("UserDAO");
		User user = (User) dao.createValueObject();
		user.name = "Ann";
		dao.insert(user);
		// findByPrimaryKey takes the key as a String, so the numeric id is turned into text.
		String key = String.valueOf(user.id);
		assertEquals("Ann", ((User) dao.findByPrimaryKey(key)).name);
		user.name = "Anna";
		dao.update(user);
		assertEquals("Anna", ((User) dao.findByPrimaryKey(key)).name);
		dao.delete(user);
		// Once the row is deleted, lookup must throw NoDataFoundException rather than return null.
		assertThrows(NoDataFoundException.class, () -> dao.findByPrimaryKey(key));
	}
}
