/*
 * Tag 1.0 of bin holds a class file, a config file, a script, Oracle and DB2 upgrade scripts in
 * two numbered folders, and a version.xml naming five components. Each test builds a definition
 * from component strings plus VERSION and runs a chain. It then checks either for success message
 * 1015 and the bundle contents, or for a refusal message with 1015 and the bundle absent. One test
 * also checks jarsigner verification of the bundle and of the jar inside it.
 */
package com.oblatro.fusion.bundler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.oblatro.fusion.bundler.exception.ApplicationException;
import com.oblatro.fusion.utils.logger.LoggerResource;

import java.io.File;
import java.io.FileInputStream;
import java.util.Map;
import java.util.jar.JarInputStream;
import java.util.jar.Manifest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * BundlerMain CreateReleaseBundle from a tag of a Subversion repository.
 */
public class ReleaseBundleTest {

    /**
     * Appended last to every definition that definition() builds.
     */
    private static final String VERSION = "<component group=\"version\" seqNo=\"9\" bundlepath=\"bin/version\" destination=\"version\" signRequired=\"false\">"
        + "<resourceMapping><scmpath name=\"version\" classifier=\"file\" resourceloc=\"/bin/version/version.xml\"/></resourceMapping></component>";

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private BundlerFixture fixture;

    @Before
    public void setUp() throws Exception {
        fixture = new BundlerFixture(temp.getRoot());
        // The class file holds plain text; the test only checks that it lands inside the packed
        // jar.
        fixture.tag("bin", "1.0", "bin/classes/com/app/Main.class", "classbytes", "config/app.properties", "a=1",
            "scripts/run.sh", "echo run", "db/upgrades/001/create_ORA_001.sql", "create ora 1;",
            "db/upgrades/001/create_DB2_001.sql", "create db2 1;", "db/upgrades/002/alter_ORA_002.sql", "alter ora 2;",
            "bin/version/version.xml", "<version><component id=\"lib\"/><component id=\"conf\"/><component id=\"scripts\"/>"
                + "<component id=\"db\"/><component id=\"src\"/></version>");
    }

    /**
     * Components are joined in the order given, with VERSION after them.
     */
    private static String definition(String... components) {
        return "<releaseBundle application=\"APP\">" + String.join("", components) + VERSION + "</releaseBundle>";
    }

    /**
     * Each component built here has exactly one scmpath.
     */
    private static String component(String attributes, String scmpath) {
        return "<component " + attributes + "><resourceMapping><scmpath " + scmpath + "/></resourceMapping></component>";
    }

