/*
 * Moves the node list between an XML file, in-memory Node lists and the BFTB_INSTALLER_NODECONFIG
 * table. getListOfNodes and writeNodesToXML unmarshal and marshal the Nodes wrapper through a JAXB
 * context built from IConstants.MULTINODE_MAPPING_RESOURCE_IMPL_PKG. Every SQL method prepares its
 * statement on the caller's connection and never commits or closes that connection. The list
 * variants loop over the single-node ones. The insertFailed field is shared between calls:
 * saveNodeConfig clears it, any insert that fails sets it, and saveNodeConfig checks it
 * afterwards. createNewNodeList filters a UI list against a DB list by host id.
 */
package com.oblatro.fusion.utils.jaxb.multinode;

import com.oblatro.fusion.utils.DBUtil;
import com.oblatro.fusion.utils.Util;
import com.oblatro.fusion.utils.constants.IConstants;
import com.oblatro.fusion.utils.db.ConnectionFactory;
import com.oblatro.fusion.utils.logger.LoggerResource;
import com.oblatro.fusion.utils.outward.FileSupport;
import com.oblatro.fusion.utils.outward.FusionCastorSupport;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Reads and writes the cluster node list both as an XML file, bound through this package's JAXB
 * classes, and as rows of BFTB_INSTALLER_NODECONFIG. The database methods log failures and return
 * normally instead of throwing; the inserts record a failure, which saveNodeConfig throws.
 */
public class MultiNodeUtil {
    private static final transient Log LOG = LogFactory.getLog(
            MultiNodeUtil.class);
    /** set when an insert fails, so that saveNodeConfig can report it */
    private boolean insertFailed = false;
    /**
     * Reads the node list from the given XML file, either from an absolute
     * path or through the configured file lookup.
     * 
     * @param fileName
     * @return the nodes, or null if none could be read
     */
    public List<Node> getListOfNodes(final String fileName) {
        // Stays null unless the file holds at least one node, so an empty file and a read failure
        // both return null, never an empty list.
        List<Node> nodeList = null;
        InputStream nodeStream = null;
        try {   
            // The context is rebuilt on every call. It can only bind the root element if the
            // configured package holds this ObjectFactory and package-info.
            final JAXBContext context = JAXBContext.newInstance(
                    IConstants.MULTINODE_MAPPING_RESOURCE_IMPL_PKG);
            final Unmarshaller u = context.createUnmarshaller();
            final FusionCastorSupport fcs = new FusionCastorSupport();
            
            // Absolute paths are opened directly, and a missing file throws FileNotFoundException
            // from the constructor. Relative names go through FusionCastorSupport.loadFileContent,
            // whose null result is turned into the same exception, so both cases reach the single
            // "5188" log call.
            if(FileSupport.isAbsolutePath(fileName)){
            	nodeStream = new java.io.FileInputStream(fileName);
            }else{
            	nodeStream = fcs.loadFileContent(fileName);
            	if (nodeStream == null) {
            		throw new FileNotFoundException("not found");
            	}
            }
            // The unchecked cast expects a nodeList root element in the package namespace. A
            // ClassCastException or any other runtime exception is not caught here; it leaves the
            // method after the finally block closes the stream.
            final JAXBElement<Nodes> nodesElement = (JAXBElement<Nodes>) u.unmarshal(nodeStream);
            final Nodes nodes = nodesElement.getValue();
            if (nodes != null && nodes.getNode() != null
                    && nodes.getNode().size() > 0) {
                // This is the wrapper's live list, not a copy.
                nodeList = nodes.getNode();
             }
        } catch (final JAXBException e) {
            LOG.error(LoggerResource.getMessage("5188", new Object[]{fileName, e.getMessage()}));
        } catch (final FileNotFoundException e) {
            LOG.error(LoggerResource.getMessage("5188", new Object[]{fileName, e.getMessage()}));
        } finally {
            // Runs on success and on both caught failures. A failed close is ignored because the
            // result has already been decided.
            try {
                if (nodeStream != null) {
                    nodeStream.close();
                }
            } catch (final IOException e) {/* Ignore */}
        }
        return nodeList;
    }

