package com.neusoft.framework.data.dbaccess;

import com.neusoft.framework.data.dbaccess.exception.ServiceLocatorException;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * Singleton that resolves JDBC DataSources through JNDI and caches them by JNDI name. Each
 * getDBConn returns a new Connection that the caller must close.
 */
public class ServiceLocator{


  /**
   * The static block must stay below the dataSourceCache declaration. If moved above it, that
   * field's "= null" initializer would run afterwards and discard the Hashtable the constructor
   * just created.
   */
  private static ServiceLocator serviceLocatorRef = null;

  // statically initialize these variables
  private static Hashtable dataSourceCache = null;

  /**
   * The integer representing the System DB.
   */
  public static final int SYSTEM_DB = 0;


  /**
   * The integer representing the Application DB.
   */
  public static final int APPLICATION_DB = 1;

  /**
   * The JNDI name for the System DB
   */
  private static final String SYS_DB_JNDINAME = "java:comp/env/jdbc/systemDS";

  /**
   * The JNDI name for the Application DB
   */
  private static final String APP_DB_JNDINAME = "java:comp/env/jdbc/applicationDS";

  // static initializer
  static
  {
    // create the singleton
    serviceLocatorRef = new ServiceLocator();
  }


  /**
   * Default constructor for the ServiceLocator object.
   */
  private ServiceLocator()
  {
    // create Hash table to hold references to DataSource objects.
    // Hash table is used since it is synchronized.
    dataSourceCache = new Hashtable();
  }


  /**
   * Method to get the singleton for this class
   *
   * @return  Singleton for this class
   */
  public static ServiceLocator getInstance()
  {
    return serviceLocatorRef;
  }


  /**
   * Method to map the service id to a database JNDI lookup name.
   *
   * @param pServiceId The integer id of the jdbc datasource desired.
   *
   * @return  A String representing the jndi lookup name to retrieve the
   *          datasource.
   *
   * @exception ServiceLocatorException Unable to locate the service requested.
   * @see #getDBConn
   */
  private static String  getServiceName(int pServiceId)
      throws ServiceLocatorException
  {

    String serviceName = null;
    // Only SYSTEM_DB and APPLICATION_DB have a JNDI name; any other id throws.
    switch (pServiceId)
    {
      case SYSTEM_DB:
        serviceName = SYS_DB_JNDINAME;
        break;
      case APPLICATION_DB:
        serviceName = APP_DB_JNDINAME;
        break;
      default:
        throw new ServiceLocatorException("Unable to locate the service"
            + " requested in ServiceLocator.getServiceName() method.  ");

    }
    return serviceName;
  }


  /**
   * Method to create a new or locate on on a JNDI database connection.
   *
   * @param pServiceId The integer id of the jdbc datasource desired.
   *
   * @return  Connection object for the database requested.
   *
   * @exception  ServiceLocatorException An error occurred locating the JNDI
   *             object or creating a connection.
   *
   * @see #getServiceName
   */
  public Connection getDBConn(int pServiceId)
      throws ServiceLocatorException
  {
    String serviceName = getServiceName(pServiceId);
    Connection conn = null;
    try
    {
      // check if it is in the cache
      if (dataSourceCache.containsKey(serviceName))
      {
        // The containsKey check and the later put are not one atomic step. Two threads that both
        // miss the cache both do the lookup, and the later put replaces the earlier entry.
        DataSource ds = (DataSource) dataSourceCache.get(serviceName);
        conn = ds.getConnection();
		System.out.println("conn="+conn);
        return conn;
      }
      else
      {
        // not in cache lookup the datasource using JNDI and add to cache
		Context ctx  = new InitialContext();
	    System.out.println("initalContext="+ctx);
		DataSource newDataSource = (DataSource)ctx.lookup(serviceName);
		System.out.println("datasource="+newDataSource);
        // The DataSource is cached before getConnection is called, so it stays cached even if
        // getting the connection fails.
        dataSourceCache.put(serviceName, newDataSource);
        conn = newDataSource.getConnection();
  		System.out.println("connect="+conn);
        return conn;
      }
    }
    catch (SQLException se)
    {
      throw new ServiceLocatorException("A SQL error has occurred in"
          + " ServiceLocator.getDBConn()", se);
    }
    catch (NamingException ne)
    {
      throw new ServiceLocatorException("A JNDI Naming exception has occurred "
          + " in ServiceLocator.getDBConn()", ne);
    }
    catch (Exception e)
    {
      throw new ServiceLocatorException("An exception has occurred  in"
          + " ServiceLocator.getDBConn()", e);
    }
		  
  }

}