    @Test
    public void releaseBundleIsLaidOutSignedAndVerified() throws Exception {
        // A jar classifier packs its folder into lib/<name>.jar, a file classifier lands directly
        // under bundlepath, and a folder classifier lands under bundlepath/<name>/.
        fixture.configure(definition(
            component("group=\"binary\" seqNo=\"1\" bundlepath=\"lib\" destination=\"lib\" signRequired=\"true\"",
                "name=\"app-core\" classifier=\"jar\" resourceloc=\"/bin/classes\""),
            component("group=\"config\" seqNo=\"2\" bundlepath=\"conf\" destination=\"conf\" signRequired=\"false\"",
                "name=\"app\" classifier=\"file\" resourceloc=\"/config/app.properties\""),
            component("group=\"scripts\" seqNo=\"3\" bundlepath=\"scripts\" destination=\"scripts\" signRequired=\"false\"",
                "name=\"tools\" classifier=\"folder\" resourceloc=\"/scripts\""),
            // A signed folder whose folder holds only a subfolder.
            component("group=\"binary\" seqNo=\"5\" bundlepath=\"lib\" destination=\"lib\" signRequired=\"true\"",
                "name=\"ext\" classifier=\"folder\" resourceloc=\"/db\"")));

        // Signing uses the keystore and alias that the fixture created.
        String log = fixture.run("CreateReleaseBundle");

        assertTrue(log, log.contains(LoggerResource.getMessage("1015")));
        Map<String, String> entries = fixture.entries();
        assertEquals("a=1", entries.get("conf/app.properties"));
        assertEquals("echo run", entries.get("scripts/tools/run.sh"));
        assertTrue(entries.containsKey("bundleDefinition.xml"));
        assertTrue(entries.containsKey("bin/version/version.xml"));
        assertTrue(entries.containsKey("lib/app-core.jar"));
        // A folder keeps its subpaths: /db/upgrades/001/x becomes lib/ext/upgrades/001/x.
        assertEquals("create ora 1;", entries.get("lib/ext/upgrades/001/create_ORA_001.sql"));
        try (JarInputStream bundle = new JarInputStream(new FileInputStream(fixture.bundle()))) {
            Manifest manifest = bundle.getManifest();
            // The test expects Manifest-Version to carry BUNDLE_VERSION 1.0.0 and SCMVersion to
            // carry the tag 1.0.
            assertEquals("1.0.0", manifest.getMainAttributes().getValue("Manifest-Version"));
            assertEquals("1.0", manifest.getMainAttributes().getValue("SCMVersion"));
            assertEquals("RELEASE", manifest.getMainAttributes().getValue("InstallationType"));
            assertEquals("false", manifest.getMainAttributes().getValue("HOTDEPLOYABLE"));
        }
        // exec also asserts a zero exit, so a failed verification fails here as well.
        assertTrue(BundlerFixture.exec(temp.getRoot(), "jarsigner", "-verify", fixture.bundle().getPath()).contains("jar verified."));
        // Only the inner jar is extracted, into <root>/x.
        BundlerFixture.exec(temp.getRoot(), "unzip", "-q", fixture.bundle().getPath(), "lib/app-core.jar", "-d", "x");
        assertTrue(BundlerFixture.exec(temp.getRoot(), "jarsigner", "-verify", "x/lib/app-core.jar").contains("jar verified."));
        // The leading space stops the match at the column boundary of the unzip -l listing.
        assertTrue(BundlerFixture.exec(temp.getRoot(), "unzip", "-l", "x/lib/app-core.jar").contains(" com/app/Main.class"));
        // The work folder named by BUNDLE_ROOT is expected to be gone after a successful run.
        assertFalse(new File(fixture.path("work")).exists());
    }

    @Test
    public void sourceComponentsComeFromTheSourceRepository() throws Exception {
        // SCM_SOURCE_PATH already points at the src repository from the fixture's defaults.
        fixture.tag("src", "1.0", "src/com/app/Main.java", "class Main {}");
        fixture.set("INCLUSION_OF_SOURCE_IN_BUNDLE", "true");
        String definition = definition(component("group=\"source\" seqNo=\"1\" bundlepath=\"src\" destination=\"src\" signRequired=\"false\"",
            "name=\"java\" classifier=\"folder\" resourceloc=\"/src\""));
        fixture.configure(definition);

        String log = fixture.run("CreateReleaseBundle");

        assertTrue(log, log.contains(LoggerResource.getMessage("1015")));
        assertEquals("class Main {}", fixture.entries().get("src/java/com/app/Main.java"));

        // Without the private artefacts from the database, private source must not be shipped.
        fixture.sql("INSERT INTO BFTB_RESOURCE VALUES ('Main', 'private')");
        // With a wrong database password the private artefacts cannot be read, so the run is
        // expected to stop with 1045; configure rewrites both files.
        fixture.set("DB_PASSWORD", "wrong").configure(definition);
        assertStopped(fixture.run("CreateReleaseBundle"), new ApplicationException("1045", new Object[] { "conf/platform_bundler.xml" }).getMessage());
        assertFalse(fixture.bundle().exists());
    }