    /**
     * Writes the given nodes to the XML file, preferring the external
     * configuration location if the file exists there.
     * 
     * @param nodeList
     * @param fileName
     * @throws JAXBException
     * @throws FileNotFoundException
     */
    public void writeNodesToXML(final List<Node> nodeList,
            final String fileName) throws JAXBException, FileNotFoundException {
        Nodes nodes = new ObjectFactory().createNodes();
        final JAXBContext context = JAXBContext
                .newInstance(IConstants.MULTINODE_MAPPING_RESOURCE_IMPL_PKG);
        final Marshaller marshaller = context.createMarshaller();
        // Indents the XML so the written file is readable line by line.
        marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
        final ObjectFactory objFact = new ObjectFactory();
        // nodeList must not be null. An empty list writes an empty nodeList element.
        for (int i = 0; i < nodeList.size(); i++) {
            // Each node is copied into a fresh Node, so the caller's objects are never attached to
            // the marshalled tree. Element order in the output follows Node's propOrder, not the
            // order of these setters.
            final Node node = objFact.createNode();

            node.setHostId(nodeList.get(i).getHostId());
            node.setIPAddress(nodeList.get(i).getIPAddress());
            node.setNodeName(nodeList.get(i).getNodeName());
            node.setJMXAdaptorPort(nodeList.get(i).getJMXAdaptorPort());
            node.setJMXConnectorPort(nodeList.get(i).getJMXConnectorPort());
            node.setReplicate(nodeList.get(i).isReplicate());
            node.setHostPort(nodeList.get(i).getHostPort());
            node.setInstallLocation(nodeList.get(i).getInstallLocation());
            node.setInstallationStatus(nodeList.get(i).getInstallationStatus());
            node.setWebServerUserName(nodeList.get(i).getWebServerUserName());
            node.setWebServerPassword(nodeList.get(i).getWebServerPassword());
            nodes.getNode().add(node);
        }
        // Nodes carries no root-element annotation, so it has to be wrapped in this nodeList
        // JAXBElement before the marshaller accepts it.
        final JAXBElement<Nodes> nodesElement = new ObjectFactory()
                .createNodeList(nodes);
        final FileOutputStream nodeStream;
        // When Util reports that the file exists in the external config location, the file under
        // the configLocation system property is overwritten, with "." as the default. For example,
        // "nodes.xml" with configLocation "/opt/cfg" becomes "/opt/cfg/nodes.xml". Otherwise the
        // name is opened as given, either absolute or relative to the working directory.
        if (new Util().checkFileExistsInExternalConfigLocation(fileName))
            nodeStream = new FileOutputStream(new File(System.getProperty("configLocation", ".") + "/" + fileName));
        else
            nodeStream = new FileOutputStream(new File(
                    fileName));
        // Opening the FileOutputStream has already truncated the file, so a JAXBException from
        // marshal leaves it empty or partly written. That exception still propagates after the
        // stream is closed.
        try {
            marshaller.marshal(nodesElement, nodeStream);
        } finally {
            try {
                nodeStream.close();
            } catch (final IOException e) {/* Ignore */}
        }
    }

