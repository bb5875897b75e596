package com.oblatro.fusion.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.oblatro.fusion.utils.constants.SqlSatementConstants.COMPONENT_VERSION;
import com.oblatro.fusion.utils.db.ConnectionFactory;

import java.io.File;
import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;

import org.apache.commons.io.FileUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * H2 stands in for the customer's database; driver and URL come from conf/dbdriverproperty.xml.
 */
public class DBUtilTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private String driver() {
        return DBDriverUtil.getInstance().getDbDrivers().get("h2");
    }

    private String url() {
        return DBDriverUtil.getInstance().getDbUrls().get("h2").replace("<database>", tmp.getRoot() + "/db");
    }

    private static int count(Connection con) throws SQLException {
        ResultSet rs = con.createStatement().executeQuery("SELECT COUNT(*) FROM PUBLIC.T");
        rs.next();
        return rs.getInt(1);
    }

    @Test
    public void listsSchemasAndRunsStatementsAndBatches() throws Exception {
        assertTrue(ConnectionFactory.getInstance().testConnection("sa", "", "h2", url(), driver()));
        assertTrue(DBUtil.getAllSchemaExistsInDatabase("sa", "", url(), driver(), "h2").contains("PUBLIC"));
        Connection con = DBUtil.getConnection("sa", "", url(), driver());
        try {
            String insert = DBUtil.getSQLStatement("INSERT INTO SCHEMA_STRING.T VALUES (%d)", "PUBLIC");
            assertEquals(2, DBUtil.doExecutionOfListOFSQLS(Arrays.asList(
                    DBUtil.getSQLStatement("CREATE TABLE SCHEMA_STRING.T (ID INT PRIMARY KEY)", "PUBLIC"),
                    String.format(insert, 1)), con).size());
            assertEquals(Arrays.asList(String.format(insert, 2) + " Deleted 1 Records"),
                    DBUtil.doBatchUpdateOfSqls(Arrays.asList(String.format(insert, 2)), con));
            assertEquals(2, count(con));
            // the second statement breaks the key: the whole batch goes, the first insert too
            DBUtil.doBatchUpdateOfSqls(Arrays.asList(String.format(insert, 3), String.format(insert, 1)), con);
            assertEquals(2, count(con));
        } finally {
            con.close();
        }
    }

    @Test
    public void componentVersionInsertedThenUpdated() throws Exception {
        Connection con = DBUtil.getConnection("sa", "", url(), driver());
        try {
            DBUtil.doExecutionOfListOFSQLS(Arrays.asList("CREATE SCHEMA APP",
                    "CREATE TABLE APP.BFTB_COMPONENTVERSION (BFCOMPONENTVERSION VARCHAR(20), BFMODIFIEDDATE DATE,"
                    + " BFCOMPONENTIDPK VARCHAR(20) PRIMARY KEY, BFMODULEID VARCHAR(20), VERSIONNUM INT, BFPATCHID VARCHAR(20),"
                    + " BFSCMVERSION VARCHAR(20), BFAPPLICATIONID VARCHAR(20), BFRELEASEVERSION VARCHAR(20))"), con);
            Date today = new Date(System.currentTimeMillis());
            PreparedStatement insert = con.prepareStatement(DBUtil.getSQLStatement(COMPONENT_VERSION.INSERT, "APP"));
            DBUtil.setValues(insert, "1.0", today, "core", "mod", 1, "P0", "1.0", "CORE", "1.0");
            assertEquals(1, insert.executeUpdate());
            PreparedStatement update = con.prepareStatement(DBUtil.getSQLStatement(COMPONENT_VERSION.UPDATE, "APP"));
            DBUtil.setValues(update, "1.1", today, "P1", "1.1", "CORE", "mod", "1.1", "core");
            assertEquals(1, update.executeUpdate());
            ResultSet rs = con.createStatement().executeQuery(DBUtil.getSQLStatement(COMPONENT_VERSION.FETCH_SQL, "APP"));
            assertTrue(rs.next());
            assertEquals("1.1 P1", rs.getString("BFCOMPONENTVERSION") + " " + rs.getString("BFPATCHID"));
        } finally {
            con.close();
        }
    }

    @Test
    public void brokenDriverListIsReportedAndReadAgainOnTheNextCall() throws Exception {
        FileUtils.writeStringToFile(new File(tmp.getRoot(), "conf/dbdriverproperty.xml"), "<properties>", "UTF-8");
        Field instance = DBDriverUtil.class.getDeclaredField("_instance");
        instance.setAccessible(true);
        instance.set(null, null);
        String configLocation = System.setProperty("configLocation", tmp.getRoot() + "/");
        try {
            DBDriverUtil.getInstance();
            fail("a broken conf/dbdriverproperty.xml was taken as loaded");
        } catch (IllegalStateException expected) {
        } finally {
            if (configLocation == null) {
                System.clearProperty("configLocation");
            } else {
                System.setProperty("configLocation", configLocation);
            }
        }
        assertNotNull(driver());
    }

    @Test
    public void failedConnectionKeepsTheDriverErrorAsCause() throws Exception {
        HashMap<String, String> details = new HashMap<String, String>();
        details.put("DB_USER_ID", "sa");
        details.put("DB_PASSWORD", "");
        details.put("DB_URL", url());
        details.put("DB_DRIVER_NAME", driver());
        assertTrue(ConnectionFactory.getInstance().testConnection(details));
        details.put("DB_PASSWORD", "wrong");
        try {
            ConnectionFactory.getInstance().testConnection(details);
            throw new AssertionError("wrong password accepted");
        } catch (SQLException e) {
            assertNotNull(e.getCause());
            assertEquals(((SQLException) e.getCause()).getSQLState(), e.getSQLState());
        }
    }
}
