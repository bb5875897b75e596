/*
 * Runs a generated Ant build file through WasSetupHelper and AntHelper and checks where its output
 * goes. The build file has a slow top-level task, a default target, the target under test and a
 * failing target. One run shows that only the named target runs, that ${profileName} comes from
 * the given map, and that output lands in both the build log and log4j. A failing target must come
 * back as an IOException.
 */
package com.oblatro.fusion.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.oblatro.fusion.utils.ant.AntHelper;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.apache.commons.io.FileUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** A profile is created through the Ant target the caller names, its output in the build log. */
public class WasSetupHelperTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void runsTheNamedTargetWithItsOutputInTheLog() throws Exception {
        File build = tmp.newFile("build.xml");
        // top-level tasks run while the file is parsed, before the log file exists
        FileUtils.write(build, "<project default=\"other\"><sleep milliseconds=\"500\"/>"
                + "<target name=\"other\"><echo message=\"default target ran\"/></target>"
                + "<target name=\"createProfile\"><echo message=\"profile ${profileName} created\"/></target>"
                + "<target name=\"broken\"><fail message=\"no such profile template\"/></target>"
                + "</project>", StandardCharsets.UTF_8);
        // The build log does not exist yet; the run creates it.
        File log = new File(tmp.getRoot(), "build.log");
        HashMap<String, String> properties = new HashMap<String, String>();
        properties.put("profileName", "AppSrv01");

        // Log4j must be configured before the run so its output reaches LogAppender; getText then
        // clears older text.
        new Util().configureLog4j("conf/log4j.xml");
        LogAppender.getText();
        // Runs createProfile with profileName taken from the map; the last argument is null here.
        new WasSetupHelper().processLocalWasProfileInstallation(log.getPath(), "createProfile", properties,
                build.getPath(), null);

        String text = FileUtils.readFileToString(log, StandardCharsets.UTF_8);
        assertTrue(text, text.contains("profile AppSrv01 created"));
        // The project's default target must not run when a target is named.
        assertFalse(text, text.contains("default target ran"));
        String logged = LogAppender.getText();
        assertTrue(logged, logged.contains("profile AppSrv01 created"));
        // A successful run logs nothing at ERROR level.
        assertFalse(logged, logged.contains("ERROR"));

        // each run closes the build log
        assertEquals(0, FilesAndSettingsTest.openHandles(log));
        // Neither AntHelper overload, with or without a property map, may leave the log file open.
        AntHelper.executeAntTarget(build.getPath(), properties, log.getPath());
        assertEquals(0, FilesAndSettingsTest.openHandles(log));
        AntHelper.executeAntTarget(build.getPath(), log.getPath());
        assertEquals(0, FilesAndSettingsTest.openHandles(log));

        try {
            // The fail task's message must reach the caller inside the IOException.
            new WasSetupHelper().processLocalWasProfileInstallation(log.getPath(), "broken", properties,
                    build.getPath(), null);
            fail("a failed build must reach the caller");
        } catch (IOException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("no such profile template"));
        }
    }
}