    /**
     * Reads all node details from BFTB_INSTALLER_NODECONFIG table.
     * 
     * @param connection
     * @return the nodes read so far; empty if the query fails
     */
    public List<Node> getListOfNodesFromDB(final Connection connection) {
        // As in every query below, the table is named under SCHEMA_STRING, and the text is passed
        // with ConnectionFactory.schema to DBUtil.getSQLStatement before it is prepared. ORDER BY
        // BFIDPK keeps the returned order stable by id.
        final String nodeConfigQuery = "SELECT BFIDPK, BFNODENAME, "
                               + "BFIPADDRESS, BFCONNECTORPORT, BFADAPTORPORT, "
			       + "BFREPLICATE, BFHOSTRPORT, BFINSTALLLOCATION, "
                               + "BFUSERNAME," 
                               + "BFPASSWORD, BFSTATUS "
                               + "FROM SCHEMA_STRING.BFTB_INSTALLER_NODECONFIG"
                               + " ORDER BY BFIDPK";

        PreparedStatement nodeConfigStmt = null;
        ResultSet nodeConfigRs = null;
        // Starts empty and grows row by row. A failure midway returns the rows read before it. A
        // failure before the first row returns an empty list, never null, unlike getListOfNodes.
        List<Node> nodes  = new ArrayList<Node>();
        try {
            nodeConfigStmt = connection.prepareStatement(DBUtil.getSQLStatement(nodeConfigQuery, ConnectionFactory.schema));
            nodeConfigRs = nodeConfigStmt.executeQuery();
            while (nodeConfigRs.next()) {
                final Node node = new Node();
                
                node.setHostId(nodeConfigRs.getString("BFIDPK"));
                node.setNodeName(nodeConfigRs.getString("BFNODENAME"));
                node.setIPAddress(nodeConfigRs.getString("BFIPADDRESS"));
                // getInt yields 0 for a NULL port column, so a missing port cannot be told apart
                // from port 0.
                node.setJMXConnectorPort(nodeConfigRs.getInt("BFCONNECTORPORT"));
                node.setJMXAdaptorPort(nodeConfigRs.getInt("BFADAPTORPORT"));
                final String replicate = nodeConfigRs.getString("BFREPLICATE");
                // Only the exact string "1" becomes true; "0", NULL and any other text become
                // false. This matches the "1"/"0" that insert and update write.
                node.setReplicate("1".equals(replicate) ? true : false);
                node.setHostPort(nodeConfigRs.getInt("BFHOSTRPORT"));
                node.setInstallLocation(nodeConfigRs.getString("BFINSTALLLOCATION"));
                node.setWebServerUserName(nodeConfigRs.getString("BFUSERNAME"));
                node.setWebServerPassword(nodeConfigRs.getString("BFPASSWORD"));
                node.setInstallationStatus(nodeConfigRs.getString("BFSTATUS"));
                nodes.add(node);
             }    
        } catch (final Exception ex) {
            if (LOG.isWarnEnabled()) {
                LOG.warn(LoggerResource.getMessage("5240"));
            }
        } finally {

            // The result set is closed before its statement, and a close failure is only logged as
            // a warning.
            if (nodeConfigRs != null) {
                try {
                    nodeConfigRs.close();
                } catch (final SQLException e) {
                    if (LOG.isWarnEnabled()) {
                        LOG.warn(e.getMessage());
                    }
                }
            }
            closeStatement(nodeConfigStmt);
        }
        return nodes;
    }

