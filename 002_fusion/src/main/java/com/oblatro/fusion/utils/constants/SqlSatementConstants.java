/*
 * Holds SQL text for installation bookkeeping and branch provisioning as string constants, grouped
 * into nested interfaces by the tables they touch: properties, resource passivation, per-database
 * provisioning, branch tables, install history and audit, node configuration and component
 * versions. There are no methods and no mutable state; every value is fixed when the interface is
 * initialized. Statements mark bind values with JDBC ? placeholders that must be set in the order
 * they appear, and a few carry a %s format slot. Most table names are qualified by the literal
 * token SCHEMA_STRING, which no string here replaces.
 */
package com.oblatro.fusion.utils.constants;

/**
 * Interface fields are implicitly public, static and final, so each constant here and in the
 * nested interfaces can be read as SqlSatementConstants.X, or by its bare name from an
 * implementing class.
 */
public interface SqlSatementConstants {
    /**
     * These prefixes end in a space so a table name can be appended directly, e.g.
     * INSERT_INTO_STRING + "T" gives "INSERT INTO T".
     */
    public static final String INSERT_INTO_STRING = "INSERT INTO ";

    public static final String UPDATE_STRING = "UPDATE ";

    public static final String WHERE_STRING = "WHERE ";

    public static final String DELETE_FROM_STRING = "DELETE FROM ";

    /**
     * MAX over an empty table yields a single NULL row rather than no row, so code reading this
     * result must treat NULL as the case where no sequence exists.
     */
    public static final String SELECT_MAX_BFSEQNO_FROM_STRING = "SELECT MAX(BFSEQNO) FROM ";

    /**
     * Unlike the prefixes above, this has no trailing space, so each use appends text that starts
     * with a space. MULTINODE, INSTALLER_HISTORY and INSTALLER_AUDIT_DETAIL each declare their own
     * SELECT, which hides this one inside them; BRANCHTABLES declares none, so its uses resolve
     * here.
     */
    public static final String SELECT = "Select";

    public static final String FROM = "from";

    /**
     * Starts with a dot so it can follow a schema name, e.g. "S" + this gives
     * "S.PPTB_BRANCH_BUNDLE_DETAILS".
     */
    public static final String DOT_PPTB_BRANCH_BUNDLE_DETAILS = ".PPTB_BRANCH_BUNDLE_DETAILS";

    public static final String SELECT_STAR_FROM = "SELECT * FROM ";

    /**
     * Every read here filters on BFVISIBLE='1', so hidden rows never surface, while the update
     * below matches on key alone and can change hidden rows too.
     */
    public static interface PROPERTY {
        String SELECT_DISTINCT_APPLICATION_ID_QUERY = "SELECT DISTINCT BFAPPLICATIONID FROM SCHEMA_STRING.BFTB_PROPERTY WHERE BFVISIBLE='1'";

        String SELECT_DISTINCT_CATEGORY_QUERY = "SELECT DISTINCT BFCATEGORY FROM SCHEMA_STRING.BFTB_PROPERTY WHERE BFAPPLICATIONID = "
                + "?" + " AND BFVISIBLE='1'";

        /**
         * Binds application id first, then category; returns every visible key/value pair for that
         * combination.
         */
        String SELECT_KEY_VALUE_QUERY = "SELECT BFKEY, BFVALUE FROM SCHEMA_STRING.BFTB_PROPERTY WHERE BFAPPLICATIONID = "
                + "?" + " and BFCATEGORY = " + "?" + " AND BFVISIBLE='1'";

        /**
         * Filters only on key, not on application or category, so a key defined under several
         * applications returns one description row per match.
         */
        String SELECT_DESCRIPTION_QUERY = "SELECT BFDESCRIPTION FROM SCHEMA_STRING.BFTB_PROPERTY WHERE BFKEY = " + "?"
                + " AND BFVISIBLE='1'";

        /**
         * Four bind values in order: new value, last-modified date, last-modified-by, key. The key
         * match is not scoped by application, so every row sharing the key is updated.
         */
        String UPDATE_VALUE_QUERY = "UPDATE SCHEMA_STRING.BFTB_PROPERTY SET " + "BFVALUE" + " = " + "?"
                + ",BFRECLASTMODIFIEDDATE=?,BFRECLASTMODIFIEDBY=? " + "WHERE " + "BFKEY" + " = " + "?";
    }

    /**
     * Marks unversioned resources of one application by appending '$PASSIVATE$' and the
     * publication time to the artefact id and lowering the type by 1000; each statement binds only
     * the application id. Example: id A1 with type 3 becomes A1$PASSIVATE$ followed by the time
     * text, with type -997.
     */
    public static interface PASSIVATE {
        String UPDATE_COMMAND = "UPDATE ";

        String BFTB_TMP_RESOURCE = "BFTB_TMP_RESOURCE";

        /**
         * Oracle form: || concatenates strings and TO_CHAR renders the timestamp as text.
         */
        String ORACLE_BFTB_RESOURCE_SQL1 = "UPDATE"
                + " SCHEMA_STRING.BFTB_RESOURCE SET BFARTEFACTID = BFARTEFACTID || '$PASSIVATE$' || TO_CHAR(BFLASTPUBLISHED),BFTYPE = BFTYPE - 1000 "
                + "WHERE" + " " + " BFSCMVERSION='UNVERSIONED' AND BFAPPLICATIONID=?";

        /**
         * Code resources also get the marker appended to BFGROUPREFERENCE, followed by that
         * column's own text, so a group reference G becomes G$PASSIVATE$G.
         */
        String ORACLE_BFTB_CODERESOURCE_SQL2 = "UPDATE"
                + " SCHEMA_STRING.BFTB_CODERESOURCE SET BFARTEFACTID = BFARTEFACTID || '$PASSIVATE$'  || TO_CHAR(BFDATEPUBLISHED),BFGROUPREFERENCE = BFGROUPREFERENCE  || '$PASSIVATE$' || TO_CHAR(BFGROUPREFERENCE),BFTYPE = BFTYPE - 1000  "
                + "WHERE  BFSCMVERSION='UNVERSIONED' AND BFAPPLICATIONID=?";

        // For SQL server db ---Start
        String SQLSERVER_BFTB_RESOURCE_SQL1 = "UPDATE"
                + " SCHEMA_STRING.BFTB_RESOURCE SET BFARTEFACTID = BFARTEFACTID + '$PASSIVATE$' + CAST(BFLASTPUBLISHED AS CHAR(20)), BFTYPE = BFTYPE - 1000 FROM SCHEMA_STRING.BFTB_RESOURCE  "
                + "WHERE  BFSCMVERSION='UNVERSIONED' AND BFAPPLICATIONID=?";

        /**
         * SQL Server form: + concatenates strings, CAST(... AS CHAR(20)) renders the value as
         * fixed-width text padded with trailing spaces, and the UPDATE ... FROM clause names the
         * same table that is being updated.
         */
        String SQLSERVER_BFTB_CODERESOURCE_SQL2 = "UPDATE"
                + " SCHEMA_STRING.BFTB_CODERESOURCE SET BFARTEFACTID = BFARTEFACTID + '$PASSIVATE$' + CAST(BFDATEPUBLISHED AS CHAR(20)), BFGROUPREFERENCE = BFGROUPREFERENCE + '$PASSIVATE$' + CAST(BFGROUPREFERENCE AS CHAR(20)), BFTYPE = BFTYPE - 1000 FROM SCHEMA_STRING.BFTB_CODERESOURCE  "
                + "WHERE BFSCMVERSION='UNVERSIONED' AND BFAPPLICATIONID=?";
     // For SQL server db --End
    }

    /**
     * Provisioning statements for three databases. In each dialect, SQL1/SQL2 passivate every
     * resource or code resource row that is not the newest per (BFARTEFACTIDCAT, BFTYPECAT) in the
     * matching BFTB_TMP_ table, and SQL3/SQL4 reactivate the newest rows that carry the marker.
     * The two sets are complementary on BFIDPK, and both read the temporary tables, so those
     * tables must hold the candidate rows first.
     */
    public static interface ProvisionQueryConstants {
        /**
         * The schema name is appended to these session prefixes, e.g. SET SCHEMA S; afterwards,
         * unqualified table names resolve in S.
         */
        String DB2_SET_SCHEMA = "SET SCHEMA ";

        /**
         * The gap before = is a tab, which SQL treats as ordinary whitespace.
         */
        String ORACLE_SET_SCHEMA = "ALTER SESSION SET CURRENT_SCHEMA\t= ";

        String UPDATE_COMMAND = "UPDATE ";

        String BFTB_TMP_RESOURCE = "BFTB_TMP_RESOURCE";

        /**
         * DB2 passivation of BFTB_RESOURCE. The inner query picks, per (BFARTEFACTIDCAT,
         * BFTYPECAT), the rows whose BFLASTPUBLISHED equals the group maximum; all other rows are
         * marked. If two rows tie on the maximum, both stay unmarked. The NOT LIKE guard stops
         * already-marked rows from getting a second suffix on a rerun. No bind values.
         */
        String DB2_BFTB_RESOURCE_SQL1 = "UPDATE"
                + " SCHEMA_STRING.BFTB_RESOURCE SET BFARTEFACTID = BFARTEFACTID || '$PASSIVATE$' || CHAR(BFLASTPUBLISHED),BFTYPE = BFTYPE - 1000 "
                + "WHERE  BFIDPK "
                + " NOT IN (SELECT BFIDPK FROM SCHEMA_STRING. BFTB_TMP_RESOURCE "
                + "WHERE  ( BFARTEFACTIDCAT, BFTYPECAT, BFLASTPUBLISHED ) IN "
                + " (SELECT BFARTEFACTIDCAT,BFTYPECAT,MAX(BFLASTPUBLISHED) FROM SCHEMA_STRING."
                + " BFTB_TMP_RESOURCE GROUP " + " BY BFARTEFACTIDCAT,BFTYPECAT)) "
                + " AND BFARTEFACTID NOT LIKE '%$PASSIVATE$%'";

