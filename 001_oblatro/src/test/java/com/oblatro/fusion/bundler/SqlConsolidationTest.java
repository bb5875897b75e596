/*
 * Builds two release bundles, app_1.0.bfj and app_1.1.bfj, from tags whose upgrade scripts differ
 * only in the tag text. Each bundle is unzipped and its upgrade SQL files are gathered with
 * SqlConsolidationUtil. The gathered files are then combined into one folder. The test expects one
 * file per database type, holding each bundle's name followed by its scripts, in the order of
 * bundleNames.
 */
package com.oblatro.fusion.bundler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.oblatro.fusion.bundler.consoldate.bundle.SqlConsolidationUtil;
import com.oblatro.fusion.utils.logger.LoggerResource;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The upgrade scripts of two release bundles, combined per database type as
 * SqlConsolidationUtil.main chains its calls.
 */
public class SqlConsolidationTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void upgradeScriptsOfBundlesAreCombinedPerDatabaseTypeInBundleOrder() throws Exception {
        // One fixture serves both tags and both runs.
        BundlerFixture fixture = new BundlerFixture(temp.getRoot());
        String definition = "<releaseBundle application=\"APP\"><component group=\"database\" scriptType=\"ddl\" activity=\"dbupgrade\""
            + " seqNo=\"4\" bundlepath=\"db\" destination=\"db\" signRequired=\"false\"><resourceMapping>"
            + "<scmpath name=\"upgrades\" classifier=\"folder\" resourceloc=\"/db/upgrades\"/></resourceMapping></component>"
            + "<component group=\"version\" seqNo=\"9\" bundlepath=\"bin/version\" destination=\"version\" signRequired=\"false\">"
            + "<resourceMapping><scmpath name=\"version\" classifier=\"file\" resourceloc=\"/bin/version/version.xml\"/>"
            + "</resourceMapping></component></releaseBundle>";
        List<String> bundles = new ArrayList<String>();
        // Each pass tags the same paths with new text and sets BUNDLE_VERSION to the tag, so the
        // bundles land in different files; bundles keeps them in run order.
        for (String tag : Arrays.asList("1.0", "1.1")) {
            fixture.tag("bin", tag, "bin/version/version.xml", "<version><component id=\"db\"/></version>",
                "db/upgrades/001/create_ORA_001.sql", "ora " + tag + " a;", "db/upgrades/002/alter_ORA_002.sql", "ora " + tag + " b;",
                "db/upgrades/001/create_DB2_001.sql", "db2 " + tag + ";");
            fixture.set("SCM_SOURCE_TAG", tag, "BUNDLE_VERSION", tag).configure(definition);
            String log = fixture.run("CreateReleaseBundle");
            assertTrue(log, log.contains(LoggerResource.getMessage("1015")));
            bundles.add(fixture.bundle().getPath());
        }

        Map<String, List<File>> map = new HashMap<String, List<File>>();
        List<String> bundleNames = new ArrayList<String>();
        for (String bundle : bundles) {
            // The text after the last '/', e.g. app_1.0.bfj, which becomes the folder
            // extracted/app_1.0.
            String bundleName = bundle.substring(bundle.lastIndexOf("/") + 1);
            String extractLoc = temp.getRoot() + "/extracted/" + bundleName.substring(0, bundleName.lastIndexOf("."));
            new File(extractLoc).mkdirs();
            // The bundle is unzipped first, because the files are then read from the extraction
            // folder.
            BundlerFixture.exec(temp.getRoot(), "unzip", "-q", bundle, "-d", extractLoc);
            // The upgrade paths come from the bundle file itself and are resolved against
            // extractLoc.
            List<String> paths = SqlConsolidationUtil.getUpgradeSqlPathFromBundle(bundle);
            bundleNames.add(bundleName);
            // The HashMap has no order, so bundleNames carries the bundle order for
            // combineSqlFiles.
            map.put(bundleName, SqlConsolidationUtil.getUpgradeSqlFilesFromBundle(extractLoc, paths));
        }
        File destination = temp.newFolder("combined");
        SqlConsolidationUtil.combineSqlFiles(map, destination.getPath(), bundleNames);

        String[] names = destination.list();
        // File.list gives no fixed order, so the names are sorted before comparing.
        Arrays.sort(names);
        assertEquals(Arrays.asList("4_upgrades_consolidated_sql_db2.sql", "4_upgrades_consolidated_sql_oracle.sql"), Arrays.asList(names));
        String oracle = new String(Files.readAllBytes(new File(destination, "4_upgrades_consolidated_sql_oracle.sql").toPath()), StandardCharsets.UTF_8);
        String db2 = new String(Files.readAllBytes(new File(destination, "4_upgrades_consolidated_sql_db2.sql").toPath()), StandardCharsets.UTF_8);
        // Expected order: name of bundle 1.0, its 001 and 002 scripts, then the same for 1.1.
        int[] at = { oracle.indexOf("app_1.0.bfj"), oracle.indexOf("ora 1.0 a;"), oracle.indexOf("ora 1.0 b;"),
            oracle.indexOf("app_1.1.bfj"), oracle.indexOf("ora 1.1 a;"), oracle.indexOf("ora 1.1 b;") };
        // Each position must exist and come before the next; the last one comes after a found
        // position, so it exists too.
        for (int i = 1; i < at.length; i++) {
            assertTrue(oracle, at[i - 1] >= 0 && at[i - 1] < at[i]);
        }
        // The DB2 file holds 1.0 before 1.1 and no Oracle text.
        assertTrue(db2, db2.indexOf("db2 1.0;") >= 0 && db2.indexOf("db2 1.0;") < db2.indexOf("db2 1.1;") && !db2.contains("ora"));
    }
}
