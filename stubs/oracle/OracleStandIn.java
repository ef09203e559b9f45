/*
 * Stand-in for the Oracle database behind the container's DataSources; not Oracle itself. Its
 * DataSource hands every call to an in-memory H2 database in Oracle mode, which runs the
 * sequences, NEXTVAL and DUAL. H2 names a "<sequence>.NEXTVAL" column "NEXT VALUE FOR ...", so
 * the stand-in's Connection names it NEXTVAL in prepareStatement, as Oracle does.
 */
package oracle;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.util.regex.Pattern;

import javax.sql.DataSource;

import org.h2.jdbcx.JdbcDataSource;

public final class OracleStandIn
{
	private static final Pattern NEXTVAL = Pattern.compile("(\\w+\\.NEXTVAL)\\b", Pattern.CASE_INSENSITIVE);


	private OracleStandIn()
	{
	}


	/**
	 * @param pName The name of the in-memory database; one name, one database.
	 * @return A DataSource of that database.
	 */
	public static DataSource dataSource(String pName)
	{
		JdbcDataSource h2 = new JdbcDataSource();
		h2.setURL("jdbc:h2:mem:" + pName + ";MODE=Oracle;DB_CLOSE_DELAY=-1");
		return (DataSource) wrap(DataSource.class, h2);
	}


	private static Object wrap(Class<?> pType, Object pTarget)
	{
		return Proxy.newProxyInstance(OracleStandIn.class.getClassLoader(), new Class<?>[] {pType},
				(proxy, method, args) ->
		{
			if (method.getName().equals("prepareStatement"))
			{
				args[0] = NEXTVAL.matcher((String) args[0]).replaceAll("$1 AS NEXTVAL");
			}
			try
			{
				Object result = method.invoke(pTarget, args);
				return result instanceof Connection ? wrap(Connection.class, result) : result;
			}
			catch (InvocationTargetException e)
			{
				throw e.getCause();
			}
		});
	}
}