        // Query for CODERESOURCE
        String DB2_BFTB_CODERESOURCE_SQL2 = "UPDATE"
                + " SCHEMA_STRING.BFTB_CODERESOURCE SET BFARTEFACTID = BFARTEFACTID || '$PASSIVATE$'  || CHAR(BFDATEPUBLISHED),BFGROUPREFERENCE = BFGROUPREFERENCE  || '$PASSIVATE$' || CHAR(BFGROUPREFERENCE),BFTYPE = BFTYPE - 1000  "
                + "WHERE  BFIDPK"
                + " NOT IN (SELECT BFIDPK FROM SCHEMA_STRING.BFTB_TMP_CODERESOURCE "
                + "WHERE  (  BFARTEFACTIDCAT, BFTYPECAT, BFDATEPUBLISHED ) IN (SELECT "
                + "BFARTEFACTIDCAT, BFTYPECAT,MAX(BFDATEPUBLISHED) FROM SCHEMA_STRING."
                + "BFTB_TMP_CODERESOURCE GROUP  BY BFARTEFACTIDCAT, BFTYPECAT)) "
                + "AND BFARTEFACTID NOT LIKE '%$PASSIVATE$%'";

        /**
         * DB2 reactivation: LOCATE finds where the marker starts and SUBSTR keeps everything
         * before it, undoing SQL1. Example: A1$PASSIVATE$... has the marker at position 3, so
         * SUBSTR(id, 1, 2) gives A1, and type -997 + 1000 restores 3. Only the newest row per
         * category that still carries the marker is touched.
         */
        String DB2_BFTB_RESOURCE_SQL3 = "UPDATE"
                + " SCHEMA_STRING.BFTB_RESOURCE SET BFARTEFACTID = SUBSTR(BFARTEFACTID, 1, LOCATE('$PASSIVATE$', BFARTEFACTID) - 1),"
                + "BFTYPE = BFTYPE + 1000  " + "WHERE  BFIDPK"
                + " IN (SELECT BFIDPK FROM   SCHEMA_STRING.BFTB_TMP_RESOURCE WHERE  ( BFARTEFACTIDCAT, BFTYPECAT,"
                + " BFLASTPUBLISHED ) IN (SELECT BFARTEFACTIDCAT, BFTYPECAT,MAX(BFLASTPUBLISHED)"
                + " FROM SCHEMA_STRING.BFTB_TMP_RESOURCE GROUP  BY BFARTEFACTIDCAT, BFTYPECAT))"
                + "AND BFARTEFACTID LIKE '%$PASSIVATE$%' ";

        /**
         * Same reversal for code resources, which also cuts BFGROUPREFERENCE at its own marker, so
         * G$PASSIVATE$G returns to G.
         */
        String DB2_BFTB_CODERESOURCE_SQL4 = "UPDATE"
                + " SCHEMA_STRING.BFTB_CODERESOURCE SET BFARTEFACTID = SUBSTR(BFARTEFACTID, 1, LOCATE('$PASSIVATE$', BFARTEFACTID) - 1),"
                + "BFGROUPREFERENCE = SUBSTR(BFGROUPREFERENCE, 1, LOCATE('$PASSIVATE$', BFGROUPREFERENCE) - 1),"
                + "BFTYPE = BFTYPE + 1000  " + "WHERE BFIDPK"
                + " IN (SELECT BFIDPK FROM   SCHEMA_STRING.BFTB_TMP_CODERESOURCE WHERE"
                + "( BFARTEFACTIDCAT, BFTYPECAT, BFDATEPUBLISHED ) IN (SELECT BFARTEFACTIDCAT,BFTYPECAT,MAX(BFDATEPUBLISHED)"
                + " FROM   SCHEMA_STRING.BFTB_TMP_CODERESOURCE GROUP  BY BFARTEFACTIDCAT,BFTYPECAT))"
                + " AND BFARTEFACTID LIKE '%$PASSIVATE$%'";

        // Oracle DB
        String ORACLE_BFTB_RESOURCE_SQL1 = "UPDATE"
                + " SCHEMA_STRING.BFTB_RESOURCE SET BFARTEFACTID = BFARTEFACTID || '$PASSIVATE$' || TO_CHAR(BFLASTPUBLISHED),BFTYPE = BFTYPE - 1000 "
                + "WHERE  BFIDPK "
                + " NOT IN (SELECT BFIDPK FROM SCHEMA_STRING. BFTB_TMP_RESOURCE "
                + "WHERE  ( BFARTEFACTIDCAT, BFTYPECAT, BFLASTPUBLISHED ) IN "
                + " (SELECT BFARTEFACTIDCAT,BFTYPECAT,MAX(BFLASTPUBLISHED) FROM SCHEMA_STRING."
                + " BFTB_TMP_RESOURCE GROUP " + " BY BFARTEFACTIDCAT,BFTYPECAT)) "
                + " AND BFARTEFACTID NOT LIKE '%$PASSIVATE$%'";

        // Query for CODERESOURCE
        String ORACLE_BFTB_CODERESOURCE_SQL2 = "UPDATE"
                + " SCHEMA_STRING.BFTB_CODERESOURCE SET BFARTEFACTID = BFARTEFACTID || '$PASSIVATE$'  || TO_CHAR(BFDATEPUBLISHED),BFGROUPREFERENCE = BFGROUPREFERENCE  || '$PASSIVATE$' || TO_CHAR(BFGROUPREFERENCE),BFTYPE = BFTYPE - 1000  "
                + "WHERE  BFIDPK"
                + " NOT IN (SELECT BFIDPK FROM SCHEMA_STRING.BFTB_TMP_CODERESOURCE "
                + "WHERE  (  BFARTEFACTIDCAT, BFTYPECAT, BFDATEPUBLISHED ) IN (SELECT "
                + "BFARTEFACTIDCAT, BFTYPECAT,MAX(BFDATEPUBLISHED) FROM SCHEMA_STRING."
                + "BFTB_TMP_CODERESOURCE GROUP  BY BFARTEFACTIDCAT, BFTYPECAT)) "
                + "AND BFARTEFACTID NOT LIKE '%$PASSIVATE$%'";

        // Oracle DB
        String ORACLE_BFTB_RESOURCE_SQL3 = "UPDATE"
                + " SCHEMA_STRING.BFTB_RESOURCE SET BFARTEFACTID = SUBSTR(BFARTEFACTID, 1, INSTR(BFARTEFACTID,'$PASSIVATE$') - 1),"
                + "BFTYPE = BFTYPE + 1000  " + "WHERE  BFIDPK"
                + " IN (SELECT BFIDPK FROM  SCHEMA_STRING.BFTB_TMP_RESOURCE WHERE  ( BFARTEFACTIDCAT, BFTYPECAT,"
                + " BFLASTPUBLISHED ) IN (SELECT BFARTEFACTIDCAT, BFTYPECAT,MAX(BFLASTPUBLISHED)"
                + " FROM SCHEMA_STRING.BFTB_TMP_RESOURCE GROUP  BY BFARTEFACTIDCAT, BFTYPECAT))"
                + "AND BFARTEFACTID LIKE '%$PASSIVATE$%' ";

        // Oracle DB Query for CODERESOURCE
        String ORACLE_BFTB_CODERESOURCE_SQL4 = "UPDATE"
                + " SCHEMA_STRING.BFTB_CODERESOURCE SET BFARTEFACTID = SUBSTR(BFARTEFACTID, 1, INSTR(BFARTEFACTID,'$PASSIVATE$') - 1),"
                + "BFGROUPREFERENCE = SUBSTR(BFGROUPREFERENCE, 1, INSTR(BFGROUPREFERENCE,'$PASSIVATE$') - 1),"
                + "BFTYPE = BFTYPE + 1000  " + "WHERE BFIDPK"
                + " IN (SELECT BFIDPK FROM   SCHEMA_STRING.BFTB_TMP_CODERESOURCE WHERE"
                + "( BFARTEFACTIDCAT, BFTYPECAT, BFDATEPUBLISHED ) IN (SELECT BFARTEFACTIDCAT,BFTYPECAT,MAX(BFDATEPUBLISHED)"
                + " FROM  SCHEMA_STRING.BFTB_TMP_CODERESOURCE GROUP  BY BFARTEFACTIDCAT,BFTYPECAT))"
                + " AND BFARTEFACTID LIKE '%$PASSIVATE$%'";

        // For SQL server db ---Start
        String SQLSERVER_BFTB_RESOURCE_SQL1 = "UPDATE"
                + " SCHEMA_STRING.BFTB_RESOURCE SET BFARTEFACTID = BFARTEFACTID + '$PASSIVATE$' + CAST(BFLASTPUBLISHED AS CHAR(20)), BFTYPE = BFTYPE - 1000"
                + " from" + " SCHEMA_STRING.BFTB_RESOURCE BR WHERE  BR.BFARTEFACTID NOT LIKE '%$PASSIVATE$%' AND BR.BFIDPK NOT IN (SELECT   BTR.BFIDPK"
                + " from" + " SCHEMA_STRING.BFTB_TMP_RESOURCE BTR" + " INNER JOIN" + " ( " + "SELECT"
                + " BFARTEFACTIDCAT BFARTEFACTID, BFTYPECAT BFTYPE, MAX(BFLASTPUBLISHED) BFLASTPUBLISHED" + " from"
                + " SCHEMA_STRING.BFTB_TMP_RESOURCE GROUP  BY BFARTEFACTIDCAT,BFTYPECAT ) " + " b ON BTR.BFARTEFACTIDCAT="
                + " b.BFARTEFACTID AND BTR.BFTYPECAT=b.BFTYPE AND BTR.BFLASTPUBLISHED=b.BFLASTPUBLISHED" + " )";

