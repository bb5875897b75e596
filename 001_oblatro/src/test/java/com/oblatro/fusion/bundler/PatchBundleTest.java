/*
 * Tag 1.0 of bin holds config files, scripts and version files. Tag 2.0 changes app.properties,
 * run.sh and both version files, adds new.sh, deletes two config files (one in a subfolder) and
 * marks four files with the SP1 keyword. Patch mode compares SCM_SOURCE_TAG, which is 1.0 from the
 * fixture, with SCM_TARGET_TAG. The tests cover the full patch, the SP1 service patch with the
 * tags swapped, createBundle called from code with a path list and its refusal codes, and refusal
 * of equal tags.
 */
package com.oblatro.fusion.bundler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.oblatro.fusion.bundler.exception.ApplicationException;
import com.oblatro.fusion.bundler.headless.BundlerMain;
import com.oblatro.fusion.utils.logger.LoggerResource;

import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarInputStream;
import java.util.jar.Manifest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Patch bundles between two tags, service patches chosen by svn:keywords, and a
 * service patch from code through BundlerMain.createBundle.
 */
public class PatchBundleTest {

    /**
     * The assertions expect folder entries under bundlepath plus scmpath name, so
     * /app/config/app.properties becomes config/cfg/app.properties.
     */
    private static final String DEFINITION = "<releaseBundle application=\"APP\">"
        + "<component group=\"config\" seqNo=\"1\" bundlepath=\"/config\" destination=\"conf\" signRequired=\"false\">"
        + "<resourceMapping><scmpath name=\"cfg\" classifier=\"folder\" resourceloc=\"/app/config\"/></resourceMapping></component>"
        + "<component group=\"scripts\" seqNo=\"2\" bundlepath=\"/scripts\" destination=\"scripts\" signRequired=\"false\">"
        + "<resourceMapping><scmpath name=\"tools\" classifier=\"folder\" resourceloc=\"/app/scripts\"/></resourceMapping></component>"
        + "<component group=\"version\" seqNo=\"9\" bundlepath=\"bin/version\" destination=\"version\" signRequired=\"false\">"
        + "<resourceMapping><scmpath name=\"version\" classifier=\"file\" resourceloc=\"/app/bin/version/version.xml\"/>"
        + "<scmpath name=\"check\" classifier=\"file\" resourceloc=\"/app/bin/version/compatibilitycheck.xml\"/></resourceMapping></component>"
        + "</releaseBundle>";

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private BundlerFixture fixture;

    @Before
    public void setUp() throws Exception {
        fixture = new BundlerFixture(temp.getRoot());
        // Tag 2.0 appends a space to this text, so version.xml differs between the tags and can
        // carry SP1.
        String version = "<version><component id=\"conf\"/><component id=\"scripts\"/></version>";
        fixture.tag("bin", "1.0", "app/config/app.properties", "a=1", "app/config/old.properties", "old", "app/config/sub/old(1).properties", "old",
            "app/scripts/run.sh", "run", "app/bin/version/version.xml", version, "app/bin/version/compatibilitycheck.xml", "<c/>");
        // Files marked SP1 in svn:keywords belong to the service patch SP1.
        fixture.tag("bin", "2.0", "app/config/app.properties|SP1", "a=2", "app/config/old.properties", null, "app/config/sub/old(1).properties", null,
            "app/scripts/new.sh|SP1", "new", "app/scripts/run.sh", "run 2", "app/bin/version/version.xml|SP1", version + " ",
            "app/bin/version/compatibilitycheck.xml|SP1", "<c><dependency componentId=\"conf\"/><dependency componentId=\"scripts\"/></c>");
        // BF_CHECKOUT is the /app prefix that every resourceloc starts with. The first test
        // expects an empty SCM_SERVICE_PROPERTY to include unmarked changes such as run.sh.
        fixture.set("BUNDLE_MODE", "PATCH", "SCM_TARGET_TAG", "2.0", "BF_CHECKOUT", "/app", "SCM_SERVICE_PROPERTY", "");
    }

    /**
     * Each call opens the bundle again; JarInputStream reads the manifest when the stream is
     * opened.
     */
    private Manifest manifest() throws Exception {
        try (JarInputStream bundle = new JarInputStream(new FileInputStream(fixture.bundle()))) {
            return bundle.getManifest();
        }
    }

