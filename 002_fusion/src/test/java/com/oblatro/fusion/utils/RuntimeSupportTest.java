/*
 * Checks runtime helpers that touch logging, class loading, the class path, system properties,
 * settings files and child processes. Logging goes through the log4j setup from configureLog4j.
 * Tests read what reached LogAppender with getText, calling it once first to drop earlier output.
 * Tests that change JVM-wide system properties or create conf in the working directory undo that
 * in finally blocks, because later tests in the same JVM read the same values.
 */
package com.oblatro.fusion.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.oblatro.fusion.utils.adapters.CommandExecuter;
import com.oblatro.fusion.utils.logger.LogMessage;
import com.oblatro.fusion.utils.logger.LoggerResource;
import com.oblatro.fusion.utils.reflect.ClassLoadingSupport;
import com.oblatro.fusion.utils.reflect.ReflectionHandler;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.Properties;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import javax.tools.ToolProvider;

import org.apache.commons.io.FileUtils;
import org.apache.commons.logging.LogFactory;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Runtime support. */
public class RuntimeSupportTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Runs once before any test so that log output reaches LogAppender; the path is relative to
     * the working directory.
     */
    @BeforeClass
    public static void configureLogging() {
        new Util().configureLog4j("conf/log4j.xml");
    }

    @Test
    public void messageWithArgumentsReachesLogAppender() {
        // Drains text left by earlier logging, so the exact match below sees only this message.
        LogAppender.getText();
        // Message 5194 is filled with its three arguments in order and then logged at INFO.
        LogMessage.logInfoMessage(LogFactory.getLog(getClass()), LoggerResource.getMessage("5194", "a.txt", "/tmp/b", "disk full"));
        // The expected line starts with the level and two spaces and ends with the platform line
        // separator.
        assertEquals("INFO  Error while zipping a.txt into /tmp/b: disk full" + System.lineSeparator(), LogAppender.getText());
    }

    @Test
    public void classFromJarInFolderCalledByReflection() throws Exception {
        // Folder p matches the class's package, and with no output folder given the compiler
        // writes Hello.class beside the source.
        File src = tmp.newFolder("src", "p");
        FileUtils.writeStringToFile(new File(src, "Hello.java"),
                "package p; public class Hello { public String greet(String n) { return \"hi \" + n; } }", "UTF-8");
        // Null streams select the compiler's defaults; 0 means the compile succeeded.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, new File(src, "Hello.java").getPath()));
        // The jar sits one folder below lib, and lib is what the loader is given, so jars in
        // subfolders must be found.
        File jar = new File(tmp.newFolder("lib", "sub"), "hello.jar");
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))) {
            out.putNextEntry(new JarEntry("p/Hello.class"));
            out.write(Files.readAllBytes(new File(src, "Hello.class").toPath()));
        }
        // Saved to check that reflection restores the thread's context loader after both a
        // successful and a failing call.
        ClassLoader before = Thread.currentThread().getContextClassLoader();
        URLClassLoader loader = new ClassLoadingSupport().getClassLoader(jar.getParentFile().getParent());
        assertEquals("hi bob", new ReflectionHandler().invokeMethod(loader, "p.Hello", "greet", "bob"));
        assertSame(before, Thread.currentThread().getContextClassLoader());
        try {
            // Asking for a method the class lacks must throw.
            new ReflectionHandler().invokeMethod(loader, "p.Hello", "gone");
            fail();
        } catch (Exception expected) {
        }
        assertSame(before, Thread.currentThread().getContextClassLoader());
    }

    @Test
    public void rangesAcceptedAndRefused() {
        // Both bounds are inclusive: 1 and 2 pass for the range 1 to 2.
        assertTrue(RangeValidationUtil.isValidPositiveIntegerInRange("1", 1, 2));
        assertTrue(RangeValidationUtil.isValidPositiveIntegerInRange("2", 1, 2));
        // 0 and 3 fall outside the range, and two is not a number.
        for (String refused : new String[] { "0", "3", "two" }) {
            assertFalse(refused, RangeValidationUtil.isValidPositiveIntegerInRange(refused, 1, 2));
        }
        // A negative value is refused even when it lies inside the given range.
        assertFalse(RangeValidationUtil.isValidPositiveIntegerInRange("-1", -5, 2));
    }

    @Test
    public void pnpVersionReadWhereverFusionUtilsJarStandsOnTheClassPath() throws Exception {
        Manifest manifest = new Manifest();
        manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
        manifest.getMainAttributes().putValue("PNP-Version", "7.1.0");
        File jar = new File(tmp.getRoot(), "FusionUtils.jar");
        // Constructing the stream writes the manifest, and closing it at once leaves a jar with no
        // other entries.
        new JarOutputStream(new FileOutputStream(jar), manifest).close();
        // The real class path is kept so finally can restore it for the rest of the JVM.
        String classPath = System.getProperty("java.class.path");
        try {
            LogAppender.getText();
            // The jar must be found by its file name, FusionUtils.jar, even as the second entry.
            System.setProperty("java.class.path", "other.jar" + File.pathSeparator + jar.getPath());
            // setPnpVersion logs the PNP-Version attribute it reads, which getText then returns.
            new Util().setPnpVersion();
            assertTrue(LogAppender.getText().contains("PNP-Version :7.1.0"));
            // named first, relative to the working directory, where there is no such jar
            System.setProperty("java.class.path", "FusionUtils.jar" + File.pathSeparator + "other.jar");
            new Util().setPnpVersion();
            // With the named jar absent, the version falls back to 0.0.0.
            assertTrue(LogAppender.getText().contains("PNP-Version :0.0.0"));
        } finally {
            System.setProperty("java.class.path", classPath);
        }
    }

    @Test
    public void labelFileFollowsTheUserLocale() {
        // Both values are restored in finally. user.country may be unset and System.setProperty
        // refuses a null value, so an empty string takes its place.
        String language = System.getProperty("user.language");
        String country = System.getProperty("user.country");
        try {
            System.setProperty("user.language", "fr");
            System.setProperty("user.country", "CA");
            // The expected suffix is built from the language and country set just above.
            assertEquals("_fr_CA", Util.getCustomPropertiesLabelFile());
        } finally {
            System.setProperty("user.language", language);
            System.setProperty("user.country", country == null ? "" : country);
        }
    }

    @Test
    public void messagesReadFromTheWorkingDirectoryByDefault() throws Exception {
        File conf = new File("conf");
        // Guards the cleanup: the finally block deletes conf, so conf must be one this test
        // created.
        assertFalse(conf.exists());
        try {
            FileUtils.writeStringToFile(new File(conf, "bundle/logger.properties"), "5453=from the working directory", "UTF-8");
            // With no other location given, message 5453 is read from
            // conf/bundle/logger.properties under the working directory.
            assertEquals("from the working directory", LoggerResource.getMessage("5453"));
        } finally {
            FileUtils.deleteDirectory(conf);
        }
    }

    @Test
    public void installTypeComparedAndAMissingFileGivesFalse() throws Exception {
        Properties target = new Properties();
        target.setProperty("INSTALL_TYPE", "patch");
        String file = new File(tmp.getRoot(), "target.xml").getPath();
        ConfigFileUtil.writeXMLProperty(target, file);
        // The stored patch matches PATCH, so the comparison ignores case.
        assertTrue(Util.readPropertyFromTargetInstallerFile(file, "PATCH"));
        // A missing target file gives false instead of an exception.
        assertFalse(Util.readPropertyFromTargetInstallerFile(new File(tmp.getRoot(), "none.xml").getPath(), "PATCH"));
    }

    /**
     * The timeout turns a hang while waiting on the child into a test failure.
     */
    @Test(timeout = 20000)
    public void commandsGiveTheirExitValueWhenTheyLeaveInputUnreadOrCloseOutputEarly() {
        CommandExecuter executer = new CommandExecuter();
        // 1 << 20 is 1048576 bytes, more than a pipe normally holds, offered to a command that
        // exits without reading it. execute must still return null and record exit value 2.
        executer.setInputStream(new ByteArrayInputStream(new byte[1 << 20]));
        assertNull(executer.execute(new String[] { "sh", "-c", "exit 2" }));
        assertEquals(2, executer.getExitValue());

        executer = new CommandExecuter();
        // The child closes its stdout and stderr a second before exiting, so reading ends early,
        // yet exit value 3 must still be waited for and recorded.
        assertNull(executer.execute(new String[] { "sh", "-c", "exec >&- 2>&-; sleep 1; exit 3" }));
        assertEquals(3, executer.getExitValue());
    }
}
