/*
 * Runs the framework end to end. bindDataSources creates a JNDI tree, binds two in-memory
 * DataSources and builds the schema, as a container would. main then points DB_KEY at the
 * properties file, takes UserDAO from DAOFactory, and walks two users through insert, find, update
 * and delete. Last, it triggers three failures and prints each one.
 */
package example;

import com.neusoft.framework.data.dbaccess.DAO;
import com.neusoft.framework.data.dbaccess.DAOFactory;
import com.neusoft.framework.data.dbaccess.ServiceLocator;
import com.neusoft.framework.exception.FrameworkException;

import java.sql.Connection;
import java.sql.SQLException;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

import oracle.OracleStandIn;

/**
 * The README's example. bindDataSources does the container's part; main then works as an
 * application would.
 */
public class Example
{
	/**
	 * Binds systemDS and applicationDS in JNDI (Tomcat's naming), each an Oracle stand-in, with the
	 * sequence SEQ_USERS in the system database and the table USERS in the application database.
	 */
	public static void bindDataSources() throws NamingException, SQLException
	{
		// Both properties must be set before new InitialContext so that Tomcat's in-memory naming
		// serves the java: names.
		System.setProperty(Context.INITIAL_CONTEXT_FACTORY, "org.apache.naming.java.javaURLContextFactory");
		System.setProperty(Context.URL_PKG_PREFIXES, "org.apache.naming");
		Context ctx = new InitialContext();
		// Each level is created in turn, because binding under java:comp/env/jdbc needs every
		// parent context to exist already.
		ctx.createSubcontext("java:");
		ctx.createSubcontext("java:comp");
		ctx.createSubcontext("java:comp/env");
		ctx.createSubcontext("java:comp/env/jdbc");
		DataSource system = OracleStandIn.dataSource("system");
		DataSource application = OracleStandIn.dataSource("application");
		ctx.bind("java:comp/env/jdbc/systemDS", system);
		ctx.bind("java:comp/env/jdbc/applicationDS", application);
		try (Connection conn = system.getConnection())
		{
			// The key sequence lives in the system database and the table in the application
			// database, so ids come from one database and rows go to the other.
			conn.createStatement().execute("CREATE SEQUENCE SEQ_USERS");
		}
		try (Connection conn = application.getConnection())
		{
			conn.createStatement().execute("CREATE TABLE USERS (ID NUMBER(19) PRIMARY KEY, NAME VARCHAR2(50))");
		}
	}


	public static void main(String[] args) throws Exception
	{
		bindDataSources();
		// Set before DAOFactory is first used; SQLCode reads this same property only once, when
		// its class loads, so a later change has no effect there.
		System.setProperty(DAOFactory.DB_KEY, "src/test/resources/datatier.properties");

		DAO dao = DAOFactory.getInstance().getDAO("UserDAO");
		User ann = (User) dao.createValueObject();
		ann.name = "Ann";
		dao.insert(ann);
		User bob = (User) dao.createValueObject();
		bob.name = "Bob";
		dao.insert(bob);
		// Both ids were set by createValueObject before insert, so they can be printed without
		// reading the rows back.
		System.out.println("keys: " + ann.id + ", " + bob.id);
		System.out.println("found: " + dao.findByPrimaryKey(String.valueOf(ann.id))
				+ "; " + dao.findByPrimaryKey(String.valueOf(bob.id)));
		bob.name = "Robert";
		dao.update(bob);
		System.out.println("updated: " + dao.findByPrimaryKey(String.valueOf(bob.id)));
		dao.delete(ann);
		// The deleted User object keeps its fields, so it still prints its id and name.
		System.out.println("deleted: " + ann);

		// Each failure is caught as FrameworkException, the base of every data tier exception used
		// here.
		try
		{
			DAOFactory.getInstance().getDAO("NoSuchDAO");
		}
		catch (FrameworkException e)
		{
			System.out.println("error: " + e);
		}
		try
		{
			// Ann's row is gone, so this lookup throws NoDataFoundException.
			dao.findByPrimaryKey(String.valueOf(ann.id));
		}
		catch (FrameworkException e)
		{
			System.out.println("error: " + e);
		}
		try
		{
			ServiceLocator.getInstance().getDBConn(2);
		}
		catch (FrameworkException e)
		{
			System.out.println("error: " + e);
		}
	}
}