    /**
     * This method inserts a single node details into BFTB_INSTALLER_NODECONFIG
     * table.
     * 
     * @param node
     */
    public void insertNodeConfig(final Node node, final Connection connection) {
        final String  query = "INSERT INTO SCHEMA_STRING" +
                               ".BFTB_INSTALLER_NODECONFIG (BFIDPK, " +
                               "BFNODENAME, BFIPADDRESS, BFCONNECTORPORT, " +
                               "BFADAPTORPORT, BFREPLICATE, BFHOSTRPORT, " +
                               "BFINSTALLLOCATION, BFUSERNAME," + 
                               "BFPASSWORD, " +
                               "BFSTATUS) " +
                               " VALUES (?,?,?,?,?,?,?,?,?,?,?)";
        PreparedStatement nodeConfigStmt = null;

        try {
            // The parameter indexes follow the column list of the INSERT: 1 to 11 run from BFIDPK
            // through BFSTATUS.
            nodeConfigStmt = connection.prepareStatement(DBUtil.getSQLStatement(query, ConnectionFactory.schema));
            nodeConfigStmt.setString(1, node.getHostId());
            nodeConfigStmt.setString(2, node.getNodeName());
            nodeConfigStmt.setString(3, node.getIPAddress());
            nodeConfigStmt.setInt(4, node.getJMXConnectorPort());
            nodeConfigStmt.setInt(5, node.getJMXAdaptorPort());
            // isReplicate() is autoboxed for the comparison: true is stored as "1" and false as
            // "0".
            nodeConfigStmt.setString(6, Boolean.TRUE.equals(
                    node.isReplicate()) ? "1" : "0");
            nodeConfigStmt.setInt(7, node.getHostPort());
            nodeConfigStmt.setString(8, node.getInstallLocation());
            nodeConfigStmt.setString(9, node.getWebServerUserName());
            nodeConfigStmt.setString(10, node.getWebServerPassword());
            nodeConfigStmt.setString(11, node.getInstallationStatus());
            // Nothing is committed here; whether the row persists depends on the connection's
            // auto-commit setting or a later commit by the caller.
            nodeConfigStmt.executeUpdate();
        } catch (final Exception e) {
            LOG.error(LoggerResource.getMessage("5242", new Object[]{e.getMessage()}));
            // This method never clears the flag. Only saveNodeConfig resets it, so a failed insert
            // made outside a save stays recorded until the next save starts.
            insertFailed = true;
        } finally {
            closeStatement(nodeConfigStmt);
        }
    }

    /**
     * This method updates a single node details into BFTB_INSTALLER_NODECONFIG
     * table.
     * 
     * @param node
     */
    public void updateNodeConfig(final Node node, final Connection connection) {
        final String query = "UPDATE SCHEMA_STRING" +
                               ".BFTB_INSTALLER_NODECONFIG SET " +
                               "BFNODENAME = ? , BFIPADDRESS = ?, " +
                               "BFCONNECTORPORT = ?, " +
                               "BFADAPTORPORT = ?, BFREPLICATE = ?, " +
                               "BFHOSTRPORT = ?, BFINSTALLLOCATION = ?, " +
                               "BFSTATUS = ? ,BFUSERNAME = ?, " +
							   "BFPASSWORD = ? " +
                               "WHERE BFIDPK = ? ";
        
        PreparedStatement nodeConfigStmt = null;

        try {
            // The order here differs from the insert: status comes before user name and password,
            // and the host id is bound last for the WHERE clause.
            nodeConfigStmt = connection.prepareStatement(DBUtil.getSQLStatement(query, ConnectionFactory.schema));
            nodeConfigStmt.setString(1, node.getNodeName());
            nodeConfigStmt.setString(2, node.getIPAddress());
            nodeConfigStmt.setInt(3, node.getJMXConnectorPort());
            nodeConfigStmt.setInt(4, node.getJMXAdaptorPort());
            nodeConfigStmt.setString(5, Boolean.TRUE.equals(
                    node.isReplicate()) ? "1" : "0");
            nodeConfigStmt.setInt(6, node.getHostPort());
            nodeConfigStmt.setString(7, node.getInstallLocation());
            nodeConfigStmt.setString(8, node.getInstallationStatus());
            nodeConfigStmt.setString(9, node.getWebServerUserName());
            nodeConfigStmt.setString(10, node.getWebServerPassword());
            nodeConfigStmt.setString(11, node.getHostId());
            // The update count is ignored, so an id that matches no row changes nothing and
            // reports no error. Failures here do not touch insertFailed.
            nodeConfigStmt.executeUpdate();
        } catch (final Exception e) {
            LOG.error(LoggerResource.getMessage("5239", new Object[]{e.getMessage()}));
        } finally {
            closeStatement(nodeConfigStmt);
        }
    }

