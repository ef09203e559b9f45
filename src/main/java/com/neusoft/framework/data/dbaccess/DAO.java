package com.neusoft.framework.data.dbaccess;

import com.neusoft.framework.data.dbaccess.exception.DataAccessException;
import com.neusoft.framework.data.dbaccess.exception.NoDataFoundException;
import com.neusoft.framework.data.dbaccess.exception.OptimisticLockException;
import com.neusoft.framework.data.dbaccess.exception.ServiceLocatorException;

/**
 * 功能:定义DAO接口<p> 
 */
public interface DAO
{
   /**
	 * 功能:通过主键获取数据信息<p> 
	 * @param key 主键字符串
	 * @return ValueObject 信息
	 */
	public ValueObject findByPrimaryKey( String key ) throws ServiceLocatorException, NoDataFoundException, DataAccessException;
	
   /**
	 * 功能:插入数据信息<p> 
	 * @param vo 实体信息
	 * @return void
	 */
  public void insert( ValueObject vo ) throws ServiceLocatorException, DataAccessException;
	
   /**
	 * 功能:更新数据信息<p> 
	 * @param vo 实体信息
	 * @return void
	 */
  public void update( ValueObject vo ) throws ServiceLocatorException, OptimisticLockException, DataAccessException;
  
   /**
	 * 功能:通过主键删除数据信息<p> 
	 * @param vo 实体信息
	 * @return void
	 */
  public void delete( ValueObject vo ) throws ServiceLocatorException, DataAccessException;
   
   /**
	 * 功能:创建数据实体<p> 
	 * @return ValueObject 实体对象
	 */
  public ValueObject createValueObject() throws ServiceLocatorException, DataAccessException;
}