        /**
         * SQL Server has no multi-column IN, so the newest-per-category set is found by joining
         * BFTB_TMP_CODERESOURCE to a grouped derived table b whose columns are aliased to the
         * original names. Rows whose BFIDPK is absent from that join are marked. The bare BFIDPK
         * in the subquery resolves to the temporary table, the only joined source that has that
         * column.
         */
        String SQLSERVER_BFTB_CODERESOURCE_SQL2 = "UPDATE"
                + " SCHEMA_STRING.BFTB_CODERESOURCE SET BFARTEFACTID = BFARTEFACTID + '$PASSIVATE$' + CAST(BFDATEPUBLISHED AS CHAR(20)), BFGROUPREFERENCE = BFGROUPREFERENCE + '$PASSIVATE$' + CAST(BFGROUPREFERENCE AS CHAR(20)), BFTYPE = BFTYPE - 1000"
                + " from" + " SCHEMA_STRING.BFTB_CODERESOURCE BCR WHERE BCR.BFARTEFACTID NOT LIKE '%$PASSIVATE$%' AND BCR.BFIDPK NOT IN (SELECT BFIDPK"
                + " from SCHEMA_STRING.BFTB_TMP_CODERESOURCE  BTCR INNER JOIN"
                + " (SELECT BFARTEFACTIDCAT BFARTEFACTID,BFTYPECAT BFTYPE,MAX(BFDATEPUBLISHED) BFDATEPUBLISHED"
                + " from SCHEMA_STRING.BFTB_TMP_CODERESOURCE GROUP BY BFARTEFACTIDCAT,BFTYPECAT) b ON "
                + "BTCR.BFARTEFACTIDCAT= b.BFARTEFACTID AND BTCR.BFTYPECAT=b.BFTYPE AND BTCR.BFDATEPUBLISHED=b.BFDATEPUBLISHED)";

        /**
         * SQL Server reactivation: CHARINDEX gives the marker position and SUBSTRING keeps the
         * prefix before it, as in the DB2 trace; the LIKE guard limits the update to newest rows
         * that are still marked.
         */
        String SQLSERVER_BFTB_RESOURCE_SQL3 = "UPDATE"
                + " SCHEMA_STRING.BFTB_RESOURCE SET BFARTEFACTID = SUBSTRING(BFARTEFACTID, 1, CHARINDEX('$PASSIVATE$', BFARTEFACTID) - 1), BFTYPE = BFTYPE + 1000"
                + " from" + " SCHEMA_STRING.BFTB_RESOURCE BR WHERE  BFARTEFACTID LIKE '%$PASSIVATE$%' AND BR.BFIDPK IN (SELECT BTR.BFIDPK"
                + " from SCHEMA_STRING.BFTB_TMP_RESOURCE BTR " + "INNER JOIN" + "(" + "SELECT"
                + " BFARTEFACTIDCAT BFARTEFACTID, BFTYPECAT BFTYPE, MAX(BFLASTPUBLISHED) BFLASTPUBLISHED"
                + " from SCHEMA_STRING.BFTB_TMP_RESOURCE " + "GROUP  BY BFARTEFACTIDCAT, BFTYPECAT) b ON"
                + " BTR.BFARTEFACTIDCAT= b.BFARTEFACTID AND BTR.BFTYPECAT=b.BFTYPE AND " + "BTR.BFLASTPUBLISHED=b.BFLASTPUBLISHED )";

        /**
         * Code-resource reactivation for SQL Server: both BFARTEFACTID and BFGROUPREFERENCE are
         * cut at their own marker position, and the type is raised by 1000.
         */
        String SQLSERVER_BFTB_CODERESOURCE_SQL4 = "UPDATE"
                + " SCHEMA_STRING.BFTB_CODERESOURCE SET BFARTEFACTID = SUBSTRING(BFARTEFACTID, 1, + CHARINDEX('$PASSIVATE$', BFARTEFACTID) - 1),"
                + " BFGROUPREFERENCE = SUBSTRING(BFGROUPREFERENCE,+ 1, CHARINDEX('$PASSIVATE$', BFGROUPREFERENCE) - 1), BFTYPE = BFTYPE + 1000"
                + " FROM SCHEMA_STRING.BFTB_CODERESOURCE BCR" + " WHERE BCR.BFARTEFACTID LIKE '%$PASSIVATE$%' AND BCR.BFIDPK IN (SELECT BFIDPK"
                + " FROM SCHEMA_STRING.BFTB_TMP_CODERESOURCE BTCR"
                + " INNER JOIN (SELECT BFARTEFACTIDCAT BFARTEFACTID, BFTYPECAT BFTYPE, MAX(BFDATEPUBLISHED) BFDATEPUBLISHED"
                + " FROM SCHEMA_STRING.BFTB_TMP_CODERESOURCE"
                + " GROUP BY BFARTEFACTIDCAT,BFTYPECAT) b ON BTCR.BFARTEFACTIDCAT= b.BFARTEFACTID AND BTCR.BFTYPECAT=b.BFTYPE AND BTCR.BFDATEPUBLISHED=b.BFDATEPUBLISHED)";

        /**
         * Stamps every unversioned BFTB_RESOURCE row with the end time, release tag and
         * application id of one application's ACTIVE install; all three ? take that application
         * id. The table names carry no schema token, so they resolve in the session's current
         * schema. Each scalar subquery must return at most one row, so more than one ACTIVE
         * history row for the application makes the statement fail, and none sets the columns to
         * NULL. The update is not limited to that application's rows.
         */
        String RESOURCE_UPDATE_WITHTIMEANDVERSION = "UPDATE  "
                + "BFTB_RESOURCE"
                + " SET BFLASTPUBLISHED =(SELECT BFENDTIME FROM "
                + "BFTB_INSTALL_HISTORY"
                + " WHERE "
                + "BFSTATE='ACTIVE' AND BFAPPLICATION_ID = ?"
                + "),"
                + "BFSCMVERSION=(SELECT BFRELEASETAG FROM "
                + "BFTB_INSTALL_HISTORY"
                + " WHERE "
                + "BFSTATE='ACTIVE' AND BFAPPLICATION_ID = ?"
                + "), "
                + "BFAPPLICATIONID =(SELECT DISTINCT "
                + "BFAPPLICATION_ID"
                + " FROM BFTB_INSTALLER_AUDIT WHERE "
                + "BFBUNDLER_ID"
                + " =" + "(SELECT BFBUNDLEIDPK FROM BFTB_INSTALL_HISTORY WHERE "
                + "BFSTATE='ACTIVE' AND BFAPPLICATION_ID = ?" + "))" + " "
                + "WHERE BFSCMVERSION='UNVERSIONED' ";

        /**
         * Code-resource counterpart, which stamps BFDATEPUBLISHED. DISTINCT in the application-id
         * subquery collapses the several audit rows one bundle can have into a single value, which
         * keeps that subquery scalar when the rows agree.
         */
        String CODERESOURCE_UPDATE_WITHTIMEANDVERSION = "UPDATE  "
                + "BFTB_CODERESOURCE"
                + " SET BFDATEPUBLISHED=(SELECT BFENDTIME FROM "
                + "BFTB_INSTALL_HISTORY"
                + " WHERE "
                + "BFSTATE='ACTIVE' AND BFAPPLICATION_ID = ?"
                + "), "
                + "BFSCMVERSION=(SELECT BFRELEASETAG FROM "
                + "BFTB_INSTALL_HISTORY"
                + " WHERE "
                + "BFSTATE='ACTIVE' AND BFAPPLICATION_ID = ?"
                + ") , "
                + "BFAPPLICATIONID =(SELECT DISTINCT "
                + "BFAPPLICATION_ID"
                + " FROM BFTB_INSTALLER_AUDIT WHERE "
                + "BFBUNDLER_ID"
                + " ="
                + "(SELECT "
                + "BFBUNDLEIDPK"
                + " FROM BFTB_INSTALL_HISTORY WHERE "
                + "BFSTATE='ACTIVE' AND BFAPPLICATION_ID = ?" + "))" + " "
                + "WHERE BFSCMVERSION='UNVERSIONED' ";
    }

    /**
     * Several statements here embed IConstants.BranchCommandStatus values through string
     * conversion, so the SQL text follows whatever those values render as.
     */
    public static interface BRANCHTABLES {
        /**
         * Quote-comma-quote separator: joining A and B with it gives A','B, which, wrapped in
         * single quotes, forms the SQL list 'A','B'.
         */
        String COMMASEPERATOR = "','";

        /**
         * Padded fragment for building key predicates, e.g. BRANCHSORTCODEPK + this gives "
         * BRANCHSORTCODEPK  =? ".
         */
        String EQUALTOWITHQUESTIONMARK = " =? ";

        /**
         * Table fragments start with a dot so they can follow a schema name, and end with a space
         * so a clause can follow them.
         */
        String PPTB_BRANCH_DETAIL = ".PPTB_BRANCH_DETAIL ";

        String PPTB_BRANCH_ACTIVITY = ".PPTB_BRANCH_ACTIVITY ";

        String PPTB_BRANCH_COMMAND_STATUS = ".PPTB_BRANCH_COMMAND_STATUS ";
        String PPTB_BRANCH_BUNDLE_DETAILS = ".PPTB_BRANCH_BUNDLE_DETAILS ";

        String BRANCHSORTCODEPK = " BRANCHSORTCODEPK ";

        /**
         * Five bind values in column order: branch sort code, command, command id, previous
         * command id, status.
         */
        String INSERTTOINSTBRANCH_STATUS = "INSERT INTO SCHEMA_STRING.PPTB_BRANCH_COMMAND_STATUS"
                + " (BRANCHSORTCODEPK,BRANCH_COMMAND,BRANCH_COMMANDID,BRANCH_PRE_COMMANDID,BRANCH_COMMAND_STATUS)"
                + " VALUES (?,?,?,?,?)";

        /**
         * Seven bind values; COMMANDPARAM sits between the previous command id and the status, and
         * DESCRIPTION comes last.
         */
        String INSERTTOINSTBRANCHSTATUSWITHDESC = "INSERT INTO SCHEMA_STRING.PPTB_BRANCH_COMMAND_STATUS"
                + " (BRANCHSORTCODEPK,BRANCH_COMMAND"
                + ",BRANCH_COMMANDID,BRANCH_PRE_COMMANDID,COMMANDPARAM,BRANCH_COMMAND_STATUS,DESCRIPTION)"
                + " VALUES (?,?,?,?,?,?,?)";

        /**
         * Binds the status first, then the key pair of branch sort code and command id.
         */
        String UPDATETOINSTBRANCH_STATUS = "UPDATE"
                + " SCHEMA_STRING.PPTB_BRANCH_COMMAND_STATUS SET BRANCH_COMMAND_STATUS=? WHERE   BRANCHSORTCODEPK"
                + "  =? AND BRANCH_COMMANDID=?";