    /**
     * This method deletes a single node details into BFTB_INSTALLER_NODECONFIG
     * table.
     * 
     * @param node
     */
    public void deleteNodeConfig(final Node node, final Connection connection) {
        final String query = "DELETE FROM SCHEMA_STRING" +
                               ".BFTB_INSTALLER_NODECONFIG " +
                               "WHERE BFIDPK = ? ";
        PreparedStatement nodeConfigStmt = null;

        try {
            nodeConfigStmt = connection.prepareStatement(DBUtil.getSQLStatement(query, ConnectionFactory.schema));
            nodeConfigStmt.setString(1, node.getHostId());
            // An id that matches no row deletes nothing, and no error is reported.
            nodeConfigStmt.executeUpdate();
        } catch (final Exception e) {
            LOG.error(LoggerResource.getMessage("5241", new Object[]{e.getMessage()}));
        } finally {
            closeStatement(nodeConfigStmt);
        }

    }

    /**
     * This method updates installation status into BFTB_INSTALLER_NODECONFIG
     * table.
     * 
     * @param node
     */
    public void updateNodeInstallationStatus(final Node node,
            final Connection connection) {
        final String query = "UPDATE SCHEMA_STRING" +
                               ".BFTB_INSTALLER_NODECONFIG SET BFSTATUS = ? " +
                               "WHERE BFIDPK = ? ";
        PreparedStatement nodeConfigStmt = null;

        try {
            nodeConfigStmt = connection.prepareStatement(DBUtil.getSQLStatement(query, ConnectionFactory.schema));
            // Only BFSTATUS changes; all other columns of the matching row keep their values.
            nodeConfigStmt.setString(1, node.getInstallationStatus());
            nodeConfigStmt.setString(2, node.getHostId());
            nodeConfigStmt.executeUpdate();
        } catch (final Exception e) {
            LOG.error(LoggerResource.getMessage("5239", new Object[]{e.getMessage()}));
        } finally {
            closeStatement(nodeConfigStmt);
        }
    }
    /**
     * This method inserts a multiple node details into BFTB_INSTALLER_NODECONFIG
     * table.
     * 
     * @param nodeList
     */
    public void insertNodeConfig(final List<Node> nodeList, 
    		final Connection connection) {
        try {
            // Each single-node insert catches its own exceptions, so one failing node does not
            // stop the rest. This catch is reached only by failures of the loop itself, such as a
            // null list.
            for (final Iterator<Node> iter = nodeList.iterator(); iter.hasNext();) {
                final Node nodeObj = iter.next();
                this.insertNodeConfig(nodeObj, connection);
            }
        } catch (final Exception e) {
            LOG.error(LoggerResource.getMessage("5242", new Object[]{e.getMessage()}));
            insertFailed = true;
        } 
    }

    /**
     * This method updates multiple node details into BFTB_INSTALLER_NODECONFIG
     * table.
     * 
     * @param nodeList
     */
    public void updateNodeConfig(final List<Node> nodeList, 
    		final Connection connection) {
        try {
            for (final Iterator<Node> iter = nodeList.iterator(); iter.hasNext();) {
                final Node nodeObj = iter.next();
                // Per-node failures are logged inside updateNodeConfig and the loop continues.
                // None of them is reported back to the caller.
                this.updateNodeConfig(nodeObj, connection); 
            }
        } catch (final Exception e) {
            LOG.error(LoggerResource.getMessage("5239", new Object[]{e.getMessage()}));
        } 
    }

    /**
     * This method deletes multiple node details into BFTB_INSTALLER_NODECONFIG
     * table.
     * 
     * @param nodeList
     */
    public void deleteNodeConfig(final List<Node> nodeList, 
    		final Connection connection) {
        try {
            for (final Iterator<Node> iter = nodeList.iterator(); iter.hasNext();) {
                final Node nodeObj = iter.next();
                // A node that fails to delete is logged and skipped, and the remaining nodes are
                // still deleted.
                this.deleteNodeConfig(nodeObj, connection);
            }
        } catch (final Exception e) {
            LOG.error(LoggerResource.getMessage("5241", new Object[]{e.getMessage()}));
        }
    }

