package com.oblatro.fusion.utils.db;

import com.oblatro.fusion.utils.constants.IConstants;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Database connection factory. This class provides a mechanism for connections
 * establishment to a database
 *
 */

public final class ConnectionFactory {

    /**
     * Singleton instance of this object
     */
    private static ConnectionFactory _instance = null;


    /**
     * Load the logging information
     */
    private static final transient Log logger = LogFactory.getLog(ConnectionFactory.class.getName());

    /**
     * Public and mutable, shared by every user of the class. Set from DB_SCHEMA by a successful
     * testConnection(HashMap).
     */
    public static String schema = "";

    /**
     * Constructor for the ConnectionFactory object
     */
    private ConnectionFactory(){
    }


	/**
	 * Returns an instance of ConnectionFactory object
	 * @return The instance value
	 */
	public static synchronized ConnectionFactory getInstance() {

		// Created lazily; the synchronized method makes concurrent first calls share one instance.
		if (_instance == null) {
		    _instance = new ConnectionFactory();
		}

		return _instance;
	}


    /**
     * Gets the database connection
     *
     * @param userName The userName of the datasource
     * @param password the password of the datasource
     * @param connectionUrl The connection URL of the datasource
     * @param driverClass The driver class of the datasource
     * @return Connection to an underlying datasource
     * @throws ClassNotFoundException if the database driver could not be loaded
     * @throws SQLException general SQL exception
     */
    public Connection getConnection(final String userName,
				    final String password,
				    final String connectionUrl,
				    final String driverClass)
		throws ClassNotFoundException, SQLException {

		Connection connection = null;

		try	{
		// Load the JDBC driver
		Class.forName(driverClass, true,Thread.currentThread().getContextClassLoader());

		// Create connection
		connection = DriverManager.getConnection(connectionUrl, userName, password);
		// Every connection from this factory has auto-commit off, so callers must commit or roll
		// back their own work before closing.
		connection.setAutoCommit(false);
	    } catch (ClassNotFoundException exception) {
			// The new exception keeps the driver failure as its cause.
			throw new ClassNotFoundException("could not load database driver", exception);
	    } catch (SQLException exception) {
			throw new SQLException("could not create database connection", exception.getSQLState(), exception);
	    }
		return connection;
    }

    /**
     * Tests given connection details
     *
     * @param userName The userName of the datasource
     * @param password the password of the datasource
     * @param dbType The expected database type
     * @param connectionUrl The connection URL of the datasource
     * @param driverClass The driver class of the datasource
     * @return true if able to establish connection successfully
     */
    public boolean testConnection(final String userName,
    					final String password,
    					String dbType,
    					final String connectionUrl,
    					final String driverClass) {

    	Connection connection = null;
    	boolean connectionSuccessful = false;
		try	{

		// Load the JDBC driver
    	Class<?> dbdriverClass = Class.forName(driverClass, true,
    			Thread.currentThread().getContextClassLoader());
    	// The driver instance is only used to ask whether it accepts the URL; the connection
    	// itself is still opened through DriverManager in getConnection.
    	Driver driver = (Driver)dbdriverClass.newInstance();

    	// Create connection
    	if (driver.acceptsURL(connectionUrl)){
    			connection = getConnection(userName, password, connectionUrl, driverClass);

        		// Short keys are mapped to text expected inside the reported product name. Any
        		// other value is compared as given, so "oracle" would match a product name
        		// containing "Oracle".
        		if(dbType.equalsIgnoreCase("sqlserver")) {
        			dbType = IConstants.SQLSERVER;
        		} else if (dbType.equalsIgnoreCase("as400")) {
        			dbType = IConstants.AS400;
        		} else if (dbType.equalsIgnoreCase("sybaseserver")){
        			dbType = IConstants.SYBASE;
        		}

        		DatabaseMetaData dbmd = connection.getMetaData();
        		// This is a case-insensitive substring check, not an equality check.
        		if(dbmd.getDatabaseProductName().toUpperCase().contains(dbType.toUpperCase())){
        			connectionSuccessful = true;
        		} else {
        			if(logger.isErrorEnabled()) {
	        			logger.error("Error occurred while validating database connection. Connection DB type not same as the db type selected");
				}
        		}
			} else {
    			if(logger.isErrorEnabled()) {
        			logger.error("Dbdriver "+driverClass+" can not load "+connectionUrl);
			}
    		}

	    } catch (Exception e) {
			// Any failure lands here and the method returns false instead of throwing. That
			// includes a driver that cannot load, a refused connection, or a null dbType.
			if(logger.isErrorEnabled()) {
				logger.error("Error occurred while validating database connection " +e.getMessage());
			}
	    } finally {
	    	try {
				if(connection != null){
					connection.close();
				}
			} catch (SQLException sqlException) {
				// A failure while closing turns an otherwise successful test into false.
				connectionSuccessful = false;
				if(logger.isErrorEnabled()) {
					logger.error("Error occurred while closing connection" + sqlException.getMessage());
				}
			}
	    }

	    return connectionSuccessful ;
    }

    /**
     * Tests given connection details
     *
     * @param connectionDetails
     * @return true if able to establish connection
     * @throws SQLException
     * @throws ClassNotFoundException
     * @see getConnection
     */
    public boolean testConnection(HashMap<String,String> connectionDetails) throws SQLException, ClassNotFoundException
    {
    	// Missing keys come through as null and are passed straight to getConnection.
    	String userId = connectionDetails.get(IConstants.DB_USER_NAME);
    	String password = connectionDetails.get(IConstants.DB_PASSWORD);
    	String url = connectionDetails.get(IConstants.DB_URL);
    	String driverClass = connectionDetails.get(IConstants.DB_DRIVER_NAME);

    	Connection testConnection = null;
    	boolean connectionSuccessful = false;
    	try
    	{
    		testConnection = getConnection(userId, password, url, driverClass);
			schema = connectionDetails.get(IConstants.DB_SCHEMA);
			connectionSuccessful = true;
    	}
    	catch(ClassNotFoundException cnfexception)
    	{
    		if(logger.isErrorEnabled()) {
    			logger.error("Error occurred while validating database connection "+cnfexception.getMessage());
    		}
    		// Unlike the five-argument overload, this one rethrows after logging. False is only
    		// returned when closing the connection fails.
    		throw cnfexception;
    	}
    	catch (SQLException sqlException)
    	{
    		if(logger.isErrorEnabled()) {
    			logger.error("Error occurred while validating database connection "+sqlException.getMessage());
    		}
    		throw sqlException;
    	}
    	finally
    	{
    		try {
				if(testConnection != null){
					testConnection.close();
				}
			} catch (SQLException sqlException) {
				connectionSuccessful = false;
				if(logger.isErrorEnabled()) {
					logger.error("Error occurred while closing connection" + sqlException.getMessage());
				}
			}
    	}
    	return connectionSuccessful;
    }

	/**
	 * Close the connection if it's not already closed
	 *
	 * @param con Connection to be closed
	 */
	public static void closeConnection(Connection con) {
		try {
			// Already closed connections are skipped; errors from isClosed or close are logged,
			// never thrown.
			if (con != null && !con.isClosed()) {
				con.close();
			}
		} catch (Exception sqlException) {
			if(logger.isErrorEnabled()) {
				logger.error("Error occurred while closing connection" + sqlException.getMessage());
			}
		}
	}

	/**
	 * Used to reset instance if we want to change user and database parameters dynamically
	 */
	public static void disposeFactory() {
		// The factory holds no per-instance settings, so this only makes the next getInstance call
		// build a new object.
		_instance = null;

	}

}
