package com.neusoft.framework.data.dbaccess;

import com.neusoft.framework.data.dbaccess.exception.DataAccessException;
import com.neusoft.framework.data.dbaccess.exception.ServiceLocatorException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Hands out primary key values. Each call opens its own system database connection and closes it
 * before returning.
 */
public class PrimaryKeyHelper{


  /**
   * This method generate the next primary key based of the counterName passed in.
   *
   *@param pCounterName name of the counter to retieve a prmary key for.
   *@throws ServiceLocatorException A JNDI/JDBC error has occurred.
   *@throws DataAccessException A Database error has occurred.
   */
  public long getNextVal(String pCounterName) throws ServiceLocatorException,
     DataAccessException
  {
  	// Delegates to the one-argument nextVal, which reads a database sequence rather than a counter
  	// table.
  	return nextVal(pCounterName);
  }

	// Reads the next value of the database sequence SEQ_<TableName>.
	private long nextVal(String TableName) throws DataAccessException
	{
		Connection conn = null;
		PreparedStatement statement=null;
		ResultSet rsCounter=null;

		try
		{

			ServiceLocator serviceLocator = ServiceLocator.getInstance();
			conn = serviceLocator.getDBConn(ServiceLocator.SYSTEM_DB);
			// The sequence must be named SEQ_ followed by the table name. For example, "USER"
			// gives "SELECT SEQ_USER.NEXTVAL FROM DUAL".
			StringBuffer sql=new StringBuffer("SELECT SEQ_");
			sql.append(TableName);
			sql.append(".NEXTVAL FROM DUAL");
			System.out.println("生成主键="+sql);
			statement=conn.prepareStatement(sql.toString());
		    statement.execute();
		    rsCounter = statement.getResultSet();

			// An empty result throws instead of returning 0, so a key is never silently zero.
			if(rsCounter.next())
			{

				System.out.println("rsCounter="+rsCounter.getString("nextval"));
				// Reads by column index. The name-based read above is only for the log line.
				return rsCounter.getLong(1);
			}
			else
			{
				System.out.println("---------------get pk false");
				throw new DataAccessException("Error has occurred in CounterBean.getNextVal()");
			}
		}
		catch(SQLException e)
		{
			System.out.println("e====="+e.getMessage());
			throw new DataAccessException("Error has occurred in CounterBean.getNextVal()", e);
		}
		finally
		{
		   // Close failures are only printed, so they never replace the returned key or an
		   // exception already thrown.
		   try
		   {
			 if ( statement != null ) {
			   statement.close();
			 }
			 if ( rsCounter != null ) {
			   rsCounter.close();
			 }
			 if ( conn != null ) {
			   conn.close();
			 }
		  } catch(SQLException e){
			System.out.println("Unable to close resultset, database " +
				"connection or statement in Counter.getNextVal");
		  }
		}
	}


	  /**
	   * This method generate the next primary key based of the table name passed in.
	   *
	   *@param dbType not used.
	   *@param tableName name of the counter to retieve a prmary key for.
	   *@throws DataAccessException     A Database error has occurred.
	   */

  private long nextVal(String dbType, String tableName) throws DataAccessException {
	long valueReturned = 0;
	Connection conn = null;
	PreparedStatement updateStatement = null;
	ResultSet rsCounter = null;

	try
	{
	  ServiceLocator serviceLocator =
			ServiceLocator.getInstance();
	  conn = serviceLocator.getDBConn(ServiceLocator.SYSTEM_DB);

	  // Increment the counter stored in the database for the given Table Name
	  SQLCode sqlCode = SQLCode.getInstance();
	  // The increment runs before the read, so the value read already counts this call.
	  String sql = sqlCode.getSQLStatement( "counter.nextval.update" );
	  updateStatement = conn.prepareStatement(sql.toString());
	  updateStatement.setString(1, tableName);
	  updateStatement.execute();

	  // Read the counter value stored in the database for the given Table Name
	  sql = sqlCode.getSQLStatement( "counter.nextval.select" );
	  updateStatement = conn.prepareStatement(sql.toString());
	  updateStatement.setString(1, tableName);
	  rsCounter = updateStatement.executeQuery();
	  if (rsCounter.next() ) {
		  valueReturned = rsCounter.getLong("seq_num");
	  }

	} catch ( SQLException e ) {
	  throw new DataAccessException("Error has occurred in CounterBean.getNextVal()", e);
	} finally {
	   try {
		 if ( updateStatement != null ) {
		   updateStatement.close();
		 }
		 if ( rsCounter != null ) {
		   rsCounter.close();
		 }
		 if ( conn != null ) {
		   conn.close();
		 }
	  } catch(SQLException e){
		System.out.println("Unable to close resultset, database " +
			"connection or statement in Counter.getNextVal");
	  }
	}

	// Returns 0 when no counter row matches tableName.
	return valueReturned;
  }


}