    @Test
    public void upgradeScriptsAreMergedPerDatabaseType() throws Exception {
        fixture.configure(definition(component(
            "group=\"database\" scriptType=\"ddl\" activity=\"dbupgrade\" seqNo=\"4\" bundlepath=\"db\" destination=\"db\" signRequired=\"false\"",
            "name=\"upgrades\" classifier=\"folder\" resourceloc=\"/db/upgrades\"")));

        // One thread: the exports run one after another from a generated script.
        System.setProperty("max.thread", "1");
        // try/finally clears the JVM-wide property so that later tests in the same JVM do not run
        // with one thread.
        String log;
        try {
            log = fixture.run("CreateReleaseBundle");
        } finally {
            System.clearProperty("max.thread");
        }

        assertTrue(log, log.contains(LoggerResource.getMessage("1015")));
        Map<String, String> entries = fixture.entries();
        // The name is built from seqNo and scmpath name: 4 and upgrades give
        // 4_upgrades_consolidated_sql_oracle.sql, with ORA scripts under oracle and DB2 under db2.
        String oracle = entries.get("db/upgrades/4_upgrades_consolidated_sql_oracle.sql");
        // Folder 001 comes before folder 002 in the merged file.
        assertTrue(oracle, oracle.indexOf("create ora 1;") < oracle.indexOf("alter ora 2;"));
        assertFalse(oracle.contains("db2"));
        assertTrue(entries.get("db/upgrades/4_upgrades_consolidated_sql_db2.sql").contains("create db2 1;"));
        // The numbered source folders themselves are not expected in the bundle.
        for (String name : entries.keySet()) {
            assertFalse(name, name.startsWith("db/upgrades/00"));
        }
    }

    @Test
    public void repositoryPathWithASpaceIsReachedAndThePasswordStaysOutOfCommandLines() throws Exception {
        // Its tag holds only a config file and a version.xml naming conf.
        fixture.tag("bin 2", "1.0", "config/app.properties", "a=2", "bin/version/version.xml", "<version><component id=\"conf\"/></version>");
        // The URL keeps its raw space.
        fixture.set("SCM_REPOSITORY_PATH", fixture.url("bin 2"), "SCM_PASSWORD", "s3cret-pw");
        fixture.configure(definition(component("group=\"config\" seqNo=\"2\" bundlepath=\"conf\" destination=\"conf\" signRequired=\"false\"",
            "name=\"app\" classifier=\"file\" resourceloc=\"/config/app.properties\"")));

        String log = fixture.run("CreateReleaseBundle");

        assertTrue(log, log.contains(LoggerResource.getMessage("1015")));
        assertEquals("a=2", fixture.entries().get("conf/app.properties"));
        // Only the run's log is searched for the password.
        assertFalse(log, log.contains("s3cret-pw"));
    }

    /**
     * Both the refusal text and the absence of success message 1015 are required.
     */
    private static void assertStopped(String log, String message) {
        assertTrue(log, log.contains(message));
        assertFalse(log, log.contains(LoggerResource.getMessage("1015")));
    }

    @Test
    public void settingsThatCannotBeBuiltStopTheChain() throws Exception {
        String definition = definition(component("group=\"config\" seqNo=\"2\" bundlepath=\"conf\" destination=\"conf\" signRequired=\"false\"",
            "name=\"app\" classifier=\"file\" resourceloc=\"/config/app.properties\""));
        // The one message argument shared by every expected refusal below.
        Object[] file = { "conf/platform_bundler.xml" };
        fixture.configure(definition);
        // The fixture's settings are for a release, with no SCM_TARGET_TAG, and the patch chain is
        // expected to stop with 1017.
        assertStopped(fixture.run("CreatePatchBundle"), new ApplicationException("1017", file).getMessage());

        // A keystore path that does not exist is expected to stop the run with 1042.
        fixture.set("KEYSTORE_LOCATION", fixture.path("missing.jks")).configure(definition);
        assertStopped(fixture.run("CreateReleaseBundle"), new ApplicationException("1042", file).getMessage());

        // The keystore is restored so that only the unknown tag 9.9 fails, at checkout.
        fixture.set("KEYSTORE_LOCATION", fixture.keystore(), "SCM_SOURCE_TAG", "9.9").configure(definition);
        assertStopped(fixture.run("CreateReleaseBundle"), LoggerResource.getMessage("1012", "Error Occured while Checkout"));
        // None of the three refused runs left a bundle.
        assertFalse(fixture.bundle().exists());
    }
}