    @Test
    public void patchHoldsTheChangedFilesAndMapsTheDeletedOnes() throws Exception {
        fixture.configure(DEFINITION);

        String log = fixture.run("CreatePatchBundle");

        assertTrue(log, log.contains(LoggerResource.getMessage("1015")));
        Map<String, String> entries = fixture.entries();
        // Changed between the tags, so it is shipped with the 2.0 text.
        assertEquals("a=2", entries.get("config/cfg/app.properties"));
        assertEquals("new", entries.get("scripts/tools/new.sh"));
        assertEquals("run 2", entries.get("scripts/tools/run.sh"));
        // Deleted files are not shipped; they are listed in DeleteFileMapping.xml instead.
        assertFalse(entries.containsKey("config/cfg/old.properties"));
        String deleted = entries.get("DeleteFileMapping.xml");
        assertTrue(deleted, deleted.contains("<fileName>old.properties</fileName>"));
        assertTrue(deleted, deleted.contains("<resourceLocation>/config</resourceLocation>"));
        // A file deleted in a subfolder is listed by name with its path relative to the component
        // folder, "sub/", and the parentheses are kept.
        assertTrue(deleted, deleted.contains("<fileName>old(1).properties</fileName>") && deleted.contains("<filePath>sub/</filePath>"));
        // The test expects the patch mode and the target tag 2.0 in the manifest.
        assertEquals("PATCH", manifest().getMainAttributes().getValue("InstallationType"));
        assertEquals("2.0", manifest().getMainAttributes().getValue("SCMVersion"));
    }

    @Test
    public void servicePatchHoldsOnlyTheMarkedFiles() throws Exception {
        // Source 2.0 and target 1.0 are the reverse of the first test; only files marked SP1 are
        // expected.
        fixture.set("SCM_SERVICE_PROPERTY", "SP1", "SCM_SOURCE_TAG", "2.0", "SCM_TARGET_TAG", "1.0").configure(DEFINITION);

        String log = fixture.run("CreatePatchBundle");

        assertTrue(log, log.contains(LoggerResource.getMessage("1015")));
        Map<String, String> entries = fixture.entries();
        assertEquals("a=2", entries.get("config/cfg/app.properties"));
        assertEquals("new", entries.get("scripts/tools/new.sh"));
        // run.sh changed between the tags but is not marked SP1, so it stays out.
        assertFalse(entries.containsKey("scripts/tools/run.sh"));
        assertEquals("SP1", manifest().getMainAttributes().getValue("SCM_SERVICE_PROPERTY"));
    }

    @Test
    public void createBundleKeepsOnlyTheGivenPaths() throws Exception {
        // USE_SVNDIFF_PROVIDED is not written by configure here, because createBundle takes the
        // settings as a map.
        fixture.set("SCM_SERVICE_PROPERTY", "SP1", "SCM_SOURCE_TAG", "2.0", "SCM_TARGET_TAG", "1.0", "USE_SVNDIFF_PROVIDED", "true");
        // createBundle takes a Map<String, String>, so the Properties are copied key by key.
        Map<String, String> properties = new HashMap<String, String>();
        for (String key : fixture.settings.stringPropertyNames()) {
            properties.put(key, fixture.settings.getProperty(key));
        }
        // The paths are relative to BF_CHECKOUT; new.sh is marked SP1 but not listed, and the test
        // expects it left out.
        List<String> paths = Arrays.asList("config/app.properties", "bin/version/version.xml", "bin/version/compatibilitycheck.xml");

        // The config path has no trailing slash, unlike the one run() sets.
        assertTrue(BundlerMain.createBundle(new StringBuffer(DEFINITION), properties, fixture.config.getPath(), paths));

        Map<String, String> entries = fixture.entries();
        assertEquals("a=2", entries.get("config/cfg/app.properties"));
        assertFalse(entries.containsKey("scripts/tools/new.sh"));
        // The test expects no SVNDiffSummary.xml left in conf after a run that used the provided
        // paths.
        assertFalse(new File(fixture.config, "conf/SVNDiffSummary.xml").exists());

        // Giving paths while USE_SVNDIFF_PROVIDED is false is expected to fail with 1088, whose
        // arguments are the key and true.
        properties.put("USE_SVNDIFF_PROVIDED", "false");
        assertRefused("1088", properties, paths, "USE_SVNDIFF_PROVIDED", true);
        properties.put("USE_SVNDIFF_PROVIDED", "true");
        // The same map is mutated in place; true with null paths is expected to fail with 1091,
        // which takes no arguments.
        assertRefused("1091", properties, null);
    }

    /**
     * fail throws AssertionError, which this catch does not take, so a call that does not refuse
     * fails the test. With no arguments the expected message is built with null, as for 1091.
     */
    private void assertRefused(String code, Map<String, String> properties, List<String> paths, Object... arguments) throws Exception {
        try {
            BundlerMain.createBundle(new StringBuffer(DEFINITION), properties, fixture.config.getPath(), paths);
            fail(code);
        } catch (ApplicationException refused) {
            assertEquals(code, refused.getMessageCode());
            assertEquals(new ApplicationException(code, arguments.length == 0 ? null : arguments).getMessage(), refused.getMessage());
        }
    }

    @Test
    public void equalTagsAreRefused() throws Exception {
        // Target 1.0 equals the fixture's source tag 1.0.
        fixture.set("SCM_TARGET_TAG", "1.0").configure(DEFINITION);

        String log = fixture.run("CreatePatchBundle");

        // The expected 1019 message names the settings file.
        assertTrue(log, log.contains(new ApplicationException("1019", new Object[] { "conf/platform_bundler.xml" }).getMessage()));
        assertFalse(fixture.bundle().exists());
    }
}
