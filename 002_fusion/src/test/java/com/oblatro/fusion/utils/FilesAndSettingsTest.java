/*
 * Exercises the utilities' file handling, settings files, symbolic links and per-database script
 * merging against real files in a per-test temporary folder. Each test builds its inputs with
 * write and calls the utilities in the order a caller would: copy, zip, unzip and delete; write
 * settings and read them back; create a link and remove it; group scripts and merge them. Each
 * test checks both the results and how failures are reported. openHandles reads /proc/self/fd, so
 * the handle checks here and in WasSetupHelperTest need a Linux-style /proc. The link test runs
 * whatever commands the OS mapping gives for this machine.
 */
package com.oblatro.fusion.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.oblatro.fusion.utils.constants.DB_TYPE;
import com.oblatro.fusion.utils.outward.CleanUpSupport;
import com.oblatro.fusion.utils.outward.FileSupport;
import com.oblatro.fusion.utils.outward.PropertyReaderModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.FileUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Files and settings. */
public class FilesAndSettingsTest {

    /**
     * JUnit gives each test a fresh folder and deletes it afterwards, so no test sees another's
     * files.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Writes UTF-8 text to a path under the temporary root. Commons-io creates missing parent
     * folders, so nested paths such as src/sub/b.txt need no mkdirs. The returned File lets
     * callers reach its folder.
     */
    private File write(String path, String text) throws Exception {
        File f = new File(tmp.getRoot(), path);
        FileUtils.writeStringToFile(f, text, "UTF-8");
        return f;
    }

    /**
     * Joins the child's streams to this JVM's, so its output shows in the test log and no unread
     * pipe can fill. Blocks until the child exits and returns its exit code.
     */
    private static int run(String... command) throws Exception {
        return new ProcessBuilder(command).inheritIO().start().waitFor();
    }

    /** How many of this process's open files are the given file (read from /proc). */
    static int openHandles(File file) throws Exception {
        // Links in /proc name resolved paths, so the file's real path is compared; toRealPath also
        // requires the file to exist.
        Path path = file.toPath().toRealPath();
        int n = 0;
        try (DirectoryStream<Path> fds = Files.newDirectoryStream(Paths.get("/proc/self/fd"))) {
            for (Path fd : fds) {
                try {
                    // A descriptor can close between listing and reading; such entries are
                    // skipped, and each remaining match counts once.
                    n += Files.readSymbolicLink(fd).equals(path) ? 1 : 0;
                } catch (IOException closed) {
                }
            }
        }
        return n;
    }

