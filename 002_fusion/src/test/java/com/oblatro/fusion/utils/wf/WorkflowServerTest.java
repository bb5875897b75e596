/*
 * Drives workflow deployment and settings validation against a copy of the server profile from
 * ../stubs/wps, resolved from the working directory. settings builds the folder layout, a release
 * bundle whose component group each test chooses, and the full setting map. responses wraps
 * activities for executeWFInstallOperation, and installed reads the profile's record of installed
 * applications. The deployment test needs its calls in order: start the server, deploy, undeploy,
 * repeat the undeploy and deploy to see failures, then stop the server.
 */
package com.oblatro.fusion.utils.wf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.oblatro.fusion.remote.ServerResponse;
import com.oblatro.fusion.utils.OSCommandMappingSupport;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.FileUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Workflow deployment and the settings checks through a copy of the stand-in workflow server profile in ../stubs/wps. */
public class WorkflowServerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The installer's settings for the stand-in server, with a release bundle holding the EARs. */
    private HashMap<String, String> settings(String group) throws Exception {
        // Copies the profile into tmp/wps; newFolder fails for a folder that already exists, so
        // settings can run only once per test.
        File home = tmp.newFolder("wps");
        FileUtils.copyDirectory(new File("../stubs/wps"), home);
        // The path joins BUNDLER_FILE_EXTRACTION_LOCATION_PARENT, the application APP1, and the
        // bundlepath wf with the ears folder named in the bundle definition.
        File ears = new File(tmp.getRoot(), "extract/APP1/wf/ears");
        ears.mkdirs();
        FileUtils.write(new File(ears, "a.ear"), "a", StandardCharsets.UTF_8);
        FileUtils.write(new File(ears, "b.ear"), "b", StandardCharsets.UTF_8);
        FileUtils.write(new File(ears, "EARConfig.properties"), "", StandardCharsets.UTF_8);
        File bundle = new File(tmp.getRoot(), "release.bfj");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(bundle))) {
            zip.putNextEntry(new ZipEntry("bundleDefinition.xml"));
            // The group attribute comes from the caller: workflow yields the two EAR activities,
            // and db yields none.
            zip.write(("<releaseBundle application=\"APP1\"><component group=\"" + group + "\" activity=\"deploy\""
                    + " bundlepath=\"wf\"><resourceMapping><scmpath name=\"ears\" classifier=\"folder\""
                    + " resourceloc=\"/wf/ears\"/></resourceMapping></component></releaseBundle>")
                    .getBytes(StandardCharsets.UTF_8));
        }
        HashMap<String, String> p = new HashMap<String, String>();
        // OS command settings go in first, and the pairs below add to them or replace them.
        new OSCommandMappingSupport().addOSSpecficProperties(p);
        String[] kv = { "WPS_SERVER_HOME", home.getPath(), "WPS_SERVER_PROFILE_NAME", "ProcSrv01",
                "WPS_SERVER_NAME", "server1", "WPS_SERVER_NODE_NAME", "Node01", "WPS_SERVER_CELL_NAME", "Cell01",
                "WPS_SERVER_HOSTNAME", "localhost", "WPS_SERVER_USERNAME", "admin", "WPS_SERVER_PASSWORD", "secret",
                "WPS_EXTRACTION_LOCATION", ears.getPath(), "WPS_INSTALLATION_REQUIRED", "true",
                "WPS_START_SERVER_EXE", "startServer", "WPS_STOP_SERVER_EXE", "stopServer",
                "WPS_SERVER_STATUS_EXE", "serverStatus", "WPS_ADMIN_EXE", "wsadmin",
                "BUNDLE_LOCATION", bundle.getPath(), "APPLICATION_ID", "APP1",
                "BUNDLER_FILE_EXTRACTION_LOCATION_PARENT", new File(tmp.getRoot(), "extract").getPath(),
                "SYMBOLICLINK_ROOT_PATH", new File(tmp.getRoot(), "installed").getPath(),
                "WAS_SERVER_HOME", home.getPath(), "WAS_SERVER_PROFILE_NAME", "ProcSrv01", "WAS_SERVER_NAME", "server1",
                "WAS_SERVER_CELL_NAME", "Cell01", "WAS_SERVER_HOSTNAME", "localhost", "WAS_SERVER_USERNAME", "admin",
                "WAS_SERVER_PASSWORD", "secret", "WAS_EXTRACTION_LOCATION", ears.getPath(),
                "WAS_INSTALLATION_REQUIRED", "true" };
        // kv alternates key and value, so it must have even length; each step of two puts one
        // pair.
        for (int i = 0; i < kv.length; i += 2) {
            p.put(kv[i], kv[i + 1]);
        }
        return p;
    }

    private static List<ServerResponse> responses(List<WFActivity> activities) {
        List<ServerResponse> list = new ArrayList<ServerResponse>();
        for (WFActivity a : activities) {
            // Only the activity matters here; the other arguments are empty or null.
            list.add(new ServerResponse("", a, null, null, null));
        }
        return list;
    }

    /** The applications the stand-in server records as installed. */
    private static String installed(HashMap<String, String> p) throws Exception {
        // The file lives in the copied profile under profiles/ProcSrv01, the profile name set in
        // the settings.
        File apps = new File(p.get("WPS_SERVER_HOME"), "profiles/ProcSrv01/installedApps.txt");
        // A TreeSet sorts and merges the lines, so install order does not matter and an empty
        // record reads as [].
        return new TreeSet<String>(FileUtils.readLines(apps, StandardCharsets.UTF_8)).toString();
    }

    @Test
    public void deploysAndUndeploysTwoEarsOnTheStartedServer() throws Exception {
        HashMap<String, String> p = settings("workflow");
        // The server must be started before the status check and deployment calls.
        WFServerHelper.startWPSServer(p);
        assertTrue(WFServerHelper.checkWPSServerStatus(p));

        List<WFActivity> deploy = WFInstallationHelper.getAllEARApplicationForDeploy(
                WFInstallationHelper.getAllWFActivityListForInstallation(p));
        // Only a.ear and b.ear become deploy activities, not the properties file beside them.
        assertEquals(2, deploy.size());
        assertTrue(WFInstallationHelper.executeWFInstallOperation(responses(deploy), p));
        // Recorded names drop the .ear suffix.
        assertEquals("[a, b]", installed(p));

        // Undeployment activities are built from the EARs found in the extraction folder.
        List<WFActivity> undeploy = WFInstallationHelper.getAllEARApplicationForUndeploy(
                WFInstallationHelper.createActivitiesForUnDeployment(new File(p.get("WPS_EXTRACTION_LOCATION")), p));
        assertEquals(2, undeploy.size());
        assertTrue(WFInstallationHelper.executeWFInstallOperation(responses(undeploy), p));
        // Both applications were removed, leaving an empty record.
        assertEquals("[]", installed(p));

        // undeploying what is not there: the stand-in answers WASX7017E and the activity fails
        assertFalse(WFInstallationHelper.executeWFInstallOperation(responses(undeploy), p));
        // The failure must also show on the activity's own status.
        assertEquals(WFActivityStatus.FAILED, undeploy.get(0).getWFActivityStatus());
        // without EARConfig.properties to rewrite, the activity fails before the admin script runs
        new File(p.get("WPS_EXTRACTION_LOCATION"), "EARConfig.properties").delete();
        assertFalse(WFInstallationHelper.executeWFInstallOperation(responses(deploy), p));
        File binConfig = new File(p.get("WPS_SERVER_HOME"), "profiles/ProcSrv01/bin/EARConfig.properties");
        String ran = FileUtils.readFileToString(binConfig, StandardCharsets.UTF_8);
        // The profile's bin folder must still hold an applicationName= entry from the earlier
        // runs.
        assertTrue("admin script given: " + ran, ran.contains("applicationName="));

        WFServerHelper.stopWPSServer(p);
        // After stopping, the status check reports false.
        assertFalse(WFServerHelper.checkWPSServerStatus(p));
    }

    @Test
    public void settingsAreAcceptedAndAMissingValueIsNamed() throws Exception {
        HashMap<String, String> p = settings("workflow");
        WFServerHelper.startWPSServer(p);
        // With every setting present and the server running, local validation passes.
        assertTrue(new ValidateWorkflowDetails().validateWorkFlowDetails(p));
        List<ServerResponse> ok = new ValidateWorkflowDetails().validateWorkFlowDetailsOnRemote(p);
        // A passing remote check answers with this title as its first response's object.
        assertEquals("WorkFlow Details Validation", ok.get(0).getObject());
        assertTrue(new ValidateWASConfigSetUpDetails().validateWasDetails(p));

        p.put("WPS_SERVER_CELL_NAME", "NoCell");
        List<ServerResponse> bad = new ValidateWorkflowDetails().validateWorkFlowDetailsOnRemote(p);
        assertEquals(1, bad.size());
        // Only the cell was changed, yet the single response names both the cell and node keys,
        // joined by a comma.
        assertEquals("WPS_SERVER_CELL_NAME,WPS_SERVER_NODE_NAME", bad.get(0).getObject());
        p.remove("WPS_SERVER_PASSWORD");
        // A missing setting throws an unchecked exception whose message names the key.
        assertMessage("WPS_SERVER_PASSWORD", () -> new ValidateWorkflowDetails().validateWorkFlowDetails(p));
        p.remove("WAS_EXTRACTION_LOCATION");
        assertMessage("WAS_EXTRACTION_LOCATION", () -> new ValidateWASConfigSetUpDetails().validateWasDetails(p));
    }

    @Test
    public void plansWithoutFaultForNoWorkflowAPlainFileOrManyActivities() throws Exception {
        HashMap<String, String> p = settings("db");
        // A bundle whose component group is db gives no workflow activities, no patch difference
        // and no workflow folder.
        assertTrue(WFInstallationHelper.getAllWFActivityListForInstallation(p).isEmpty());
        assertTrue(WFInstallationHelper.getDiffEARApplicationFromPatchForDeployment(p).isEmpty());
        assertNull(WFInstallationHelper.getWFFolderFromBundlePath(p.get("BUNDLE_LOCATION")));

        File plain = tmp.newFile("installed.ear");
        // A plain file where installed EARs would be looked up counts nothing as installed, so
        // both extracted EARs differ.
        assertEquals(2, WFInstallationHelper.getDiffEARApplications(plain.getPath(), p.get("WPS_EXTRACTION_LOCATION")).size());

        List<WFActivity> many = new ArrayList<WFActivity>();
        for (int i = 0; i < 40; i++) {
            // Even indexes deploy and odd ones undeploy, giving 20 of each among the 40.
            many.add(WFInstallationHelper.createWFActivity(i + ".ear", i % 2 == 0 ? WFOperation.DEPLOY : WFOperation.UNDEPLOY, ""));
        }
        assertEquals(20, WFInstallationHelper.getAllEARApplicationForDeploy(many).size());
        assertEquals(20, WFInstallationHelper.getAllEARApplicationForUndeploy(many).size());
    }

    /**
     * Runnable cannot throw checked exceptions, so only RuntimeException is caught; the
     * AssertionError from fail is an Error and passes through.
     */
    private static void assertMessage(String expected, Runnable call) {
        try {
            call.run();
            fail("no exception");
        } catch (RuntimeException e) {
            assertTrue(e.getMessage(), e.getMessage().contains(expected));
        }
    }
}
