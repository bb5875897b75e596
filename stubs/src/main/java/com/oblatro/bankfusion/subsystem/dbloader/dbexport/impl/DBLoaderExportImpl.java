/*
 * STAND-IN: the database loader subsystem is outside code that is not in this repository. This
 * class stands in for its export implementation: it reads the rows over JDBC and writes them as
 * plain-text .store files (one row a line, the values joined by '|') into the published-resources
 * folder. ARTEFACT mode writes <name><type>.store per resource of
 * ${configLocation}conf/dbloader/export/Resources.xml with the BFTB_RESOURCE rows whose BFARTEFACTID
 * is the resource's name; TABLE mode writes <table>_TABLE.store per table of the schema.
 */
package com.oblatro.bankfusion.subsystem.dbloader.dbexport.impl;

import com.oblatro.bankfusion.subsystem.dbloader.common.config.Arguments;
import com.oblatro.bankfusion.subsystem.dbloader.dbexport.IDBLoaderExport;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class DBLoaderExportImpl implements IDBLoaderExport {

	public void exportData(Arguments arguments) {
		File folder = new File(arguments.getPublishedResources());
		folder.mkdirs();
		try {
			Class.forName(arguments.getDriverClass());
			try (Connection connection = DriverManager.getConnection(arguments.getConnectionString(),
					arguments.getUserName(), arguments.getPassword())) {
				String schema = arguments.getSchemaName();
				if ("ARTEFACT".equalsIgnoreCase(arguments.getExportMode())) {
					NodeList resources = readResources().getElementsByTagNameNS("*", "resource");
					for (int i = 0; i < resources.getLength(); i++) {
						Element resource = (Element) resources.item(i);
						String name = text(resource, "name");
						if (!name.isEmpty()) {
							write(connection, "SELECT * FROM " + schema + ".BFTB_RESOURCE WHERE BFARTEFACTID = ?", name,
									new File(folder, name + text(resource, "type") + ".store"));
						}
					}
				} else {
					List<String> tables = new ArrayList<String>();
					try (ResultSet rs = connection.getMetaData().getTables(null, schema, null, new String[] { "TABLE" })) {
						while (rs.next()) {
							tables.add(rs.getString("TABLE_NAME"));
						}
					}
					for (String table : tables) {
						write(connection, "SELECT * FROM " + schema + "." + table, null, new File(folder, table + "_TABLE.store"));
					}
				}
			}
		} catch (Exception exception) {
			throw new IllegalStateException("Database export failed: " + exception.getMessage(), exception);
		}
	}

	private static Element readResources() throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		return factory.newDocumentBuilder()
				.parse(new File(System.getProperty("configLocation") + "conf/dbloader/export/Resources.xml"))
				.getDocumentElement();
	}

	private static String text(Element resource, String tag) {
		NodeList nodes = resource.getElementsByTagNameNS("*", tag);
		return nodes.getLength() == 0 ? "" : nodes.item(0).getTextContent().trim();
	}

	/** Writes the rows of the query, one a line, into the file. */
	private static void write(Connection connection, String sql, String artefactId, File file) throws Exception {
		try (PreparedStatement statement = connection.prepareStatement(sql);
				PrintWriter out = new PrintWriter(file, "UTF-8")) {
			if (artefactId != null) {
				statement.setString(1, artefactId);
			}
			try (ResultSet rows = statement.executeQuery()) {
				int columns = rows.getMetaData().getColumnCount();
				while (rows.next()) {
					StringBuilder line = new StringBuilder();
					for (int c = 1; c <= columns; c++) {
						String value = rows.getString(c);
						line.append(c > 1 ? "|" : "").append(value == null ? "" : value);
					}
					out.println(line);
				}
			}
			if (out.checkError()) {
				throw new IOException("Cannot write " + file);
			}
		}
	}
}