    @Test
    public void folderCopiedZippedUnzippedAndDeleted() throws Exception {
        // a.getParent() is the src folder, which is what gets copied.
        File a = write("src/a.txt", "alpha");
        write("src/sub/b.txt", "beta");
        write("src/.svn/entries", "skip");
        File copy = new File(tmp.getRoot(), "copy");
        // The copy skips the .svn folder but keeps the rest of the tree, as the later extraction
        // of sub/b.txt shows.
        CopyUtil.copyDirectory(a.getParent(), copy.getPath());
        assertFalse(new File(copy, ".svn").exists());

        String zip = new File(tmp.getRoot(), "b.zip").getPath();
        FileSupport.updateJarContents(copy.getPath(), zip);
        // The copy holds a.txt and sub/b.txt, and 2 items are expected for the empty prefix.
        assertEquals(2, FileSupport.getItemsFromZip(zip, "").size());
        // The corrected path is later joined directly with a.txt, so it has to end in a separator.
        String out = FileSupport.correctPath(new File(tmp.getRoot(), "out").getPath());
        assertTrue(FileSupport.doUnzipFiles(out, zip, "Unix", true));
        assertEquals("beta", FileUtils.readFileToString(new File(out, "sub/b.txt"), "UTF-8"));
        // Matching checksums show that the extracted bytes equal the original's.
        assertEquals(FileSupport.checkSumCalculation(a.getPath()), FileSupport.checkSumCalculation(out + "a.txt"));
        // a plain file where the folder sub must go stops the extraction, which is not reported as done
        String blocked = write("blocked/sub", "file").getParent() + File.separator;
        // unZipBundler takes the zip's folder and its name as separate arguments, here both
        // pointing at the same b.zip.
        assertFalse("extraction reported as done", FileSupport.unZipBundler(tmp.getRoot() + File.separator, "b.zip", blocked, "Unix"));

        new CleanUpSupport().deleteDirectory(out);
        // deleteDirectory removes the whole extracted tree, not only its files.
        assertFalse(new File(out).exists());

        // an entry whose data cannot be inflated is not reported as extracted
        File damaged = new File(tmp.getRoot(), "damaged.zip");
        // Closing the stream writes the central directory, so the archive stays readable and only
        // the entry's data gets damaged.
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(damaged))) {
            zos.putNextEntry(new ZipEntry("a.txt"));
            zos.write("alpha".getBytes("UTF-8"));
        }
        byte[] bytes = Files.readAllBytes(damaged.toPath());
        // A local file header is 30 bytes, followed by the name and the extra field, whose lengths
        // sit at offsets 26 and 28. The index is therefore the entry's first compressed byte; with
        // the name a.txt (5 bytes) and an empty extra field it would be 35.
        bytes[30 + bytes[26] + bytes[28]] = (byte) 0xFF; // the first block of the entry's data gets a reserved type
        Files.write(damaged.toPath(), bytes);
        // out was deleted above, so this extraction starts without a target folder.
        assertFalse(FileSupport.doUnzipFiles(out, damaged.getPath(), "Unix", true));
    }

    @Test
    public void settingsWrittenAndReadBack() throws Exception {
        Properties props = new Properties();
        props.setProperty("BUNDLE_ROOT", "/opt/bundles");
        String file = new File(tmp.getRoot(), "settings.xml").getPath();
        assertTrue(ConfigFileUtil.writeXMLProperty(props, file));
        // ConfigFileUtil reads back what it wrote, and PropertyReaderModel below reads the same
        // file by name plus folder.
        assertEquals("/opt/bundles", ConfigFileUtil.readXMLProperty(file).getProperty("BUNDLE_ROOT"));
        // The folder carries a trailing separator, the form PropertyReaderModel is given here.
        String conf = tmp.getRoot().getPath() + File.separator;
        assertEquals("/opt/bundles", new PropertyReaderModel("settings.xml", conf).loadProperty().get("BUNDLE_ROOT"));

        // A value made only of a space counts as blank, and the refusal's message must end with
        // that key's name.
        props.setProperty("DB_NAME", " ");
        // The return value is ignored; only the rejected load matters here.
        ConfigFileUtil.writeXMLProperty(props, file);
        try {
            new PropertyReaderModel("settings.xml", conf).loadProperty();
            fail("a blank value must be refused");
        } catch (Exception e) {
            assertTrue(e.getMessage(), e.getMessage().endsWith("DB_NAME"));
        }

        // a settings file cut short, and one that is not there, give an error, not an empty map
        write("settings.xml", "<properties><entry key=\"BUNDLE_ROOT\">");
        // Truncated XML must surface as an IOException, not as a map missing the key.
        try {
            new PropertyReaderModel("settings.xml", conf).loadProperty();
            fail("a broken settings file was read as empty");
        } catch (IOException expected) {
        }
        try {
            // This overload is given a full path instead of the name and folder passed to the
            // constructor.
            new PropertyReaderModel("settings.xml", conf).loadProperty(file + ".gone");
            fail("a missing settings file was read as empty");
        } catch (IOException expected) {
        }
    }

    @Test
    public void linkMadeAndRemovedWithThisMachinesCommands() throws Exception {
        Map<String, String> os = new HashMap<String, String>();
        // Fills the map with this machine's command settings: OS family, link command and its
        // prefix, and the interpreter with its argument, all used below.
        new OSCommandMappingSupport().addOSSpecficProperties(os);
        // Spaces in both folder names check that the built commands keep paths with spaces
        // together.
        File source = write("my target/a.txt", "alpha").getParentFile();
        // the link's name also names its folder
        File link = new File(tmp.getRoot(), "my links/my links");
        SymblicLinkCreationSupport support = new SymblicLinkCreationSupport();

        String create = support.createSymbolicLinkCreationCommand(link.getPath(), source.getPath(), os.get("OS_FAMILY"),
                os.get("SYM_LINK_CMD_PREFIX"), os.get("SYM_LINK_CMD"));
        // The create command is one string handed to the interpreter after its prefix argument;
        // exit code 0 means it succeeded.
        assertEquals(0, run(os.get("CMD_INTERPRETOR"), os.get("CMD_INTERPRETOR_PREFIX"), create));
        // Reading a.txt through the link shows it points at the source folder.
        assertEquals("alpha", FileUtils.readFileToString(new File(link, "a.txt"), "UTF-8"));

        // The removal builder receives the interpreter settings itself, so its result is run as
        // the whole command.
        assertEquals(0, run(support.createSymbolicLinkRemovalCommand(os.get("OS_FAMILY"), os.get("SYM_LINK_CMD"),
                link.getPath(), os.get("CMD_INTERPRETOR"), os.get("CMD_INTERPRETOR_PREFIX"))));
        // NOFOLLOW_LINKS checks for the link entry itself rather than for what it points at.
        assertFalse(Files.exists(link.toPath(), java.nio.file.LinkOption.NOFOLLOW_LINKS));
        // Removing the link leaves the target's files in place.
        assertTrue(new File(source, "a.txt").exists());
    }

    @Test
    public void twoBundlesPerDatabaseScriptsMerged() throws Exception {
        // Names follow the NAME_TYPE_NNN.sql form: b1 has Oracle script 002 and a DB2 script, and
        // b2 has Oracle script 001.
        write("upgrade/b1/init_ORA_002.sql", "create table a;");
        write("upgrade/b1/init_DB2_001.sql", "db2 only;");
        write("upgrade/b2/more_ORA_001.sql", "create table b;");
        String upgrade = new File(tmp.getRoot(), "upgrade").getPath();
        Map<String, List<String>> map = new HashMap<String, List<String>>();
        // Starts with one empty list per DB_TYPE name, keyed as getName gives it; only the oracle
        // list is merged afterwards.
        for (DB_TYPE type : DB_TYPE.values()) {
            map.put(type.getName(), new ArrayList<String>());
        }
        List<String> dirs = FileUtilExt.getSubDirectories(upgrade);
        FileUtilExt.aggregateFileNamesByDBType(map, dirs, upgrade);
        // The last argument becomes the start of the merged file's name, and the file is placed in
        // the upgrade folder.
        FileUtilExt.createAndAppendFileContents(map.get("oracle"), "oracle", upgrade, dirs, "01_core");

        File mergedFile = new File(upgrade, "01_core_consolidated_sql_oracle.sql");
        // No descriptor may stay open on the merged file once the merge returns.
        assertEquals(0, openHandles(mergedFile));
        String merged = FileUtils.readFileToString(mergedFile, "UTF-8");
        // Scripts are ordered by number across bundles, so b2's 001 comes before b1's 002 even
        // though b1 precedes b2 in the bundle list written into the file.
        assertTrue(merged, merged.indexOf("create table b;") < merged.indexOf("create table a;"));
        // Scripts for other database types stay out of the oracle file.
        assertFalse(merged.contains("db2 only;"));
        // The merged text carries the bundle folder list in List.toString form.
        assertTrue(merged.contains(Arrays.asList("b1", "b2").toString()));

        // A script without the _TYPE_NNN suffix in an already scanned folder makes a second
        // aggregation throw with exactly this message.
        write("upgrade/b2/unnumbered.sql", "x");
        try {
            FileUtilExt.aggregateFileNamesByDBType(map, dirs, upgrade);
            fail("a script without _TYPE_NNN must be refused");
        } catch (RuntimeException e) {
            assertEquals("File name format invalid.", e.getMessage());
        }
    }
}
