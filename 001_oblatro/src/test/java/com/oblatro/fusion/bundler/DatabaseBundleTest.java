/*
 * Each test starts from a bin tag whose version.xml names db and src, a src tag with two .bfg
 * artefacts and a text file, and two tables. BFTB_RESOURCE marks Loan and Rate public and Other
 * private; BFTB_SETTING holds one row. The first test builds a bundle in table mode, then rebuilds
 * it in artefact mode under a new version. The second test expects a database component with a
 * resourceloc to be refused with no bundle written.
 */
package com.oblatro.fusion.bundler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.oblatro.exportresources.manager.ExportResourceManager;
import com.oblatro.fusion.bundler.exception.ApplicationException;
import com.oblatro.fusion.utils.logger.LoggerResource;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * With DB_DATA_CONSTRUCTION_BASED_ON_SOURCE the database loader's .store files go into the
 * release bundle, from the tables (TABLE mode) or from the source repository's artefacts
 * (ARTEFACT mode).
 */
public class DatabaseBundleTest {

    /**
     * A fresh folder per test, so repositories, database and keystore are rebuilt for each test.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private BundlerFixture fixture;

    @Before
    public void setUp() throws Exception {
        fixture = new BundlerFixture(temp.getRoot());
        // The component ids db and src match the destination values used in definition().
        fixture.tag("bin", "1.0", "bin/version/version.xml", "<version><component id=\"db\"/><component id=\"src\"/></version>");
        // Loan and Rate have both a .bfg file and a table row, Other only a row, and readme.txt
        // only a file; the artefact-mode assertions depend on this split.
        fixture.tag("src", "1.0", "src/loans/Loan.bfg", "loan", "src/rates/Rate.bfg", "rate", "src/readme.txt", "text");
        // A second table gives table mode two .store files to produce.
        fixture.sql("INSERT INTO BFTB_RESOURCE VALUES ('Loan', 'public'), ('Rate', 'public'), ('Other', 'private')",
            "CREATE TABLE BFTB_SETTING (NAME VARCHAR(20), SETTING VARCHAR(20))", "INSERT INTO BFTB_SETTING VALUES ('mode', 'on')");
        // Only set in memory; each test writes it with configure.
        fixture.set("DB_DATA_CONSTRUCTION_BASED_ON_SOURCE", "true");
    }

    /** The artefact list is static: a later patch run in this JVM would check against these names. */
    @After
    public void tearDown() {
        ExportResourceManager.artifactList.clear();
    }

    /**
     * resourceloc is inserted as is into the database component: "" for the accepted case and
     * "/db/data" for the refused one.
     */
    private static String definition(String resourceloc) {
        return "<releaseBundle application=\"APP\">"
            + "<component group=\"database\" scriptType=\"data\" activity=\"db\" seqNo=\"1\" bundlepath=\"db\" destination=\"db\" signRequired=\"false\">"
            + "<resourceMapping><scmpath name=\"data\" classifier=\"folder\" resourceloc=\"" + resourceloc + "\"/></resourceMapping></component>"
            + "<component group=\"source\" seqNo=\"2\" bundlepath=\"src\" destination=\"src\" signRequired=\"false\">"
            + "<resourceMapping><scmpath name=\"java\" classifier=\"folder\" resourceloc=\"/src\"/></resourceMapping></component>"
            + "<component group=\"version\" seqNo=\"9\" bundlepath=\"bin/version\" destination=\"version\" signRequired=\"false\">"
            + "<resourceMapping><scmpath name=\"version\" classifier=\"file\" resourceloc=\"/bin/version/version.xml\"/></resourceMapping></component>"
            + "</releaseBundle>";
    }

    @Test
    public void databaseDataIsExportedIntoTheBundle() throws Exception {
        // Without NO_OF_THREADS and PROCESS_RECORDS the bundler's defaults are used.
        fixture.settings.remove("NO_OF_THREADS");
        fixture.settings.remove("PROCESS_RECORDS");
        fixture.configure(definition(""));

        String log = fixture.run("CreateReleaseBundle");

        assertTrue(log, log.contains(LoggerResource.getMessage("1015")));
        Map<String, String> entries = fixture.entries();
        // Each row becomes its column values joined by '|' with a trailing newline, in insert
        // order: three rows for BFTB_RESOURCE.
        assertEquals("Loan|public\nRate|public\nOther|private\n", entries.get("db/data/BFTB_RESOURCE_TABLE.store"));
        assertEquals("mode|on\n", entries.get("db/data/BFTB_SETTING_TABLE.store"));

        // The new version 1.0.1 sends the second bundle to app_1.0.1.bfj, which bundle() and
        // entries() now read instead of the first.
        fixture.set("CREATE_RELEASE_BUNDLE_IN_ARTEFACT_MODE", "true", "BUNDLE_VERSION", "1.0.1").configure(definition(""));
        log = fixture.run("CreateReleaseBundle");

        assertTrue(log, log.contains(LoggerResource.getMessage("1015")));
        entries = fixture.entries();
        // In artefact mode each .bfg artefact gets its own .store file holding only its matching
        // row, e.g. Loan.bfg gives "Loan|public".
        assertEquals("Loan|public\n", entries.get("db/data/Loan.bfg.store"));
        assertEquals("Rate|public\n", entries.get("db/data/Rate.bfg.store"));
        // No table files, no file for Other (a private row with no artefact) and nothing for
        // readme.txt.
        for (String name : entries.keySet()) {
            assertFalse(name, name.contains("TABLE") || name.contains("Other") || name.contains("readme"));
        }
    }

    @Test
    public void databaseComponentWithResourcelocIsRefused() throws Exception {
        // The upper-case "TRUE" is still expected to switch data construction on, since the test
        // expects refusal 1090.
        fixture.set("DB_DATA_CONSTRUCTION_BASED_ON_SOURCE", "TRUE").configure(definition("/db/data"));

        String log = fixture.run("CreateReleaseBundle");

        // Building the exception locally gives the expected text from the same message source the
        // bundler uses.
        assertTrue(log, log.contains(new ApplicationException("1090").getMessage()));
        assertFalse(log, log.contains(LoggerResource.getMessage("1015")));
        assertFalse(fixture.bundle().exists());
    }
}
