package com.neusoft.framework.data.dbaccess;

/**
 * The data that a DAO takes and returns. An application's value objects implement it.
 */
public interface ValueObject
{
}
