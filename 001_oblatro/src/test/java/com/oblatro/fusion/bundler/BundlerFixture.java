/*
 * Builds a throwaway bundler environment under one root folder and runs the bundler against it.
 * The constructor creates the config folder, an H2 database with an empty BFTB_RESOURCE table, an
 * RSA keystore and a full set of default settings. Along the way, url creates the bin and src
 * Subversion repositories, each with trunk, tags and a working copy. Tests then fill repositories
 * with tag, change settings with set, write them with configure and call run. After a run, bundle
 * and entries read the produced .bfj file. A change made with set reaches a run only after
 * configure, because only configure writes the files that run points the bundler at.
 */
package com.oblatro.fusion.bundler;

import static org.junit.Assert.assertEquals;

import com.oblatro.fusion.bundler.headless.BundlerMain;
import com.oblatro.fusion.utils.LogAppender;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * What a user of the bundler sets up before a run: Subversion repositories (svnadmin and svn on a
 * file:// URL), a keystore (keytool), an H2 database and the configuration folder; then the run
 * itself through BundlerMain.
 */
public class BundlerFixture {

    /**
     * Every other path of the fixture lives under root; config is the folder handed to the bundler
     * as configLocation.
     */
    public final File root;
    public final File config;
    /**
     * Held only in memory until configure writes it; bundle() reads its location and name keys
     * from here, so it follows set calls made after the last configure.
     */
    public final Properties settings = new Properties();
    public final String dbUrl;

    public BundlerFixture(File root) throws Exception {
        this.root = root;
        this.config = new File(root, "config");
        new File(config, "conf").mkdirs();
        // A file database under root/db/bundler; the same URL is used by sql and passed to the
        // bundler as DB_URL, so both see the same tables.
        dbUrl = "jdbc:h2:" + new File(root, "db/bundler").getAbsolutePath();
        sql("CREATE TABLE BFTB_RESOURCE (BFARTEFACTID VARCHAR(100), BFARTFACCESSMODIFIER VARCHAR(20))");
        // exec asserts a zero exit, so a missing keytool fails construction; in the default
        // settings below, url("bin") and url("src") run during argument evaluation, so both
        // repositories exist after the constructor.
        exec(root, "keytool", "-genkeypair", "-keystore", keystore(), "-storepass", "changeit", "-keypass", "changeit",
            "-alias", "bundler", "-dname", "CN=bundler", "-keyalg", "RSA", "-validity", "3650");
        set("BUNDLE_MODE", "RELEASE", "BUNDLE_VERSION", "1.0.0", "BUNDLE_JAR_NAME", "app",
            "BUNDLE_ROOT", path("work"), "BUNDLE_LOCATION", path("out"), "HOTDEPLOYABLE", "false", "SCM_TYPE", "1",
            "SCM_REPOSITORY_PATH", url("bin"), "SCM_QUALIFIER_PATH", "tags", "SCM_USERNAME", "builder",
            "SCM_PASSWORD", "builder", "SCM_SOURCE_TAG", "1.0", "INCLUSION_OF_SOURCE_IN_BUNDLE", "false",
            "SCM_SOURCE_PATH", url("src"), "SCM_SOURCE_QUALIFIER_PATH", "/tags", "SCM_SOURCE_USER", "builder",
            "SCM_SOURCE_PASSWORD", "builder", "KEYSTORE_LOCATION", keystore(), "STORE_PASS", "changeit",
            "KEY_PASS", "changeit", "KEY_ALIAS", "bundler", "DB_DATA_CONSTRUCTION_BASED_ON_SOURCE", "false",
            "DB_TYPE", "h2", "DB_URL", dbUrl, "DB_DRIVER_NAME", "org.h2.Driver", "DB_USER_ID", "sa",
            "DB_PASSWORD", "sa", "DB_SCHEMA", "PUBLIC", "PRODUCTION_MODE", "false", "NO_OF_THREADS", "2",
            "PROCESS_RECORDS", "200");
    }

    /**
     * Absolute, so the settings stay valid whatever working directory the bundler uses.
     */
    public String path(String name) {
        return new File(root, name).getAbsolutePath();
    }

    public String keystore() {
        return path("keystore.jks");
    }

    /** The file:// URL of the repository of that name; it is created on first use. */
    public String url(String repository) throws Exception {
        // The name may hold a space, as in "bin 2"; exec passes each argument separately, so no
        // quoting is needed.
        File repo = new File(root, "repos/" + repository);
        // Only the first call for a name creates anything; later calls just return the URL.
        if (!repo.exists()) {
            repo.getParentFile().mkdirs();
            exec(root, "svnadmin", "create", repo.getAbsolutePath());
            // One svn mkdir with two URLs creates trunk and tags in a single commit.
            exec(root, "svn", "mkdir", "-q", "-m", "layout", "file://" + repo.getAbsolutePath() + "/trunk",
                "file://" + repo.getAbsolutePath() + "/tags");
            // The working copy at wc/<name> is where tag writes its files.
            exec(root, "svn", "checkout", "-q", "file://" + repo.getAbsolutePath() + "/trunk", path("wc/" + repository));
        }
        // The path is not escaped, so a space stays in the URL as it is.
        return "file://" + repo.getAbsolutePath();
    }

    /**
     * Takes alternating keys and values; an odd count throws ArrayIndexOutOfBoundsException on the
     * last key. A repeated key keeps its last value, and returning this lets a call chain into
     * configure.
     */
    public BundlerFixture set(String... keysAndValues) {
        for (int i = 0; i < keysAndValues.length; i += 2) {
            settings.setProperty(keysAndValues[i], keysAndValues[i + 1]);
        }
        return this;
    }

    /**
     * Writes the files (path, text; a null text deletes the file) into the repository's trunk,
     * commits and copies trunk to tags/tag. Each file may carry an svn:keywords value after a '|'
     * in its path.
     */
    public void tag(String repository, String tag, String... pathsAndTexts) throws Exception {
        // Makes sure the repository and its working copy exist before writing into it.
        url(repository);
        File wc = new File(path("wc/" + repository));
        for (int i = 0; i < pathsAndTexts.length; i += 2) {
            // The regex needs '|' escaped; "app/config/app.properties|SP1" gives the path and the
            // keyword value "SP1".
            String[] name = pathsAndTexts[i].split("\\|");
            File file = new File(wc, name[0]);
            // A null text runs svn delete on an already versioned file and skips the write and add
            // below.
            if (pathsAndTexts[i + 1] == null) {
                exec(wc, "svn", "delete", "-q", name[0]);
                continue;
            }
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), pathsAndTexts[i + 1].getBytes(StandardCharsets.UTF_8));
            // --force lets an already versioned file pass without error, and --parents adds new
            // parent folders as well.
            exec(wc, "svn", "add", "-q", "--force", "--parents", name[0]);
            if (name.length > 1) {
                exec(wc, "svn", "propset", "-q", "svn:keywords", name[1], name[0]);
            }
        }
        // All listed changes go into one commit whose message is the tag name.
        exec(wc, "svn", "commit", "-q", "-m", tag);
        // The whole trunk is copied, so a tag also holds every earlier file that was not listed in
        // this call.
        exec(wc, "svn", "copy", "-q", "-m", tag, url(repository) + "/trunk", url(repository) + "/tags/" + tag);
        // Brings the working copy up to the latest revision before the next tag call changes it.
        exec(wc, "svn", "update", "-q");
    }

    /**
     * Opens one connection per call and runs the statements in order on one Statement; both are
     * closed by try-with-resources, and the first failing statement stops the rest.
     */
    public void sql(String... statements) throws SQLException {
        try (Connection connection = DriverManager.getConnection(dbUrl, "sa", "sa");
             Statement statement = connection.createStatement()) {
            for (String sql : statements) {
                statement.execute(sql);
            }
        }
    }

    /** Writes the settings and the definition under the configuration folder. */
    public void configure(String bundleDefinition) throws IOException {
        // conf exists from the constructor; storeToXML writes the Java properties XML format,
        // replacing any earlier file.
        try (FileOutputStream out = new FileOutputStream(new File(config, "conf/platform_bundler.xml"))) {
            settings.storeToXML(out, null);
        }
        Files.write(new File(config, "conf/bundleDefinition.xml").toPath(), bundleDefinition.getBytes(StandardCharsets.UTF_8));
    }

    /** Runs the chain as the command line does and returns what it logged. */
    public String run(String chain) {
        // The folder is given with a trailing slash through a JVM-wide system property that stays
        // set after the run.
        System.setProperty("configLocation", config.getAbsolutePath() + "/");
        // The text read here is dropped, and only the text read after the run is returned; tests
        // that run twice and assert that message 1015 is absent the second time rely on this.
        LogAppender.getText();
        BundlerMain.main(new String[] { chain });
        return LogAppender.getText();
    }

    /**
     * For example, app and 1.0.0 give <root>/out/app_1.0.0.bfj.
     */
    public File bundle() {
        return new File(settings.getProperty("BUNDLE_LOCATION"),
            settings.getProperty("BUNDLE_JAR_NAME") + "_" + settings.getProperty("BUNDLE_VERSION") + ".bfj");
    }

    /** The bundle's entries that are not signature files, with their text. */
    public Map<String, String> entries() throws IOException {
        // A LinkedHashMap keeps the entries in the order they appear in the zip.
        Map<String, String> entries = new LinkedHashMap<String, String>();
        try (ZipFile zip = new ZipFile(bundle())) {
            for (ZipEntry entry : java.util.Collections.list(zip.entries())) {
                if (!entry.isDirectory() && !entry.getName().startsWith("META-INF/")) {
                    // The entry stream is not closed here; it is closed together with the ZipFile.
                    entries.put(entry.getName(), new String(zip.getInputStream(entry).readAllBytes(), StandardCharsets.UTF_8));
                }
            }
        }
        return entries;
    }

    /** Runs a program, asserts that it ended with 0 and returns its output. */
    public static String exec(File dir, String... command) throws IOException, InterruptedException {
        // stderr is merged into stdout, so one stream holds everything; reading it fully before
        // waitFor keeps the child from blocking on a full pipe.
        Process process = new ProcessBuilder(command).directory(dir).redirectErrorStream(true).start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = process.getInputStream()) {
            in.transferTo(out);
        }
        // The assertion message carries the command line and its output, so a failing tool shows
        // why it failed.
        assertEquals(String.join(" ", command) + ": " + out, 0, process.waitFor());
        return out.toString(StandardCharsets.UTF_8.name());
    }
}
