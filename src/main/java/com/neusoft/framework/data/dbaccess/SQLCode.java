package com.neusoft.framework.data.dbaccess;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * Singleton that holds SQL statements by key. They are read once, when the class loads, from the
 * properties file whose path is the system property DAOFactory.DB_KEY.
 */
public class SQLCode
{
	private static SQLCode sqlCode = new SQLCode();

	/**
	 * Maps each key to its SQL statement.
	 */
	private Properties statements = new Properties();


	private SQLCode()
	{
		try (FileInputStream in = new FileInputStream(System.getProperty(DAOFactory.DB_KEY, "")))
		{
			statements.load(in);
		}
		catch (IOException e)
		{
			System.out.println(e.getMessage());
		}
	}


	public static SQLCode getInstance()
	{
		return sqlCode;
	}


	/**
	 * @param pKey The key of the statement.
	 * @return The SQL statement stored under pKey, or null if there is none.
	 */
	public String getSQLStatement(String pKey)
	{
		return statements.getProperty(pKey);
	}
}
