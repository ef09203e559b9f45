package example;

import com.neusoft.framework.data.dbaccess.ValueObject;

/**
 * The example's value object: one row of the USERS table.
 */
public class User implements ValueObject
{
	public long id;

	public String name;


	public String toString()
	{
		return "User " + id + " " + name;
	}
}
