/*
 * STAND-IN: the database loader subsystem is outside code that is not in this repository. This
 * class stands in for the arguments of its export.
 */
package com.oblatro.bankfusion.subsystem.dbloader.common.config;

/**
 * Holds the export settings as plain fields, and each setter stores its value unchecked. Only the
 * connection string, driver class, export mode, user name, password, schema name and
 * published-resources values have getters.
 */
public class Arguments {

	private String connectionString;
	private String databaseProvider;
	private String driverClass;
	private boolean productionMode;
	private String exportMode;
	private int noOfThreads;
	private String password;
	private int processRecords;
	private String publishedResources;
	private String schemaName;
	private String userName;
	private String promptForPassword;
	private String applicationId;

	public void setConnectionString(String connectionString) {
		this.connectionString = connectionString;
	}

	public void setDatabaseProvider(String databaseProvider) {
		this.databaseProvider = databaseProvider;
	}

	public void setDriverClass(String driverClass) {
		this.driverClass = driverClass;
	}

	public void setProductionMode(boolean productionMode) {
		this.productionMode = productionMode;
	}

	public void setExportMode(String exportMode) {
		this.exportMode = exportMode;
	}

	public void setNoOfThreads(int noOfThreads) {
		this.noOfThreads = noOfThreads;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setProcessRecords(int processRecords) {
		this.processRecords = processRecords;
	}

	public void setPublishedResources(String publishedResources) {
		this.publishedResources = publishedResources;
	}

	public void setSchemaName(String schemaName) {
		this.schemaName = schemaName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setPromptForPassword(String promptForPassword) {
		this.promptForPassword = promptForPassword;
	}

	public void setApplicationId(String applicationId) {
		this.applicationId = applicationId;
	}

	public String getConnectionString() {
		return connectionString;
	}

	public String getDriverClass() {
		return driverClass;
	}

	public String getExportMode() {
		return exportMode;
	}

	public String getPassword() {
		return password;
	}

	public String getPublishedResources() {
		return publishedResources;
	}

	public String getSchemaName() {
		return schemaName;
	}

	public String getUserName() {
		return userName;
	}
}