    /**
     * This method updates installation status into BFTB_INSTALLER_NODECONFIG
     * table.
     * 
     * @param nodeList
     */
    public void updateNodeInstallationStatus(final List<Node> nodeList, 
    		final Connection connection) {
        try {
            for (final Iterator<Node> iter = nodeList.iterator(); iter.hasNext();) {
                final Node nodeObj = iter.next();
                // Each node's status is written independently, so one failure leaves the others
                // updated.
                this.updateNodeInstallationStatus(nodeObj, connection);
            }
        } catch (final Exception e) {
            LOG.error(LoggerResource.getMessage("5239", new Object[]{e.getMessage()}));
        }
    }
    /**
     * Replaces all rows of BFTB_INSTALLER_NODECONFIG table with the given
     * nodes.
     * 
     * @param nodeList
     */
    public void saveNodeConfig(final List<Node> nodeList, 
    		final Connection connection) throws Exception {
        // Deletes every row, then inserts the given list on the same connection. Whether both
        // steps commit together depends on the connection's auto-commit setting. With auto-commit
        // on, a failed insert can leave the table empty or partly filled. Every error is logged and
        // thrown.
        final String  query = "DELETE FROM SCHEMA_STRING" +
                               ".BFTB_INSTALLER_NODECONFIG";
        PreparedStatement nodeConfigStmt = null;
        // Resets the flag first, so an insert failure from an earlier call does not make this save
        // throw.
        insertFailed = false;

        try {
            nodeConfigStmt = connection.prepareStatement(DBUtil.getSQLStatement(query, ConnectionFactory.schema));
            nodeConfigStmt.executeUpdate();
            // The insert runs only after the delete succeeded. If the delete throws, the new list
            // is never written.
            this.insertNodeConfig(nodeList, connection);
        } catch (final Exception e) {
            LOG.error(LoggerResource.getMessage("5241", new Object[]{e.getMessage()}));
            // The error is logged and rethrown after the finally block closes the delete
            // statement.
            throw e;
        } finally {
            closeStatement(nodeConfigStmt);
        }
        // The per-node inserts swallow their exceptions, so this flag is the only way the caller
        // learns that some rows were not written. The delete has already taken effect by then.
        if (insertFailed) {
            throw new SQLException(LoggerResource.getMessage("5242", new Object[]{"BFTB_INSTALLER_NODECONFIG"}));
        }

    }
    
    /**
     * Accepts null, for statements that were never prepared. A failed close is only logged as a
     * warning, so the caller's own exception or result is kept.
     */
    private void closeStatement(final PreparedStatement stmt) {
        if (stmt != null) {
            try {
                stmt.close();
            } catch (final SQLException ex) {
                if (LOG.isWarnEnabled()) {
                    LOG.warn(ex.getMessage());
                }
            }
        }
    }
    
    /**
     * Returns the UI nodes whose host id matches no DB host id, ignoring case, keeping UI order
     * and any duplicates. For example, UI ids [A, b, C] against DB ids [B] give [A, C]. A null UI
     * host id throws NullPointerException, while a null DB id simply never matches.
     */
    public List<Node> createNewNodeList(List<Node> nodeListFromUI, List<Node> nodeListFromDB) {
		List<Node> newNodeList = new ArrayList<Node>();
		for(int i = 0;i < nodeListFromUI.size() ;i++) {
			String hostIDFromUI = nodeListFromUI.get(i).getHostId();
			boolean idFoundinDB = false;
			// Scans the whole DB list for each UI node, so the cost grows as the product of the
			// two sizes.
			for( int j = 0;j < nodeListFromDB.size();j++){
				String hostIDFromDB = nodeListFromDB.get(j).getHostId();
				if(hostIDFromUI.equalsIgnoreCase(hostIDFromDB)){
					idFoundinDB = true;
					break;
				}
			}
			if(!idFoundinDB){
				newNodeList.add(nodeListFromUI.get(i));
			}
		}
		return newNodeList;
	}
}
