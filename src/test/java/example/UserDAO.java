/*
 * Maps User objects onto the USERS table of the application database. createValueObject takes the
 * id from PrimaryKeyHelper up front, so insert, update and delete only bind fields through the
 * shared execute helper, while findByPrimaryKey runs its own query. Every call opens and closes
 * its own connection.
 */
package example;

import com.neusoft.framework.data.dbaccess.DAO;
import com.neusoft.framework.data.dbaccess.PrimaryKeyHelper;
import com.neusoft.framework.data.dbaccess.ServiceLocator;
import com.neusoft.framework.data.dbaccess.ValueObject;
import com.neusoft.framework.data.dbaccess.exception.DataAccessException;
import com.neusoft.framework.data.dbaccess.exception.NoDataFoundException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The example's DAO, as an application writes one: the USERS table of the application database,
 * with keys from the sequence SEQ_USERS.
 */
public class UserDAO implements DAO
{
	public ValueObject createValueObject() throws DataAccessException
	{
		User user = new User();
		// Each call uses up one sequence value, even if the object is never inserted.
		user.id = new PrimaryKeyHelper().getNextVal("USERS");
		return user;
	}


	public void insert(ValueObject vo) throws DataAccessException
	{
		User user = (User) vo;
		// Values follow the placeholder order, NAME then ID, because execute binds them by
		// position.
		execute("INSERT INTO USERS (NAME, ID) VALUES (?, ?)", user.name, user.id);
	}


	public ValueObject findByPrimaryKey(String key) throws DataAccessException
	{
		try (Connection conn = ServiceLocator.getInstance().getDBConn(ServiceLocator.APPLICATION_DB);
				PreparedStatement statement = conn.prepareStatement("SELECT NAME FROM USERS WHERE ID = ?"))
		{
			// A non-numeric key raises NumberFormatException here, which the SQLException catch
			// does not turn into DataAccessException.
			statement.setLong(1, Long.parseLong(key));
			ResultSet rs = statement.executeQuery();
			if (!rs.next())
			{
				// Thrown inside the try but not an SQLException, so it reaches the caller without
				// being wrapped.
				throw new NoDataFoundException("No user has the key " + key);
			}
			User user = new User();
			user.id = Long.parseLong(key);
			user.name = rs.getString(1);
			return user;
		}
		catch (SQLException e)
		{
			throw new DataAccessException("Error has occurred in UserDAO.findByPrimaryKey()", e);
		}
	}


	public void update(ValueObject vo) throws DataAccessException
	{
		User user = (User) vo;
		execute("UPDATE USERS SET NAME = ? WHERE ID = ?", user.name, user.id);
	}


	public void delete(ValueObject vo) throws DataAccessException
	{
		execute("DELETE FROM USERS WHERE ID = ?", ((User) vo).id);
	}


	private void execute(String sql, Object... values) throws DataAccessException
	{
		try (Connection conn = ServiceLocator.getInstance().getDBConn(ServiceLocator.APPLICATION_DB);
				PreparedStatement statement = conn.prepareStatement(sql))
		{
			for (int i = 0; i < values.length; i++)
			{
				// JDBC parameters count from 1, so values[0] fills the first placeholder.
				statement.setObject(i + 1, values[i]);
			}
			// The row count is ignored, so updating or deleting a missing id changes nothing and
			// raises nothing.
			statement.executeUpdate();
		}
		catch (SQLException e)
		{
			throw new DataAccessException("Error has occurred in UserDAO: " + sql, e);
		}
	}
}
