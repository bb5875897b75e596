package com.oblatro.fusion.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.apache.commons.io.FileUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** J16: a profile is created through the Ant target the caller names, its output in the build log. */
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
                + "</project>", StandardCharsets.UTF_8);
        File log = new File(tmp.getRoot(), "build.log");
        HashMap<String, String> properties = new HashMap<String, String>();
        properties.put("profileName", "AppSrv01");

        new Util().configureLog4j("conf/log4j.xml");
        LogAppender.getText();
        new WasSetupHelper().processLocalWasProfileInstallation(log.getPath(), "createProfile", properties,
                build.getPath(), null);

        String text = FileUtils.readFileToString(log, StandardCharsets.UTF_8);
        assertTrue(text, text.contains("profile AppSrv01 created"));
        assertFalse(text, text.contains("default target ran"));
        String logged = LogAppender.getText();
        assertTrue(logged, logged.contains("profile AppSrv01 created"));
        assertFalse(logged, logged.contains("ERROR"));
    }
}
