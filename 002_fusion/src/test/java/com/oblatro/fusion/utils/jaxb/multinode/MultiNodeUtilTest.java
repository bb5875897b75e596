/*
 * Round-trips node lists through MultiNodeUtil's XML file and its H2 table. node builds a Node
 * whose fields all depend on its id, and text turns each node into one line of all its fields, so
 * comparing lines exposes any field lost or swapped. The table test runs in a fixed order on one
 * connection: create schema and table, insert, update, update status, delete, compute new nodes,
 * save, then attempt a save the primary key refuses.
 */
package com.oblatro.fusion.utils.jaxb.multinode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.oblatro.fusion.utils.DBDriverUtil;
import com.oblatro.fusion.utils.DBUtil;
import com.oblatro.fusion.utils.db.ConnectionFactory;

import java.io.File;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The node list written to XML and read back, and kept in BFTB_INSTALLER_NODECONFIG (H2).
 */
public class MultiNodeUtilTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * JUnit builds a new test instance per test method, so each test gets its own helper.
     */
    private final MultiNodeUtil util = new MultiNodeUtil();

    /**
     * The id is mixed into the name, path, user and password, so rows of different nodes never
     * look alike.
     */
    private static Node node(String id, String status) {
        Node n = new Node();
        n.setHostId(id);
        n.setNodeName("node" + id);
        n.setIPAddress("localhost");
        n.setJMXConnectorPort(9001);
        n.setJMXAdaptorPort(9002);
        n.setReplicate(true);
        n.setHostPort(9080);
        n.setInstallLocation("/opt/" + id);
        n.setInstallationStatus(status);
        n.setWebServerUserName("user" + id);
        n.setWebServerPassword("pw" + id);
        return n;
    }

    /** Each node as one line of all its fields. */
    private static List<String> text(List<Node> nodes) {
        // Comparing these strings checks every field, and a failure message shows which one
        // differs.
        List<String> lines = new ArrayList<String>();
        for (Node n : nodes) {
            lines.add(Arrays.asList(n.getHostId(), n.getNodeName(), n.getIPAddress(), n.getJMXConnectorPort(),
                    n.getJMXAdaptorPort(), n.isReplicate(), n.getHostPort(), n.getInstallLocation(),
                    n.getInstallationStatus(), n.getWebServerUserName(), n.getWebServerPassword()).toString());
        }
        return lines;
    }

    @Test
    public void nodesGoToXmlAndBack() throws Exception {
        List<Node> nodes = Arrays.asList(node("A", "INSTALLED"), node("B", "NEW"));
        String file = new File(tmp.getRoot(), "multinode_configuration.xml").getPath();
        util.writeNodesToXML(nodes, file);
        assertEquals(text(nodes), text(util.getListOfNodes(file)));
        // A file that does not exist gives null rather than an empty list or an exception.
        assertNull(util.getListOfNodes("no_such_multinode_configuration.xml"));
    }

    @Test
    public void nodesAreKeptInTheTable() throws Exception {
        String driver = DBDriverUtil.getInstance().getDbDrivers().get("h2");
        // The URL template's <database> part becomes a path in the temporary folder, giving a
        // fresh H2 database on each run.
        String url = DBDriverUtil.getInstance().getDbUrls().get("h2").replace("<database>", tmp.getRoot() + "/db");
        HashMap<String, String> details = new HashMap<String, String>();
        details.put("DB_USER_ID", "sa");
        // The first user of a new H2 database becomes its admin, so sa with an empty password
        // opens it.
        details.put("DB_PASSWORD", "");
        details.put("DB_URL", url);
        details.put("DB_DRIVER_NAME", driver);
        details.put("DB_SCHEMA", "NODES");
        // testConnection must succeed with the keys above before any table is made.
        assertTrue(ConnectionFactory.getInstance().testConnection(details));
        Connection con = DBUtil.getConnection("sa", "", url, driver);
        try {
            // BFIDPK as the primary key makes a second row with the same host id fail.
            DBUtil.doExecutionOfListOFSQLS(Arrays.asList("CREATE SCHEMA NODES",
                    "CREATE TABLE NODES.BFTB_INSTALLER_NODECONFIG (BFIDPK VARCHAR(64) PRIMARY KEY,"
                    + " BFNODENAME VARCHAR(64), BFIPADDRESS VARCHAR(64), BFCONNECTORPORT INT, BFADAPTORPORT INT,"
                    + " BFREPLICATE CHAR(1), BFHOSTRPORT INT, BFINSTALLLOCATION VARCHAR(256), BFUSERNAME VARCHAR(64),"
                    + " BFPASSWORD VARCHAR(64), BFSTATUS VARCHAR(64))"), con);
            Node a = node("A", "NEW");
            Node b = node("B", "NEW");
            util.insertNodeConfig(Arrays.asList(a, b), con);
            // Name and replicate change through updateNodeConfig and status through its own call,
            // so each update is checked for the fields it writes.
            a.setNodeName("renamed");
            a.setReplicate(false);
            util.updateNodeConfig(a, con);
            b.setInstallationStatus("INSTALLED");
            util.updateNodeInstallationStatus(b, con);
            // a must keep its new name and replicate flag, and b its new status.
            assertEquals(text(Arrays.asList(a, b)), text(util.getListOfNodesFromDB(con)));
            util.deleteNodeConfig(a, con);
            assertEquals(text(Arrays.asList(b)), text(util.getListOfNodesFromDB(con)));
            Node c = node("C", "NEW");
            // Candidate b differs from the stored B only in letter case and is left out, so only C
            // counts as new.
            assertEquals(Arrays.asList(c), util.createNewNodeList(Arrays.asList(node("b", "NEW"), c),
                    util.getListOfNodesFromDB(con)));
            // Saving replaces the table's rows: afterwards only C remains and B is gone.
            util.saveNodeConfig(Arrays.asList(c), con);
            assertEquals(text(Arrays.asList(c)), text(util.getListOfNodesFromDB(con)));
            try {
                // Two nodes with host id C break the primary key, and the SQLException must reach
                // the caller.
                util.saveNodeConfig(Arrays.asList(c, node("C", "NEW")), con);
                fail("a node list that the table refuses was reported as saved");
            } catch (SQLException expected) {
            }
        } finally {
            // Closed in finally so the connection to the H2 file is released even when an
            // assertion fails.
            con.close();
        }
    }
}