        String SELECTBRANCHCOMMAD = "SELECT BRANCH_COMMANDID FROM SCHEMA_STRING.PPTB_BRANCH_COMMAND_STATUS WHERE   "
                + "BRANCHSORTCODEPK =?";

        /**
         * In SQL, AND binds tighter than OR, so the subquery reads INIT OR (IN_PROGRESS AND
         * UNABLE_TO_CONTACT_BRANCH AND RETRYCOUNT!='0' AND RETRYCOUNT<?). INIT branches are chosen
         * whatever their retry count, and only the in-progress ones are limited by the single
         * bound value. Example with bound 3: an in-progress branch at count 2 is picked; one at
         * count 3 is not.
         */
        String SELECTBRANCHCOMMAD_NOTSENT = "SELECT BRANCHSORTCODEPK ," + "BRANCH_DETAIL"
                + ",BRANCH_COMMAND FROM SCHEMA_STRING.PPTB_BRANCH_DETAIL WHERE BRANCHSORTCODEPK IN("
                + "SELECT BRANCHSORTCODEPK FROM SCHEMA_STRING.PPTB_BRANCH_ACTIVITY WHERE "
                + "ACTIVITY_STATUS='" + IConstants.BranchCommandStatus.INIT + "'" + " OR (ACTIVITY_STATUS='"
                + IConstants.BranchCommandStatus.IN_PROGRESS + "'" + " AND ACTIVITY_SUB_STATUS='"
                + IConstants.BranchCommandStatus.UNABLE_TO_CONTACT_BRANCH + "'"
                + ") AND RETRYCOUNT!='0' AND RETRYCOUNT<" + "?" + ")";

        /**
         * Eight bind values in column order, ending with LAST_UPDATED.
         */
        String INSERT_INSTALLER_BRANCH = "INSERT INTO SCHEMA_STRING.PPTB_BRANCH_DETAIL "
                + "  (BRANCHSORTCODEPK," + "BRANCH_IP" + ",BRANCH_INST_PORT" + ","
                + "BRANCH_DETAIL" + "," + "BRANCH_USERNAME" + " , BRANCH_PASSWORD" + "," + "BRANCH_COMMAND" + " ,LAST_UPDATED"
                + ") VALUES (?,?,?,?,?,?,?,?)";

        /**
         * Binds status, sub-status and last-updated time, then branch sort code.
         */
        String UPDATE_BRANCH_ACTIVITY_STATUS = "UPDATE"
                + " SCHEMA_STRING.PPTB_BRANCH_ACTIVITY SET ACTIVITY_STATUS=?,ACTIVITY_SUB_STATUS=?,LAST_UPDATED=? WHERE BRANCHSORTCODEPK=?";

        String SELECTBRANCHCOMMANDSTATUS = "SELECT "
                + "BRANCH_COMMAND_STATUS FROM SCHEMA_STRING.PPTB_BRANCH_COMMAND_STATUS WHERE BRANCH_COMMANDID=?";

        /**
         * %s must be replaced before the statement is prepared, e.g. with ?,?,? for three command
         * ids, each then bound in order.
         */
        String SELECTALLBRANCHCOMMANDSTATUS = "SELECT "
                + "BRANCH_COMMAND_STATUS FROM SCHEMA_STRING.PPTB_BRANCH_COMMAND_STATUS WHERE BRANCH_COMMANDID IN (%s)";

        String UPDATEBRANCHCOMMANDSTARTTIME = "UPDATE"
                + " SCHEMA_STRING.PPTB_BRANCH_COMMAND_STATUS SET BRANCH_COMMAND_STARTTIME=? WHERE  BRANCHSORTCODEPK"
                + "  =? AND BRANCH_COMMANDID=?";

        String UPDATEBRANCHCOMMANDENDTIME = "UPDATE"
                + " SCHEMA_STRING.PPTB_BRANCH_COMMAND_STATUS SET BRANCH_COMMAND_ENDTIME=? WHERE  BRANCHSORTCODEPK"
                + " =? AND BRANCH_COMMANDID=?";

        /**
         * COUNT always returns one row, holding 0 when the branch is absent, so the result shows
         * presence without a null check.
         */
        String GETCOUNTOFABRANCH = "SELECT COUNT(1) FROM SCHEMA_STRING.PPTB_BRANCH_DETAIL WHERE   BRANCHSORTCODEPK"
                + "  =? ";

        String DELETEAABRANCH = "DELETE FROM SCHEMA_STRING.PPTB_BRANCH_DETAIL" + " WHERE BRANCHSORTCODEPK =? ";

        /**
         * Targets PPTB_BRANCH_INFO; binds status, sub-status, last-updated time and retry count,
         * then branch sort code.
         */
        String UPDATEAABRANCH = "UPDATE SCHEMA_STRING.PPTB_BRANCH_INFO SET ACTIVITY_STATUS" + " =? ,"
                + " ACTIVITY_SUB_STATUS" + "= ?,LAST_UPDATED" + " =?, RETRYCOUNT=? WHERE  BRANCHSORTCODEPK" + "  =? ";

        String DELETEBRANCHACTIVITY = "DELETE FROM SCHEMA_STRING.PPTB_BRANCH_ACTIVITY" + " WHERE BRANCHSORTCODEPK"
                + " =?" + " ";

        String INSERTBRANCHACTIVITY = "INSERT INTO SCHEMA_STRING.PPTB_BRANCH_ACTIVITY "
                + "  (BRANCHSORTCODEPK," + "ACTIVITY" + ",ACTIVITY_STATUS" + "," + "ACTIVITY_SUB_STATUS"
                + ",RETRYCOUNT" + ") VALUES (?,?,?,?,?)";

        /**
         * Picks branches whose activity is INIT, UNABLE_TO_CONTACT_BRANCH or IN_PROGRESS and whose
         * retry count is not '0' and is below the single bound value.
         */
        String GETINSTALLERACTIVITY = "SELECT BRANCHSORTCODEPK,ACTIVITY "
                + " FROM SCHEMA_STRING.PPTB_BRANCH_ACTIVITY WHERE  ACTIVITY_STATUS IN" + " ('"
                + IConstants.BranchCommandStatus.INIT + "','"
                + IConstants.BranchCommandStatus.UNABLE_TO_CONTACT_BRANCH + "','"
                + IConstants.BranchCommandStatus.IN_PROGRESS + "') AND RETRYCOUNT!=" + "'0'" + " AND RETRYCOUNT<"
                + "?";

        String GETRETRYCOUNTFORBRANCH = "SELECT RETRYCOUNT FROM SCHEMA_STRING.PPTB_BRANCH_ACTIVITY WHERE   "
                + "BRANCHSORTCODEPK" + "  =? ";

        String GETCOMMANDSOFABRANCH = "SELECT BRANCH_COMMAND FROM SCHEMA_STRING.PPTB_BRANCH_DETAIL WHERE   "
                + "BRANCHSORTCODEPK" + "  =? ";

        /**
         * With SELECT in front, this reads "Select BFBRANCHSORTCODEPK from
         * SCHEMA_STRING.BFTB_BRANCH" and lists every branch code.
         */
        String SELECTBRANCHCODEFROMBRANCH = SELECT + " BFBRANCHSORTCODEPK from SCHEMA_STRING.BFTB_BRANCH";

        String SELECTBRANCHDETAILSFROMINSTALLBRANCH = SELECT + " BRANCH_DETAIL from SCHEMA_STRING.PPTB_BRANCH_DETAIL ";

        /**
         * The inner join drops branches that have no activity row; only IN_PROGRESS activities
         * qualify, and the status text comes from toString() of that value.
         */
        String SELECT_IN_PROGRESS_BRANCH_DETAILS = "Select DTL.BRANCH_DETAIL FROM SCHEMA_STRING.PPTB_BRANCH_DETAIL " + "  DTL  INNER"
                + " JOIN SCHEMA_STRING.PPTB_BRANCH_ACTIVITY " + "  ACT  ON DTL.BRANCHSORTCODEPK = ACT.BRANCHSORTCODEPK WHERE"
                + " ACT.ACTIVITY_STATUS= '" + IConstants.BranchCommandStatus.IN_PROGRESS.toString() + "'";

        /**
         * The split literal rejoins as PPTB_BRANCH_ACTIVITY; the one bind value is the branch sort
         * code.
         */
        String SELECTSTATUSFORBRANCH = SELECT + " ACTIVITY," + "ACTIVITY_STATUS from SCHEMA_STRING.PPTB_BRANCH_"
                + "ACTIVITY WHERE  " + "BRANCHSORTCODEPK" + " = " + "?";

        String INSTALLEDPATCHES = SELECT + " APPLICATION_ID,BUNDLEID,STATUS from SCHEMA_STRING.PPTB_BRANCH_"
                + "BUNDLE_DETAILS WHERE  " + "BRANCHSORTCODEPK" + "= " + "?";

        String SELECTCOMMANDIDFORBRANCH = SELECT + " BRANCH_COMMAND from SCHEMA_STRING.PPTB_BRANCH_DETAIL WHERE  "
                + "BRANCHSORTCODEPK" + " = " + "?";

        String SELECTSTATUSFORCOMMAND = SELECT + " BRANCH_COMMAND,BRANCH_COMMAND_STATUS ,DESCRIPTION from SCHEMA_STRING."
                + "PPTB_BRANCH_COMMAND_STATUS WHERE  BRANCH_COMMANDID = ?";

        /**
         * Lists branches whose activity has finished, as either SUCCESS or FAILED.
         */
        String SELECTBRANCHES = SELECT + " " + "BRANCHSORTCODEPK"
                + " from SCHEMA_STRING.PPTB_BRANCH_ACTIVITY WHERE ACTIVITY_STATUS IN ('SUCCESS','FAILED')";

        String SELECTBRANCHCODEANDBRANCHNAMEFROMBRANCH = SELECT + " BFBRANCHSORTCODEPK, BFBRANCHNAME from SCHEMA_STRING.BFTB_BRANCH";

        /**
         * Branches with a bundle in YETTOPROVISIONED or PROVISIONED state; a branch with several
         * such bundles appears once per bundle, because there is no DISTINCT.
         */
        String SELECTBRANCHESFORPROVISION = SELECT + " " + "BRANCHSORTCODEPK"
                + " from SCHEMA_STRING.PPTB_BRANCH_BUNDLE_DETAILS WHERE "
                + "STATUS IN ('YETTOPROVISIONED','PROVISIONED')";

