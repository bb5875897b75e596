/*
 * Static JDBC helpers. The two read methods each open their own connection through the
 * ConnectionFactory singleton, read a list of names, commit, and close what they opened. The two
 * execution methods run a caller-supplied list of SQL on a connection the caller passes in: they
 * commit, or roll back to a savepoint, and return one text line per reported statement. Those two
 * leave the connection open with auto-commit off. The remaining helpers build and bind SQL text:
 * schema substitution, a run of question marks, and ordered parameter binding.
 */
package com.oblatro.fusion.utils;

import com.oblatro.fusion.utils.constants.IConstants;
import com.oblatro.fusion.utils.db.ConnectionFactory;
import com.oblatro.fusion.utils.logger.LoggerResource;

import java.sql.BatchUpdateException;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Savepoint;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DBUtil {
	 private static final transient Log LOG =
	            LogFactory.getLog(DBUtil.class);

	 /**
	  * Reads schema names from the name column of master..sysdatabases when dbType matches the
	  * Sybase constant, ignoring case, and from the TABLE_SCHEM column of
	  * DatabaseMetaData.getSchemas otherwise. A null dbType throws NullPointerException before any
	  * query runs.
	  */
	 public static List<String> getAllSchemaExistsInDatabase(String username, String password,
		        String url, String driverClass, String dbType)
		throws SQLException, ClassNotFoundException 
	 {
		Connection connection = null;
		ResultSet rs = null;
		Statement stmt = null;
		List<String> schemaListExistInDB = new ArrayList<>();
		try
		{
			ConnectionFactory factory = ConnectionFactory.getInstance();
			connection = factory.getConnection(username, password, url, driverClass);
			// Collect the schemas available in the database
			if (dbType.equalsIgnoreCase(IConstants.DB_TYPE_SYBASE))
			{
				stmt = connection.createStatement();
				rs = stmt.executeQuery("SELECT * from master..sysdatabases");
				while ( rs.next() ) 
				{
					schemaListExistInDB.add(rs.getString("name"));
				}
			}
			else
			{
				DatabaseMetaData meta = connection.getMetaData();
				rs = meta.getSchemas();
				while (rs.next()) 
				{
					schemaListExistInDB.add(rs.getString("TABLE_SCHEM"));
				}		
			}
			connection.commit();
		}
		catch (SQLException e) 
		{
			// The connection is null when getConnection itself failed, so rollback is tried only
			// on a connection that was obtained. The original SQLException is rethrown either way.
			if(null != connection)
			{
				connection.rollback();
			}
			throw e;
		}
		finally
		{
			// Runs on both the success and the failure path, closing the result set before its
			// connection.
			if(rs != null)
			{
				rs.close();
			}
			if(null != connection)
			{
				connection.close();
			}
		}
		return schemaListExistInDB;
	}
	
	/**
	 * Returns column 1 of every row of BFTB_ZONE in the given schema. The schema is spliced into
	 * the SQL text, not bound as a parameter, so it must be a plain schema identifier. Exceptions
	 * reach the caller after the finally closes the result set, statement and connection.
	 */
	public static List<String> getListOfBFSystemPrefixFromBFZone(String userName, String password,
			String connectionUrl, String driverClass, String schema) throws Exception 
	{
		PreparedStatement bfSystemPrefixStatement = null;
		ResultSet bFSystemPrefixResultSet = null;
		List<String> list = null;
		Connection connection = null;
		try {
			connection = ConnectionFactory.getInstance().getConnection(
					userName, password, connectionUrl, driverClass);
			if (null != connection) 
			{
				bfSystemPrefixStatement = connection
						.prepareStatement("SELECT BFSYSTEMPREFIX from " + schema + ".BFTB_ZONE");
				bFSystemPrefixResultSet = 
						bfSystemPrefixStatement.executeQuery();
				// An empty table gives an empty list rather than null.
				list = new ArrayList<String>();
				while(bFSystemPrefixResultSet.next())
				{
					list.add(bFSystemPrefixResultSet.getString(1));
				}
			}
			connection.commit();
		} 
		finally 
		{
			if (null != bFSystemPrefixResultSet)
				bFSystemPrefixResultSet.close();
			if (null != bfSystemPrefixStatement)
				bfSystemPrefixStatement.close();
			if (null != connection)
				connection.close();
		}
		return list;
	}
	
	/**
	 * Runs each statement in order inside one transaction, with a savepoint taken before the
	 * first. The first statement that throws or reports EXECUTE_FAILED stops the loop, and the
	 * finally rolls back to the savepoint, undoing earlier statements as well. SQL errors are
	 * logged rather than thrown, so a caller sees failure only as fewer result lines than
	 * statements.
	 */
	public static  List<String> doExecutionOfListOFSQLS(List<String> listOfSqls,Connection connection)
	{
		List<String> resultOfOperation = new ArrayList<String>();
		Statement statement = null;
		Savepoint savepoint = null;
		Boolean success = Boolean.TRUE;
		try
		{
			connection.setAutoCommit(false);
			statement = connection.createStatement();
			savepoint = connection.setSavepoint();
			for(String sql :listOfSqls)
			{
				try
				{
					int result = statement.executeUpdate(sql);
					if(result == Statement.EXECUTE_FAILED)
					{
						success = Boolean.FALSE;
						break;
					}
					else
					{
						// For a count of 5, the line is the SQL, the IS_EXECUTED_AND_DELETED
						// constant, 5 and the RECORDS constant, joined by single spaces.
						resultOfOperation.add(sql+" "+IConstants.IS_EXECUTED_AND_DELETED+" "+result+" "+IConstants.RECORDS);
					}
				}
				catch (SQLException e)
				{
					LOG.warn(LoggerResource.getMessage("5159", e.getMessage()));
					success = Boolean.FALSE;
					break;
				}
			}
		}
		catch (Exception e) 
		{
			// An exception outside the per-statement try leaves success TRUE, so the finally still
			// commits.
			LOG.warn(LoggerResource.getMessage("5159", e.getMessage()));
		}
		finally
		{
			try 
			{
				if(success)
				{
					connection.commit();
					statement.close();
				}
				else
				{
					connection.rollback(savepoint);
					statement.close();
				}
			} 
			catch (SQLException e) 
			{
				LOG.warn(LoggerResource.getMessage("5159", e.getMessage()));
			}
		}
		return resultOfOperation;
	}
	
	/**
	 * Queues every statement in one batch, takes a savepoint, then calls executeBatch once. A
	 * statement that addBatch rejects is logged, and queueing carries on with the rest. If
	 * executeBatch throws, success becomes false and result stays empty, so nothing is reported
	 * and the finally rolls back.
	 */
	public static  List<String> doBatchUpdateOfSqls(List<String> listOfSqls,Connection connection)
	{
		List<String> resultOfOperation = new ArrayList<String>();
		Savepoint savepoint = null;
		Boolean success = Boolean.TRUE;
		Statement statement = null;
		try
		{
			connection.setAutoCommit(false);
			statement = connection.createStatement();
			for(String sql :listOfSqls)
			{
				try 
				{
					statement.addBatch(sql);
				} 
				catch (SQLException e) 
				{
					LOG.warn(LoggerResource.getMessage("5159", e.getMessage()));
				}
			}
			// Starts empty so that the reporting loop does nothing when executeBatch throws.
			int result[] = new int[0];
			savepoint = connection.setSavepoint();
	            try
	            {
	                // Execute the batch
	                result = statement.executeBatch();
	            }
	            catch(BatchUpdateException err)
	            {
	            	success = Boolean.FALSE;
	            	LOG.warn(LoggerResource.getMessage("5159", err.getMessage()));
	            	LOG.warn(err.getNextException());
	            }
	            catch(SQLException err)
	            {
	            	success = Boolean.FALSE;
	            	LOG.warn(LoggerResource.getMessage("5159", err.getMessage()));
	            	LOG.warn(err.getNextException());
	            }
	            // Pairs update counts with listOfSqls by position. Counts [2, EXECUTE_FAILED, 1]
	            // report the first two statements, then break and force a rollback.
	            int counter = 0;
	            for(int resultValue : result)
	            {
	            	LOG.info(IConstants.EXECUTION_RESULT_OF+listOfSqls.get(counter) + IConstants.ISSTRING+resultValue);
	            	resultOfOperation.add(listOfSqls.get(counter)+" "+IConstants.IS_EXECUTED_AND_DELETED+" "+resultValue+" "+IConstants.RECORDS);
	            	counter++;
	            	// The failed statement's line is added before this check, so it appears in the
	            	// result although the batch is rolled back.
	            	if(resultValue == Statement.EXECUTE_FAILED)
	            	{
	            		success = Boolean.FALSE;
	            		break;
	            	}
	            }
		}
		catch (Exception e) 
		{
			LOG.warn(LoggerResource.getMessage("5159", e.getMessage()));
		}
		finally
		{
			try 
			{
				if(success)
				{
					connection.commit();
					statement.clearBatch();
					statement.close();
				}
				else
				{
					connection.rollback(savepoint);
					statement.clearBatch();
					statement.close();
				}
			} 
			catch (SQLException e) 
			{
				LOG.warn(LoggerResource.getMessage("5159", e.getMessage()));
			}
		}
		return resultOfOperation;
	}
	
	/**
	 * Substitutes schema for every literal occurrence of SCHEMA_STRING. String.replace matches
	 * plain text, not a regular expression.
	 */
	public static String getSQLStatement(String sqlStatement,String schema)
	{
		return sqlStatement.replace(IConstants.SCHEMA_STRING,schema);
	}
	
	/**
	 * The caller owns the returned connection and must close it, since the execution methods leave
	 * it open.
	 */
	public static Connection getConnection(String username, String password,
	        String url, String driverClass)
	throws SQLException, ClassNotFoundException 
	 {
		ConnectionFactory factory = ConnectionFactory.getInstance();
		return factory.getConnection(username, password, url, driverClass);
	}
	
	/**
	 * Joins length question marks with commas: 3 gives "?,?,?", 1 gives "?", and 0 or less gives
	 * "". The pre-increment in the test puts a comma only between marks, never after the last one.
	 */
	public static String preparePlaceHolders(int length) 
	{
	    StringBuilder builder = new StringBuilder();
	    for (int i = 0; i < length;) 
	    {
	        builder.append("?");
	        if (++i < length) 
	        {
	            builder.append(",");
	        }
	    }
	    return builder.toString();
	}
	
	/**
	 * Set the given set of values to the statement
	 * @param preparedStatement
	 * @param values
	 * @throws SQLException
	 */
	public static void setValues(PreparedStatement preparedStatement,
	        Object... values) throws SQLException 
	{
	    // JDBC parameters are 1-based, so values[0] binds to index 1. The number of values should
	    // match the marks from preparePlaceHolders.
	    for (int i = 0; i < values.length; i++) 
	    {
	        preparedStatement.setObject(i + 1, values[i]);
	    }
	}
}
