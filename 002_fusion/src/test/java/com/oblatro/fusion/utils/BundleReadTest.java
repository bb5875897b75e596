package com.oblatro.fusion.utils;

import static org.junit.Assert.*;

import com.oblatro.fusion.installer.customproperties.jaxb.CustomPropertyCollection;
import com.oblatro.fusion.utils.constants.IConstants;
import com.oblatro.fusion.utils.jaxb.appcompatibility.Application;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;

import org.apache.commons.io.IOUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** An installer reads and checks a bundle through FusionUtils. */
public class BundleReadTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static final String DEFINITION = "<releaseBundle application=\"CORE\">"
        + "<component group=\"database\" scriptType=\"ddl\" activity=\"dbupgrade\" schema=\"app\" bundlepath=\"/bin/Database/ddl\" destination=\"ddl\">"
        + "<resourceMapping><scmpath name=\"v1\" classifier=\"folder\" resourceloc=\"/db/ddl\"/></resourceMapping></component>"
        + "<component group=\"database\" scriptType=\"data\" activity=\"db\" bundlepath=\"/bin/Database/data\" destination=\"data\">"
        + "<resourceMapping><scmpath name=\"store\" classifier=\"folder\" resourceloc=\"/db/data\"/></resourceMapping></component>"
        + "<component group=\"database\" scriptType=\"data\" activity=\"udfdata\" bundlepath=\"/bin/Database/udf\" destination=\"udf\">"
        + "<resourceMapping><scmpath name=\"bod\" classifier=\"folder\" resourceloc=\"/db/udf\"/></resourceMapping></component>"
        + "<component group=\"workflow\" activity=\"deploy\" bundlepath=\"/bin/wf\" destination=\"wf\">"
        + "<resourceMapping><scmpath name=\"flow\" classifier=\"jar\" resourceloc=\"/wf/bin\"/></resourceMapping></component>"
        + "<component group=\"lib\" bundlepath=\"/bin/lib\" destination=\"core\" signRequired=\"true\">"
        + "<resourceMapping><scmpath name=\"core\" classifier=\"jar\" resourceloc=\"/core/bin\"/></resourceMapping></component>"
        + "<component group=\"Version\" bundlepath=\"/bin/version\" destination=\"version\">"
        + "<resourceMapping><scmpath name=\"version.xml\" classifier=\"file\" resourceloc=\"/version/version.xml\"/></resourceMapping></component>"
        + "</releaseBundle>";

    /** Writes a bundle as the bundler lays it out; entries given as name, content pairs. */
    private File bundle(String name, String type, String... entries) throws Exception {
        Manifest mf = new Manifest();
        Attributes a = mf.getMainAttributes();
        a.put(Attributes.Name.MANIFEST_VERSION, "1.2");
        a.putValue("SCMVersion", "tags/1.2");
        a.putValue("InstallationType", type);
        a.putValue("HOTDEPLOYABLE", "false");
        if ("PATCH".equals(type)) {
            a.putValue("SCM_SERVICE_PROPERTY", "SP1");
        }
        // as jarsigner leaves it: the main section, a blank line, then one section per entry
        Attributes digest = new Attributes();
        digest.putValue("SHA-256-Digest", "AAAA");
        mf.getEntries().put("bundleDefinition.xml", digest);
        File f = new File(tmp.getRoot(), name);
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(f), mf)) {
            for (int i = 0; i < entries.length; i += 2) {
                out.putNextEntry(new ZipEntry(entries[i]));
                out.write(entries[i + 1].getBytes(StandardCharsets.UTF_8));
            }
        }
        return f;
    }

    private File releaseBundle(String name) throws Exception {
        return bundle(name, "RELEASE",
            "bundleDefinition.xml", DEFINITION,
            "bin/version/version.xml", "<version><component id=\"ddl\"/><component id=\"data\"/><component id=\"udf\"/>"
                + "<component id=\"wf\"/><component id=\"core\"/></version>",
            "bin/Database/ddl/v1/upgrade.sql", "create table t(a int);",
            "bin/Database/data/store/ACCOUNT.store", "x",
            "bin/Database/udf/bod/UDFBODData.store", "x",
            "bin/wf/flow.jar", "PK",
            "bin/lib/core.jar", "PK",
            "bin/version/app_compatibility.xml", "<ApplicationCompatibility xmlns=\"http://www.oblatro.com/BankFusion/ApplicationCompatibility\">"
                + "<Application><ApplicationID>BASE</ApplicationID><Version><VersionID>1.0</VersionID><VersionID>1.1</VersionID></Version></Application>"
                + "</ApplicationCompatibility>",
            "conf/customproperties.xml", "<CustomProperties xmlns=\"http://www.example.org/CustomProperty\"><CustomProperty>"
                + "<Name>PORT</Name><Description>port</Description><DefaultValue>8080</DefaultValue></CustomProperty></CustomProperties>");
    }

    private static String customPort(InputStream props) throws Exception {
        JAXBElement<?> root = (JAXBElement<?>) JAXBContext.newInstance(IConstants.CUSTOM_PROPS_PCKG).createUnmarshaller().unmarshal(props);
        return ((CustomPropertyCollection) root.getValue()).getCustomProperty().get(0).getDefaultValue();
    }

    @Test
    public void readsAndChecksABundle() throws Exception {
        String path = releaseBundle("core_1.2.bfj").getAbsolutePath();

        assertEquals("CORE", BundleDefinitionUtil.getApplicationIDFromBundle(path));
        assertEquals("ddl", BundleDefinitionUtil.getDBUpgradeComponent(path, "bundleDefinition.xml").get(0).getDestination());
        assertEquals("data", BundleDefinitionUtil.getDBLoaderComponent(path, "bundleDefinition.xml").get(0).getDestination());
        assertEquals("udf", BundleDefinitionUtil.getUDFComponent(path, "bundleDefinition.xml").get(0).getDestination());
        assertEquals("wf", BundleDefinitionUtil.getWorkFlowComponent(path).get(0).getDestination());
        assertEquals("core", BundleDefinitionUtil.getComponent(path, "LIB").get(0).getResourceMapping().getScmpath().get(0).getName());
        assertTrue(BundleDefinitionUtil.isUpgradeDBScriiptsExistsInBundle(path));
        assertTrue(BundleDefinitionUtil.isDBLoaderExistsInBundle(path));
        assertTrue(BundleDefinitionUtil.isUDFDataExistsInBundle(path));
        assertTrue(BundleDefinitionUtil.isWorkFlowExistsInBundle(path));
        assertTrue(BundleDefinitionUtil.isCustomPropertyFileExistsInBundle(path));
        assertTrue(BundleDefinitionUtil.isFileExistsInBundle(path, "app_compatibility.xml"));
        assertTrue(BundleDefinitionUtil.isValidBundle(path));
        assertFalse(BundleDefinitionUtil.isOldBundle(path));
        BundleDefinitionUtil util = new BundleDefinitionUtil();
        List<ConfigBO> manifest = util.readManifestOfBundle(path);
        assertEquals(4, manifest.size());
        assertEquals(3, util.getPropertyListSize(manifest));
        try (ZipFile zip = new ZipFile(path)) {
            assertTrue(IOUtils.toString(BundleDefinitionUtil.extractFileFromBundle(zip, "version/version.xml"), "UTF-8").contains("id=\"core\""));
            assertEquals("8080", customPort(BundleDefinitionUtil.extractContentsOfCustomProperties(zip, IConstants.CUSTOM_PROPERTIES_XML)));
        }
        // the calls that take a path close the bundle before the caller reads the stream
        assertTrue(IOUtils.toString(BundleDefinitionUtil.extractFileFromBundle(path, "version/version.xml"), "UTF-8").contains("id=\"core\""));
        assertEquals("8080", customPort(BundleDefinitionUtil.extractContentsOfCustomProperties(path, IConstants.CUSTOM_PROPERTIES_XML)));

        JarUtil jar = new JarUtil();
        assertTrue(jar.isReleaseBundle(path));
        assertEquals("CORE", jar.getApplicationNameFrom(path));
        assertTrue(JarUtil.bundleHasDBData(path));
        assertTrue(JarUtil.bundleHasJars(path));
        assertEquals(Arrays.asList("bin/lib/gone.jar"), jar.doFilesExistsInBundle(path, new ArrayList<>(Arrays.asList("bin/lib/core.jar", "bin/lib/gone.jar"))));
        Set<String> folders = new HashSet<>(Arrays.asList("bin/lib/", "bin/wf/", "bin/empty/"));
        assertEquals(new HashSet<>(Arrays.asList("bin/wf/", "bin/empty/")),
            jar.listNonEmptyFoldersExistingInBundle(path, folders, new HashSet<>(Arrays.asList("bin/wf/flow.jar"))));
        assertEquals("tags/1.2", jar.getManifestEntryFromBundle(path, "SCMVersion"));
        assertTrue(jar.checkBundleContainsValidManifest(path));
        assertTrue(jar.valiadateBundleDefinitionAgainstVersionXml(path, "bundleDefinition.xml"));
        List<Application> deps = jar.getApplicationsDependencies(path, "CORE");
        assertEquals("BASE", deps.get(0).getApplicationID());
        assertEquals(Arrays.asList("1.0", "1.1"), deps.get(0).getVersion().getVersionID());

        assertFalse(FusionBundleUtil.isPatchBundle(path));
        assertNull(FusionBundleUtil.getSCMServicePropertyExistsInMetainf(path));

        String patch = bundle("core_1.3.bfj", "PATCH", "bundleDefinition.xml", DEFINITION).getAbsolutePath();
        assertTrue(FusionBundleUtil.isPatchBundle(patch));
        assertEquals("SP1", FusionBundleUtil.getSCMServicePropertyExistsInMetainf(patch));
        assertFalse(jar.isReleaseBundle(patch));
        assertEquals(5, util.getPropertyListSize(util.readManifestOfBundle(patch)));
    }

    @Test
    public void missingOrBrokenEntries() throws Exception {
        // no bundleDefinition.xml, and an app_compatibility.xml outside the schema's namespace
        String bare = bundle("bare_1.0.bfj", "RELEASE", "bin/version/app_compatibility.xml", "<ApplicationCompatibility/>").getAbsolutePath();
        JarUtil jar = new JarUtil();
        assertFalse(BundleDefinitionUtil.isValidBundle(bare));
        File plain = tmp.newFile("plain_1.0.bfj");
        Manifest mf = new Manifest();
        mf.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
        new JarOutputStream(new FileOutputStream(plain), mf).close();
        assertFalse(jar.checkBundleContainsValidManifest(plain.getPath()));
        assertNull(jar.getApplicationNameFrom(bare));
        try {
            BundleDefinitionUtil.isOldBundle(bare);
            fail();
        } catch (IOException expected) {
        }
        try {
            jar.getApplicationsDependencies(bare, "CORE");
            fail();
        } catch (RuntimeException expected) {
            assertTrue(expected.getMessage().contains("cannot be read"));
        }
        try {
            jar.getApplicationsDependencies(bare + ".gone", "CORE");
            fail();
        } catch (IOException expected) {
        }
        // a bundle that cannot be opened is logged, not a NullPointerException
        jar.valiadateBundleDefinitionAgainstVersionXml(bare + ".gone", "bundleDefinition.xml");
    }
}