        String SELECT_FROM_BRANCH_BUNDLE_DETAILS = SELECT_STAR_FROM + "SCHEMA_STRING.PPTB_BRANCH_BUNDLE_DETAILS ";

        /**
         * Binds application id, then branch sort code.
         */
        String SELECT_CURRENTLY_ACTIVE_BUNDLE_ID = "SELECT BUNDLEID FROM "
                + "SCHEMA_STRING.PPTB_BRANCH_BUNDLE_DETAILS "
                + " WHERE STATUS ='ACTIVE' AND APPLICATION_ID=? AND "
                + "BRANCHSORTCODEPK=?";

        String GET_ROW_COUNT_FROM_BRANCH_BUNDLE_DETAILS = SELECT + " count(*) from SCHEMA_STRING.PPTB_BRANCH_BUNDLE_DETAILS ";

        /**
         * Five bind values: branch sort code, application id, bundle id, status, component version
         * details.
         */
        String INSERT_TO_BRANCH_BUNDLE_DETAILS = "INSERT INTO SCHEMA_STRING.PPTB_BRANCH_BUNDLE_DETAILS " + " ("
                + "BRANCHSORTCODEPK, APPLICATION_ID, BUNDLEID, "
                + "STATUS, COMPONENTVERSIONDETAILS) VALUES (?, ?, ?, ?, ?)";

        /**
         * Binds the new status and details first, then the key: branch sort code, application id,
         * bundle id.
         */
        String UPDATE_TO_BRANCH_BUNDLE_DETAILS = "UPDATE"
                + " SCHEMA_STRING.PPTB_BRANCH_BUNDLE_DETAILS " + " SET STATUS=?, "
                + "COMPONENTVERSIONDETAILS=? WHERE  BRANCHSORTCODEPK"
                + "=? AND APPLICATION_ID=? AND BUNDLEID=?";

        /**
         * As written it has no WHERE clause, so run alone it deletes every row.
         */
        String DELETE_FROM_BUNDLE_DETAILS_TABLE = DELETE_FROM_STRING
                + "SCHEMA_STRING.PPTB_BRANCH_BUNDLE_DETAILS ";

        String DELETE_FROM_BUNDLE_DETAILS_TABLE_FOR_BRANCHSORTCODE = DELETE_FROM_STRING
                + "SCHEMA_STRING.PPTB_BRANCH_BUNDLE_DETAILS " + " WHERE BRANCHSORTCODEPK=?";

        /**
         * %s takes the IN list of command ids, as in SELECTALLBRANCHCOMMANDSTATUS; each row
         * carries timing and the three log columns.
         */
        String BRANCH_SIDE_SYNC_QUERY_BRANCH_COMMAND_STATUS = SELECT + " BRANCHSORTCODEPK, "
                + "BRANCH_COMMAND_STATUS, DESCRIPTION, "
                + "BRANCH_COMMAND_STARTTIME, BRANCH_COMMAND_ENDTIME, "
                + "BRANCH_COMMANDID, ERRORLOG, INFOLOG, "
                + "WARNINGLOG FROM SCHEMA_STRING.PPTB_BRANCH_COMMAND_STATUS " + " where "
                + "BRANCH_COMMANDID in (%s)";

        /**
         * Nine bind values: status, description, start time, end time, error log, info log,
         * warning log, then branch sort code and command id.
         */
        String DC_SIDE_SYNC_UPDATE_BRANCH_COMMAND_STATUS = "UPDATE"
                + " SCHEMA_STRING.PPTB_BRANCH_COMMAND_STATUS " + " SET BRANCH_COMMAND_STATUS=?, "
                + "DESCRIPTION =?, BRANCH_COMMAND_STARTTIME=?,  "
                + "BRANCH_COMMAND_ENDTIME=?, ERRORLOG=?, INFOLOG"
                + "=?, WARNINGLOG=? WHERE BRANCHSORTCODEPK = ? AND "
                + "BRANCH_COMMANDID=?";

        /**
         * Log columns are bound in the order info, warning, error, unlike the error-first order
         * above, followed by branch sort code and command id.
         */
        String UPDATE_BFTB_INSTALL_BRANCH_LOG = "UPDATE"
                + " SCHEMA_STRING.PPTB_BRANCH_COMMAND_STATUS " + " SET INFOLOG=?, "
                + "WARNINGLOG=?, ERRORLOG=? " + " WHERE "
                + "BRANCHSORTCODEPK = ? AND BRANCH_COMMANDID=?";

        String SELECT_BRANCH_COMMAND_FROM_PPTB_BRANCH_DETAIL = SELECT + " BRANCH_COMMAND"
                + " from SCHEMA_STRING.PPTB_BRANCH_DETAIL " + " where BRANCHSORTCODEPK = ?";

        /**
         * Six bind values, with branch sort code last.
         */
        String UPDATEACTIVITY = "UPDATE SCHEMA_STRING.PPTB_BRANCH_ACTIVITY" + "  SET "
                + "ACTIVITY=?,ACTIVITY_STATUS=?,ACTIVITY_SUB_STATUS=?,"
                + "RETRYCOUNT=?,LAST_UPDATED=? WHERE  "
                + "BRANCHSORTCODEPK=?";

        /**
         * Same as UPDATEACTIVITY without the ACTIVITY column, so it takes five bind values.
         */
        String UPDATEACTIVITYFROMJOB = "UPDATE SCHEMA_STRING.PPTB_BRANCH_ACTIVITY" + "  SET "
                + "ACTIVITY_STATUS=?,ACTIVITY_SUB_STATUS=?,"
                + "RETRYCOUNT=?,LAST_UPDATED=? WHERE  "
                + "BRANCHSORTCODEPK=?";

        /**
         * Branch sort code is the last of six values here, whereas INSERTBRANCHACTIVITY takes it
         * first, so binders must follow each string's own order.
         */
        String INSERTACTIVITY = "INSERT INTO SCHEMA_STRING.PPTB_BRANCH_ACTIVITY " + " (ACTIVITY,"
                + "ACTIVITY_STATUS,ACTIVITY_SUB_STATUS,RETRYCOUNT,"
                + "LAST_UPDATED ,BRANCHSORTCODEPK) VALUES(?,?,?,?,?,?)";

        String SELECT_ALL_FROM_BRANCH_ACTIVITY = SELECT_STAR_FROM + "SCHEMA_STRING.PPTB_BRANCH_ACTIVITY ";

        /**
         * Matches on both branch sort code and activity, so a row whose activity has since changed
         * is left alone.
         */
        String DC_SIDE_SYNC_UPDATE_BRANCH_ACTIVITY = "UPDATE"
                + " SCHEMA_STRING.PPTB_BRANCH_ACTIVITY SET "
                + "ACTIVITY_STATUS=?, ACTIVITY_SUB_STATUS=?, "
                + "LAST_UPDATED=? WHERE BRANCHSORTCODEPK=? AND "
                + " ACTIVITY=?";

        /**
         * Three bind values: status, sub-status, branch sort code; LAST_UPDATED is left unchanged.
         */
        String DC_SIDE_SYNC_UPDATE_BRANCH_ACTIVITY_FOR_DATABASE_PROBLEM = "UPDATE"
                + " SCHEMA_STRING.PPTB_BRANCH_ACTIVITY SET "
                + "ACTIVITY_STATUS=?, ACTIVITY_SUB_STATUS=? WHERE"
                + " BRANCHSORTCODEPK=?";

        String SELECT_BRANCH_CIDE_AND_BRANCH_NAME_FROM_BFTB_BRANCH = SELECT + " BFBRANCHSORTCODEPK,"
                + "BFBRANCHNAME FROM SCHEMA_STRING.BFTB_BRANCH where " + "BFDEPLOYED='TRUE'";

        /**
         * LEFT JOIN keeps branches that have no activity row; their activity columns come back
         * NULL.
         */
        String SELECTBRANCHDETAILSACTIVITYJOIN = "SELECT A.BRANCH_DETAIL," + "A."
                + "BRANCHSORTCODEPK,B.ACTIVITY,B.ACTIVITY_STATUS," + "B.ACTIVITY_SUB_STATUS "
                + "FROM SCHEMA_STRING.PPTB_BRANCH_DETAIL " + " A LEFT JOIN SCHEMA_STRING."
                + "PPTB_BRANCH_ACTIVITY " + " B ON A.BRANCHSORTCODEPK = B.BRANCHSORTCODEPK";

        // Dummy Test query for checking DB conenction
        String TEST_DB_PNP_CONNECTION = SELECT_STAR_FROM + "SCHEMA_STRING.PPTB_BRANCH_DETAIL";

        // Dummy Test query for checking DB conenction
        String TEST_DB_APP_CONNECTION = SELECT + " COUNT(1) FROM SCHEMA_STRING.BFTB_RESOURCE";

        // Used to insert a branch
        String INSRT_BRANCH_DETAILS = "INSERT INTO SCHEMA_STRING.PPTB_BRANCH_DETAIL" + "  ("
                + "BRANCHSORTCODEPK," + "BRANCH_IP" + ",BRANCH_INST_PORT" + ","
                + "BRANCH_USERNAME" + "," + "BRANCH_PASSWORD" + ",BRANCH_DETAIL) VALUES (?,?,?,?,?,?)";

        /**
         * Six bind values with branch sort code last; the insert counterpart takes it first.
         */
        String UPDATE_BRANCH_DETAILS = "UPDATE SCHEMA_STRING.PPTB_BRANCH_DETAIL"
                + "  SET " + "BRANCH_IP=?, BRANCH_INST_PORT=?," + "BRANCH_USERNAME=?,"
                + "BRANCH_PASSWORD=?,BRANCH_DETAIL=? WHERE  BRANCHSORTCODEPK=?";

        /**
         * Binds bundle id, then application id; branches where the bundle is only YETTOPROVISIONED
         * are left out.
         */
        String CKECKISALREADYINSTALLED = "SELECT BRANCHSORTCODEPK"
                + " FROM SCHEMA_STRING.PPTB_BRANCH_BUNDLE_DETAILS WHERE BUNDLEID=? AND "
                + "APPLICATION_ID =? AND STATUS != 'YETTOPROVISIONED'";

