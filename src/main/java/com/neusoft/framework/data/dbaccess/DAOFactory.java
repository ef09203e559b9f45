package com.neusoft.framework.data.dbaccess;

import com.neusoft.framework.data.dbaccess.exception.DataAccessException;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;


/*
 *
 * The Factory for all DAO objects in the framework. This factory will be
 * used by other tiers to retrieve one of the DAO objects
 *
 */
public class DAOFactory
{
	/**
	 * Maps each DAO name to the implementing class name. Because this initializer appears above
	 * the static block, the map exists before the constructor loads into it.
	 */
	private static Properties classInfo = new java.util.Properties();


	private static DAOFactory daoFactory = null; 
	
	/**
	 * Runs once at class load, so the configuration file is read only once. Later edits to it are
	 * not picked up.
	 */
	static
	{
		daoFactory = new DAOFactory();
	}

	public static final String DB_KEY = "datatier.properties";
	/**
	 * Constructor for the DAOFactory object
	 *
	 */
	private DAOFactory()
	{

		try
		{

			// Path of the DAO configuration file, taken from a system property.
			String daoFileName = System.getProperty( DB_KEY , "" );


			// The file path comes from the system property; an unset property falls back to the
			// empty default. If opening or reading fails, the error is only printed, and getDAO
			// then throws for any name not loaded.
			try (FileInputStream daoFile = new FileInputStream(daoFileName))
			{
				classInfo.load(daoFile);
			}

			
		} // end try
		catch (IOException e)
		{
			String msg = e.getMessage();
			System.out.println(msg);
		}	

	}


	public static DAOFactory getInstance()
	{
		return daoFactory;
	}



	/**
	 * The factory method to get one of the DAO objects.
	 */
	
	public DAO getDAO ( String desiredDAO ) throws DataAccessException
	{
		DAO dao = null;

		if (classInfo.containsKey(desiredDAO))
		{
			
			try
			{
				String className = (String)classInfo.get(desiredDAO);
			
				// The configured class needs an accessible no-argument constructor and must
				// implement DAO. A failed cast raises an unwrapped ClassCastException. Every call
				// returns a new instance.
				Class desiredClass = Class.forName(className);
				dao = (DAO)desiredClass.newInstance();
			}
			catch (InstantiationException ie)
			{
				throw new DataAccessException("InstantiationException in DAOFactory.getDAO(): "
																		+ desiredDAO, ie);
			}
			catch (IllegalAccessException iae)
			{
				throw new DataAccessException("IllegalAccessException in DAOFactory.getDAO(): "
																		+ desiredDAO, iae);
			}
			catch (ClassNotFoundException cnfe)
			{
				throw new DataAccessException("DataAccessException in DAOFactory.getDAO(): "
																		+ desiredDAO, cnfe);
			}
			
		} 
		else
		{
			throw new DataAccessException(	"Unable to locate the DAO requested in DAOFactory.getDAO(): " 
																		+ desiredDAO );
		}

		return dao;
	}
}