        /**
         * Any bundle status counts here, giving one row per bundle record of the application.
         */
        String CKECKRELEASEISALREADYINSTALLED = "SELECT BRANCHSORTCODEPK"
                + " FROM SCHEMA_STRING.PPTB_BRANCH_BUNDLE_DETAILS WHERE APPLICATION_ID"
                + " =?";

        /**
         * %s holds the branch list, so the two trailing ? shift: with three placeholders in %s,
         * bundle id is parameter 4 and application id is parameter 5.
         */
        String CKECKBUNDLESTATUS = "SELECT BRANCHSORTCODEPK, STATUS"
                + " FROM SCHEMA_STRING.PPTB_BRANCH_BUNDLE_DETAILS WHERE BRANCHSORTCODEPK"
                + " IN (%s) AND BUNDLEID=? AND APPLICATION_ID =?";

        String GET_BUNDLES_WITH_YETTOPROVISIONED_STATUS_FROM_BRANCH_BUNDLE_DETAILS = "SELECT BRANCHSORTCODEPK, BUNDLEID"
                + " FROM SCHEMA_STRING.PPTB_BRANCH_BUNDLE_DETAILS WHERE APPLICATION_ID=? AND STATUS"
                + "='YETTOPROVISIONED'";

    }

    /**
     * Queries that join install history with the audit table, plus application-scoped stamping
     * updates.
     */
    public static interface JOINS {
        /**
         * Smallest audit sequence number among the bound application's bundles in ACTIVE state;
         * NULL when there are none.
         */
        String GET_MIN_SEQ_FOR_APPLICATION = "SELECT MIN(BFSEQNO) FROM SCHEMA_STRING.BFTB_INSTALLER_AUDIT WHERE BFBUNDLER_ID IN ("
                + "SELECT BFBUNDLEIDPK FROM SCHEMA_STRING.BFTB_INSTALL_HISTORY WHERE BFSTATE ='ACTIVE' AND BFAPPLICATION_ID = ?" + ")";

        /**
         * Comma join with its conditions in WHERE; the IN list accepts both spellings of release,
         * and the audit side is matched on both bundle id and application id.
         */
        String RELEASE_INSTALLED_QUERY = "SELECT A.BFBUNDLEIDPK,A.BFRELEASETAG ,B.BFBUNDLE_TYPE FROM SCHEMA_STRING.BFTB_INSTALL_HISTORY A"
                + " , SCHEMA_STRING.BFTB_INSTALLER_AUDIT B WHERE B.BFBUNDLE_TYPE IN ('release','RELEASE')"
                + " AND A.BFAPPLICATION_ID = ? AND B.BFSTATUS='SUCCESS"
                + "' AND A.BFBUNDLEIDPK=B.BFBUNDLER_ID AND A."
                + "BFAPPLICATION_ID=B.BFAPPLICATION_ID";

        /**
         * Same join as above, keyed on ACTIVE history instead of release type; a bundle with
         * several successful audit rows yields one row per audit row.
         */
        String ACTIVEBUNDLEIDSELECTION = "SELECT A.BFBUNDLEIDPK,A.BFRELEASETAG ,B.BFBUNDLE_TYPE FROM SCHEMA_STRING.BFTB_INSTALL_HISTORY A"
                + " , SCHEMA_STRING.BFTB_INSTALLER_AUDIT B WHERE A.BFSTATE = 'ACTIVE' AND A.BFAPPLICATION_ID = ? AND B.BFSTATUS='"
                + "SUCCESS' AND A.BFBUNDLEIDPK=B.BFBUNDLER_ID " + "AND A."
                + "BFAPPLICATION_ID=B.BFAPPLICATION_ID";

        /*
         * ORDER BY DESC will give the highest sequence number first
         */
        String APPLICATION_COMPATIBILITY_CHECK_SQL = "SELECT BFAUDIT.BFBUNDLER_ID FROM SCHEMA_STRING.BFTB_INSTALLER_AUDIT "
                + " BFAUDIT INNER JOIN SCHEMA_STRING.BFTB_INSTALL_HISTORY " + " HISTORY ON BFAUDIT.BFBUNDLER_ID"
                + "=HISTORY.BFBUNDLEIDPK WHERE BFAUDIT.BFAPPLICATION_ID=HISTORY."
                + "BFAPPLICATION_ID AND BFAUDIT.BFOPERATION_TYPE='install"
                + "' and BFAUDIT.BFAPPLICATION_ID=?" + " " + " AND BFAUDIT."
                + "BFBUNDLE_TYPE in ('release', 'RELEASE')" + " AND BFAUDIT."
                + "BFSTATUS='SUCCESS'" + " and HISTORY.BFSTATE IN ('"
                + "ACTIVE', 'PROVISIONED')" + " ORDER BY BFAUDIT.BFSEQNO DESC";

        /**
         * Unlike the ProvisionQueryConstants version, this is schema-qualified, limited to one
         * application's rows and leaves BFAPPLICATIONID alone; all three ? take application ids.
         * More than one ACTIVE history row makes a scalar subquery fail.
         */
        String CODERESOURCE_UPDATE_WITHTIMEANDVERSION = "UPDATE SCHEMA_STRING.BFTB_CODERESOURCE SET"
                + " BFDATEPUBLISHED=(SELECT BFENDTIME FROM SCHEMA_STRING.BFTB_INSTALL_HISTORY"
                + " WHERE BFSTATE='ACTIVE' AND BFAPPLICATION_ID = "
                + "?), BFSCMVERSION=(SELECT BFRELEASETAG FROM "
                + "SCHEMA_STRING.BFTB_INSTALL_HISTORY WHERE BFSTATE='ACTIVE' AND "
                + "BFAPPLICATION_ID = ?)" + " WHERE "
                + "BFSCMVERSION='UNVERSIONED' AND BFAPPLICATIONID=? ";

        /**
         * Resource counterpart, which sets BFLASTPUBLISHED; it takes the same three bind values.
         */
        String RESOURCE_UPDATE_WITHTIMEANDVERSION = "UPDATE SCHEMA_STRING.BFTB_RESOURCE SET "
                + "BFLASTPUBLISHED =(SELECT BFENDTIME FROM SCHEMA_STRING.BFTB_INSTALL_HISTORY"
                + " WHERE BFSTATE='ACTIVE' AND BFAPPLICATION_ID = "
                + "?),BFSCMVERSION=(SELECT BFRELEASETAG FROM "
                + "SCHEMA_STRING.BFTB_INSTALL_HISTORY WHERE BFSTATE='ACTIVE' AND "
                + "BFAPPLICATION_ID = ?) WHERE "
                + "BFSCMVERSION='UNVERSIONED' AND BFAPPLICATIONID=? ";

    }

    public static interface MULTINODE {
        /**
         * This SELECT hides the outer SqlSatementConstants.SELECT within MULTINODE; ORDER BY
         * BFIDPK returns nodes in key order.
         */
        String SELECT = "SELECT BFIDPK, BFNODENAME, "
                + "BFIPADDRESS, BFCONNECTORPORT, BFADAPTORPORT, "
                + "BFREPLICATE, BFHOSTRPORT, BFINSTALLLOCATION, "
                + "BFUSERNAME,BFPASSWORD, BFSTATUS FROM SCHEMA_STRING.BFTB_INSTALLER_NODECONFIG "
                + "ORDER BY BFIDPK";

        /**
         * Eleven bind values in the listed column order, BFIDPK first.
         */
        String INSERT = "INSERT INTO SCHEMA_STRING.BFTB_INSTALLER_NODECONFIG (BFIDPK, BFNODENAME, "
                + "BFIPADDRESS, BFCONNECTORPORT, BFADAPTORPORT, "
                + "BFREPLICATE, BFHOSTRPORT, BFINSTALLLOCATION, "
                + "BFUSERNAME,BFPASSWORD, BFSTATUS) " + " VALUES (?,?,?,?,?,?,?,?,?,?,?)";

        /**
         * Bind order differs from INSERT: BFSTATUS comes before user name and password, and BFIDPK
         * is last.
         */
        String UPDATE = "UPDATE SCHEMA_STRING.BFTB_INSTALLER_NODECONFIG SET "
                + "BFNODENAME = ? , BFIPADDRESS = ?, BFCONNECTORPORT = ?, "
                + "BFADAPTORPORT = ?, BFREPLICATE = ?, BFHOSTRPORT = ?, "
                + "BFINSTALLLOCATION = ?, BFSTATUS = ? ,BFUSERNAME = ?, BFPASSWORD = ? "
                + "WHERE BFIDPK = ? ";

        String UPDATE_INSTALLATION_STATUS = "UPDATE SCHEMA_STRING.BFTB_INSTALLER_NODECONFIG "
                + "SET BFSTATUS = ? " + "WHERE BFIDPK = ? ";

        /**
         * Removes every node row.
         */
        String DELETE_ALL = "DELETE FROM SCHEMA_STRING.BFTB_INSTALLER_NODECONFIG";

        String DELETE = "DELETE FROM SCHEMA_STRING.BFTB_INSTALLER_NODECONFIG WHERE BFIDPK"
                + " = ? ";

        String COUNT_ROWS_IN_BFTB_INSTALLER_NODECONFIG = "SELECT COUNT(*) FROM SCHEMA_STRING.BFTB_INSTALLER_NODECONFIG";
    }

    public static interface INSTALLER_HISTORY {
        String SELECT_FROM_INSTALL_HISTORY = "SELECT BFAPPLICATION_ID, BFBUNDLEIDPK, "
                + "BFSTATE from SCHEMA_STRING.BFTB_INSTALL_HISTORY";

        /**
         * Binds state first, then application id.
         */
        String SELECT = "SELECT BFBUNDLEIDPK FROM SCHEMA_STRING.BFTB_INSTALL_HISTORY WHERE "
                + "BFSTATE =? AND BFAPPLICATION_ID = ?";

        /**
         * Binds bundle id, then application id.
         */
        String FETCH_SELECT = "SELECT BFSTATE FROM SCHEMA_STRING.BFTB_INSTALL_HISTORY WHERE BFBUNDLEIDPK =? AND BFAPPLICATION_ID = ?";

        String SELECT_DISTINCT_APPLICATION_ID = "SELECT DISTINCT BFAPPLICATION_ID FROM SCHEMA_STRING.BFTB_INSTALL_HISTORY";

        /**
         * State is fixed to ACTIVE; only the application id is bound.
         */
        String ACTIVE_BUNDLE_ID_QUERY = "SELECT BFBUNDLEIDPK FROM SCHEMA_STRING.BFTB_INSTALL_HISTORY WHERE BFSTATE = "
                + "'"
                + "ACTIVE" + "'" + " AND BFAPPLICATION_ID = " + "?";

        String YET_TO_BE_PROVISIONED = "SELECT BFBUNDLEIDPK FROM SCHEMA_STRING.BFTB_INSTALL_HISTORY WHERE BFSTATE = "
                + "'"
                + "YETTOPROVISIONED" + "'" + " AND BFAPPLICATION_ID = " + "?";

        String GET_APPLICATION_ID = "SELECT BFAPPLICATION_ID ,BFRELEASETAG FROM SCHEMA_STRING.BFTB_INSTALL_HISTORY WHERE BFBUNDLEIDPK=?";

        /**
         * Selects the same rows as YET_TO_BE_PROVISIONED.
         */
        String GETUNPROVISIONEDBUNDLES = "Select BFBUNDLEIDPK FROM SCHEMA_STRING.BFTB_INSTALL_HISTORY"
                + " WHERE BFSTATE='YETTOPROVISIONED' AND BFAPPLICATION_ID =?";
        
        /**
         * Returns the bundle id and state of every history row of the application whose state is
         * not PROVISIONED.
         */
        String SELECT_SCM_VERSION_AND_STATE = "SELECT BFBUNDLEIDPK, BFSTATE FROM " +
        		"SCHEMA_STRING.BFTB_INSTALL_HISTORY WHERE BFSTATE !='PROVISIONED' " +
        				"AND BFAPPLICATION_ID=? ";
    }

    public static interface INSTALLER_AUDIT_DETAIL {
        String SELECT_ALL = "SELECT  * FROM SCHEMA_STRING.BFTB_INSTALLER_AUDITDTL";

        /**
         * MAX gives NULL on an empty table, which a caller deriving the next number must treat as
         * having no rows yet.
         */
        String SELECT_NEXT_SEQNO = "SELECT MAX(BFSEQNO) FROM SCHEMA_STRING.BFTB_INSTALLER_AUDITDTL";

        /**
         * Highest attempt count for the bound bundle; NULL when the bundle has no detail rows.
         */
        String SELECT_PREVIOUS_INSTALL_ATTEMPTS = "SELECT MAX(BFINSTALL_ATTEMPTS) FROM SCHEMA_STRING.BFTB_INSTALLER_AUDITDTL WHERE "
                + "BFBUNDLER_ID = ?";

        /**
         * Binds bundle id, then site.
         */
        String SELECT = "SELECT   BFSEQNO, BFBUNDLER_ID, "
                + "BFOPERATION_TYPE, BFCOMPONENT_NAME, BFACTIVITY, "
                + "BFUSER_ID, BFAPPLICATION_ID, BFBUNDLE_TYPE, "
                + "BFAPP_SITE, BFSTART_TIME, BFEND_TIME,"
                + "VERSIONNUM, BFSTATUS,BFINSTALL_ATTEMPTS, BFSUMMARY"
                + " FROM SCHEMA_STRING.BFTB_INSTALLER_AUDITDTL  WHERE BFBUNDLER_ID = ? AND "
                + "BFAPP_SITE = ?";

        String GET_INSTALLER_AUDITDETAIL_WITH_BUNDLE_ID = "SELECT  * FROM SCHEMA_STRING.BFTB_INSTALLER_AUDITDTL WHERE "
                + "BFBUNDLER_ID=?";

        String GET_BFTB_INSTALLER_AUDITDTL = "SELECT BFBUNDLER_ID,BFUSER_ID,BFBUNDLE_TYPE, BFAPP_SITE,BFSTART_TIME,BFEND_TIME FROM SCHEMA_STRING.BFTB_INSTALLER_AUDITDTL";

        /**
         * COUNT of a column skips rows where BFGUI_IDPK is NULL.
         */
        String GET_COUNT_FROM_BFTB_INSTALLER_AUDITDTL = "SELECT COUNT(BFGUI_IDPK) FROM SCHEMA_STRING.BFTB_INSTALLER_AUDITDTL WHERE BFBUNDLER_ID=?";

        /**
         * Binds bundle id, activity, operation type.
         */
        String FETCH_AUDIT_DTL = "SELECT BFSEQNO,BFCOMPONENT_NAME,  BFUSER_ID, BFAPPLICATION_ID, BFBUNDLE_TYPE," +
        		" BFAPP_SITE, BFSTART_TIME, BFEND_TIME," + "VERSIONNUM, BFSTATUS" +
        		",BFINSTALL_ATTEMPTS, BFSUMMARY FROM SCHEMA_STRING.BFTB_INSTALLER_AUDITDTL WHERE "
                + "BFBUNDLER_ID = ? AND BFACTIVITY = ? AND BFOPERATION_TYPE = ? ";

        /**
         * Fifteen bind values in the listed column order; VERSIONNUM is not set here.
         */
        String INSERT = "INSERT INTO SCHEMA_STRING.BFTB_INSTALLER_AUDITDTL (BFGUI_IDPK, BFSEQNO, BFBUNDLER_ID, BFOPERATION_TYPE, BFCOMPONENT_NAME,"
                + " BFACTIVITY , BFUSER_ID, BFAPPLICATION_ID, BFBUNDLE_TYPE, BFAPP_SITE, BFSTART_TIME, BFEND_TIME, BFSTATUS, BFINSTALL_ATTEMPTS,BFSUMMARY"
                + ") " + "values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

        String UPDATE_BY_PK = "UPDATE SCHEMA_STRING.BFTB_INSTALLER_AUDITDTL SET BFEND_TIME = ?, BFSTATUS = ?"
                + " WHERE BFGUI_IDPK = ?";

        /**
         * Seven bind values: end time, status, summary, then bundle id, activity, operation type
         * and attempt number, so each attempt's row is updated separately.
         */
        String UPDATE = "UPDATE SCHEMA_STRING.BFTB_INSTALLER_AUDITDTL SET BFEND_TIME = ?, BFSTATUS = ?" + ","
                + "BFSUMMARY =?" + " WHERE BFBUNDLER_ID = ? AND BFACTIVITY = ? AND BFOPERATION_TYPE = ? AND "
                + "BFINSTALL_ATTEMPTS = ?";
        
        /**
         * Reads BFTB_INSTALLER_AUDIT, not the detail table, and returns the activity of each
         * successful audit row of the bundle.
         */
        String CHECK_FOR_DB_REVERT = "SELECT BFACTIVITY" +
        		" FROM SCHEMA_STRING.BFTB_INSTALLER_AUDIT WHERE  " +
        		"BFBUNDLER_ID=? AND " +
        		"BFSTATUS='SUCCESS'";
        
        /**
         * Finds the newest successful FILE or FILEANDDB install of an application made before its
         * ACTIVE bundle was installed. The innermost query takes the lowest sequence number of the
         * ACTIVE bundle's successful installs, and the middle one takes the highest qualifying
         * sequence below it. Example: with file installs at 3 and 5 and the ACTIVE bundle
         * installed at 7, it picks 5 and returns that row's bundle id. All three ? take the
         * application id; with no earlier match, MAX is NULL and no row returns.
         */
        String CHECK_FOR_ACTIVE_BUNDLE = "SELECT BFBUNDLER_ID" +
        		" FROM SCHEMA_STRING.BFTB_INSTALLER_AUDIT WHERE" +
        		" BFSEQNO = (SELECT MAX(BFSEQNO) FROM SCHEMA_STRING.BFTB_INSTALLER_AUDIT " +
        		"WHERE BFAPPLICATION_ID = ?" +
        		" AND BFSTATUS = 'SUCCESS'" +
        		" AND BFOPERATION_TYPE = 'install'" +
        		" AND BFACTIVITY IN ('FILEANDDB','FILE')" + " AND BFSEQNO < " +
        		      			 "(SELECT MIN(BFSEQNO) FROM (SELECT bia.BFSEQNO " +
        		      			 "FROM SCHEMA_STRING.BFTB_INSTALL_HISTORY bih INNER JOIN SCHEMA_STRING.BFTB_INSTALLER_AUDIT bia ON " +
        		      			 "bia.BFBUNDLER_ID = bih.BFBUNDLEIDPK WHERE bih.BFAPPLICATION_ID = ?" +
        		      			 " AND bih.BFSTATE = 'ACTIVE'" +
        		      			 " AND bia.BFOPERATION_TYPE = 'install'" +
        		      			 " AND bia.BFAPPLICATION_ID = ?" +
        		      			 " AND bia.bfstatus='SUCCESS')))";
        
    }

    public static interface INSTALLER_AUDIT {
        String GET_INSTALLED_APPLICATIONS = "SELECT A.BFBUNDLER_ID,A.BFAPPLICATION_ID ,A.BFSTATUS FROM SCHEMA_STRING.BFTB_INSTALLER_AUDIT A  ";

        /**
         * Successful operations of one application, in ascending sequence order.
         */
        String SELECT_SUCCESSFUL_OPERATIONS_FROM_AUDIT_TABLE_FILTER_BY_APPLICATIONID = "SELECT "
                + "BFBUNDLER_ID, BFOPERATION_TYPE FROM " + "SCHEMA_STRING.BFTB_INSTALLER_AUDIT" + " "
                + "WHERE BFSTATUS='SUCCESS' and BFAPPLICATION_ID=?"
                + " order by BFSEQNO";

        /**
         * NULL when the audit table is empty.
         */
        String AUDIT_FILE_NEXTSEQNO = "SELECT MAX(BFSEQNO) FROM SCHEMA_STRING.BFTB_INSTALLER_AUDIT";

        String FETCH_BFTYPE_SELECT = "SELECT BFAPPLICATION_ID,BFBUNDLE_TYPE FROM SCHEMA_STRING.BFTB_INSTALLER_AUDIT WHERE BFBUNDLER_ID =? AND BFOPERATION_TYPE=?";

        String GET_AUDIT = "SELECT BFAPPLICATION_ID,BFBUNDLER_ID,BFOPERATION_TYPE,BFBUNDLE_TYPE,BFSTATUS FROM SCHEMA_STRING.BFTB_INSTALLER_AUDIT WHERE BFOPERATION_TYPE='Activate' ORDER BY BFSEQNO ";

        String SELECT_METAINFO_BLOB_FROM_DB = "SELECT BFMETAINFO_FILE FROM SCHEMA_STRING.BFTB_INSTALLER_AUDIT WHERE BFOPERATION_TYPE"
                + " =? AND BFBUNDLER_ID = ?";

        String GET_COUNT_AUDIT = "SELECT COUNT(BFGUI_IDPK) FROM SCHEMA_STRING.BFTB_INSTALLER_AUDIT WHERE BFOPERATION_TYPE='Activate'";

        String MIN_SEQ_BUNDLE_ID_QUERY = "SELECT MIN(BFSEQNO) FROM SCHEMA_STRING.BFTB_INSTALLER_AUDIT WHERE BFBUNDLER_ID = ?";

        /**
         * Binds bundle id, then application id; limited to successful install rows.
         */
        String GET_BUNDLE_TYPE = "SELECT BFBUNDLE_TYPE FROM SCHEMA_STRING.BFTB_INSTALLER_AUDIT WHERE BFBUNDLER_ID=? AND BFSTATUS='SUCCESS'"
                + " AND BFAPPLICATION_ID=? AND BFOPERATION_TYPE='install'";

        /**
         * Four bind values: bundle type, bundle id, operation type, application id.
         */
        String AUDIT_FILE_MAXSEQNO_FOR_BUNDLEID = "SELECT MAX(BFSEQNO) FROM SCHEMA_STRING.BFTB_INSTALLER_AUDIT where BFBUNDLE_TYPE"
                + " = ? AND BFBUNDLER_ID = ? AND BFOPERATION_TYPE = ? AND BFAPPLICATION_ID = ?";

        String FETCH_AUDIT_SELECT = "SELECT BFBUNDLER_ID, BFSEQNO,BFUSER_ID , BFAPPLICATION_ID, BFBUNDLE_TYPE,BFAPP_SITE , BFSTART_TIME, "
                + "BFEND_TIME," + "VERSIONNUM" + ", "
                + " BFSTATUS FROM SCHEMA_STRING.BFTB_INSTALLER_AUDIT WHERE BFBUNDLER_ID =? AND BFOPERATION_TYPE=?";

        String SELECT_ORDERED = "SELECT BFBUNDLER_ID,BFUSER_ID,BFBUNDLE_TYPE, BFAPP_SITE,BFSTART_TIME,BFEND_TIME FROM SCHEMA_STRING.BFTB_INSTALLER_AUDIT ORDER BY BFSEQNO";

        /**
         * The second ? is an exclusive sequence bound: passing 7 returns bundles at sequences
         * below 7, oldest first. Both spellings of release and patch match.
         */
        String GET_LIST_OF_BUNDLES_FOR_APPLICATION = "SELECT BFBUNDLER_ID FROM "
                + " SCHEMA_STRING.BFTB_INSTALLER_AUDIT WHERE BFBUNDLE_TYPE IN ('release','patch','RELEASE','PATCH') AND BFOPERATION_TYPE"
                + "='install' AND BFAPPLICATION_ID=? AND BFSTATUS='SUCCESS' AND BFSEQNO < ? ORDER BY BFSEQNO";

        /**
         * Thirteen bind values in column order, with BFMETAINFO_FILE eleventh and BFACTIVITY last.
         */
        String INSERT = "INSERT INTO SCHEMA_STRING.BFTB_INSTALLER_AUDIT (BFGUI_IDPK , BFSEQNO, BFBUNDLER_ID, "
                + "BFOPERATION_TYPE, BFUSER_ID , BFAPPLICATION_ID, BFBUNDLE_TYPE, "
                + "BFAPP_SITE, BFSTART_TIME, BFEND_TIME, "
                + "BFMETAINFO_FILE, BFSTATUS, BFACTIVITY) VALUES "
                + "(?,?,?,?,?,?,?,?,?,?,?,?,?)";

        /**
         * Six bind values: new status, then bundle type, bundle id, application id, operation type
         * and sequence number.
         */
        String UPDATE_STATUS = "UPDATE SCHEMA_STRING.BFTB_INSTALLER_AUDIT SET BFSTATUS"
                + " = ? WHERE BFBUNDLE_TYPE" + " = ? " + " AND BFBUNDLER_ID = ? " + " AND BFAPPLICATION_ID = ? AND BFOPERATION_TYPE = ? "
                + "AND BFSEQNO = ?";

        /**
         * Same statement and bind order as UPDATE_STATUS.
         */
        String UPDATE_STATUS_FOR_REVERT = "UPDATE SCHEMA_STRING.BFTB_INSTALLER_AUDIT SET BFSTATUS"
                + " = ? WHERE BFBUNDLE_TYPE" + " = ? AND BFBUNDLER_ID = ? AND BFAPPLICATION_ID = ? AND BFOPERATION_TYPE = ? "
                + "AND BFSEQNO = ?";

        /**
         * Binds application id, then bundle id; both spellings of install match.
         */
        String CHECK_BUNDLE_HAS_ONLY_DB_CHANGES = "SELECT BFACTIVITY FROM SCHEMA_STRING.BFTB_INSTALLER_AUDIT WHERE  "
                + "BFAPPLICATION_ID=? AND BFBUNDLER_ID=? AND BFOPERATION_TYPE " +
                "IN ('INSTALL','install') AND BFSTATUS IN ('SUCCESS', '')";

        /**
         * Seven bind values: status and metainfo file, then the same five keys as UPDATE_STATUS.
         */
        String UPDATE_FROM_PROVISION = "UPDATE SCHEMA_STRING.BFTB_INSTALLER_AUDIT SET BFSTATUS"
                + " = ?, BFMETAINFO_FILE=? WHERE BFBUNDLE_TYPE" + " = ? " + " AND BFBUNDLER_ID = ? "
                + " AND BFAPPLICATION_ID = ? AND BFOPERATION_TYPE = ? AND BFSEQNO = ?";

        /**
         * Marks the bundle's newest successful audit row as CANCEL; binds bundle id, then
         * application id. With no successful row, the subquery is NULL and nothing changes.
         */
        String UPDATE_TO_CANCEL = "UPDATE SCHEMA_STRING.BFTB_INSTALLER_AUDIT SET BFSTATUS"
                + "='CANCEL'" + " where BFSEQNO=(SELECT MAX(BFSEQNO) FROM"
                + " SCHEMA_STRING.BFTB_INSTALLER_AUDIT WHERE BFBUNDLER_ID=?" + " and BFAPPLICATION_ID=?"
                + " and BFSTATUS='SUCCESS')";
    }

    public static interface COMPONENT_VERSION_HISTORY {
        /**
         * Eleven bind values in the listed column order.
         */
        String INSERT = "INSERT INTO SCHEMA_STRING.BFTB_COMPONENTVERSIONHISTORY (BFCOMPONENTVERSION,BFMODIFIEDDATE,"
                + "BFDESCRIPTION,BFCOMPONENTHISTORYPK,BFUSERNAME,BFMODULEID,BFCOMPONENTID,VERSIONNUM,BFPATCHID,BFSCMVERSION,BFAPPLICATIONID) "
                + " VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }

    public static interface COMPONENT_VERSION {
        /**
         * One bind value, the component key.
         */
        String FETCH_PKCOMP = "SELECT"
                + " BFCOMPONENTVERSION,BFMODIFIEDDATE,BFMODULEID,BFPATCHID,BFSCMVERSION,BFAPPLICATIONID FROM SCHEMA_STRING.BFTB_COMPONENTVERSION WHERE BFCOMPONENTIDPK =? ";

        /**
         * As written it has no WHERE clause, so run alone it reads every component version row.
         */
        String FETCH_SQL = "SELECT BFCOMPONENTVERSION,BFMODIFIEDDATE,BFCOMPONENTIDPK,BFMODULEID,BFPATCHID,BFSCMVERSION,BFAPPLICATIONID,BFRELEASEVERSION" +
        		" FROM SCHEMA_STRING.BFTB_COMPONENTVERSION ";

        /**
         * Components of the bound application.
         */
        String SELECT_INSTALLER_COMP_BY_APP = "SELECT BFCOMPONENTIDPK, BFCOMPONENTNAME, "
                + "BFCOMPONENTDESCRIPTION, BFCOMPONENTVERSION, BFBUNDLEVERSION, BFSCMVERSION "
                + " FROM SCHEMA_STRING.BFTB_COMPONENTVERSION WHERE BFAPPLICATIONID = ?";

        /**
         * Binds application id, then bundle version.
         */
        String SELECT_ON_APP_ID_AND_BUNDLE_VERSION = "SELECT * FROM SCHEMA_STRING.BFTB_COMPONENTVERSION WHERE BFAPPLICATIONID=? "
                + "AND BFBUNDLEVERSION=?";

        /**
         * Nine bind values in the listed column order.
         */
        String INSERT = "INSERT INTO SCHEMA_STRING.BFTB_COMPONENTVERSION (BFCOMPONENTVERSION,BFMODIFIEDDATE,"
                + "BFCOMPONENTIDPK,BFMODULEID,VERSIONNUM,BFPATCHID,BFSCMVERSION,BFAPPLICATIONID,BFRELEASEVERSION)  VALUES (?,?,?,?,?,?,?,?,?)";

        /**
         * Eight bind values with the component key last; BFMODULEID comes after the application id
         * here, unlike in INSERT.
         */
        String UPDATE = "UPDATE SCHEMA_STRING.BFTB_COMPONENTVERSION SET BFCOMPONENTVERSION = ? ,BFMODIFIEDDATE = ? ,BFPATCHID = ? ,BFSCMVERSION = ? ,"
                + "BFAPPLICATIONID =? ,BFMODULEID= ?,BFRELEASEVERSION=? WHERE BFCOMPONENTIDPK =? ";
    }
}
