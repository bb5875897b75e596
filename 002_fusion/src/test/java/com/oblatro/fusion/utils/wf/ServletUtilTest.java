/*
 * Starts a JDK HttpServer on a free localhost port. Its handler reads a Java-serialized
 * WFExecuteActivityData, stores it with SerializationHelper and answers with a serialized
 * WFServerUploadResponse. The test posts one deploy activity and a property through ServletUtil's
 * connection, reads the answer and deserializes the stored file. This checks both directions of
 * object serialization and the file copy.
 */
package com.oblatro.fusion.utils.wf;

import static org.junit.Assert.assertEquals;

import com.oblatro.fusion.utils.SerializationHelper;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** A payload is sent to a servlet on localhost, which keeps it and answers with an upload response. */
public class ServletUtilTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void sendsAPayloadToALocalServletAndReadsItBack() throws Exception {
        final File stored = new File(tmp.getRoot(), "payload.ser");
        // Port 0 lets the system pick a free port, read back later through getAddress; backlog 0
        // takes the default.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/FusionRemoteUtils/WFExecuteActivityServlet", exchange -> {
            try {
                // The request body holds the single object the client serializes below.
                WFExecuteActivityData data =
                        (WFExecuteActivityData) new ObjectInputStream(exchange.getRequestBody()).readObject();
                new SerializationHelper().seralizeTheData(data, stored.getPath());
                WFServerUploadResponse answer = new WFServerUploadResponse("stored", stored.getName(), true, null, null);
                // The checksum is the stored file's length, which the client compares against the
                // same file.
                answer.setCheckSum(stored.length());
                // Length 0 sends the body chunked, since its size is not known in advance; on
                // failure, -1 sends no body, so the client's read fails.
                exchange.sendResponseHeaders(200, 0);
                ObjectOutputStream out = new ObjectOutputStream(exchange.getResponseBody());
                out.writeObject(answer);
                out.close();
            } catch (Exception e) {
                exchange.sendResponseHeaders(500, -1);
            }
            // Closing the exchange ends the response in both branches.
            exchange.close();
        });
        server.start();
        try {
            List<WFActivity> activities = new ArrayList<WFActivity>();
            activities.add(WFInstallationHelper.createWFActivity("a.ear", WFOperation.DEPLOY, "/ears"));
            HashMap<String, String> properties = new HashMap<String, String>();
            properties.put("WPS_SERVER_NAME", "server1");

            URLConnection connection = ServletUtil.getServletURLConnection("http://localhost:"
                    + server.getAddress().getPort() + "/FusionRemoteUtils/WFExecuteActivityServlet",
                    "application/x-java-serialized-object", true, true);
            // The body must be written before getInputStream, because getting the input stream
            // sends the request and waits for the answer.
            ObjectOutputStream out = new ObjectOutputStream(connection.getOutputStream());
            out.writeObject(new WFExecuteActivityData(activities, properties));
            out.close();
            WFServerUploadResponse answer =
                    (WFServerUploadResponse) new ObjectInputStream(connection.getInputStream()).readObject();

            assertEquals("payload.ser", answer.getObject());
            assertEquals(Long.valueOf(stored.length()), answer.getCheckSum());
            // The stored file must deserialize to the same activity and property that were sent.
            WFExecuteActivityData back = new SerializationHelper().DeserializeData(stored.getPath());
            assertEquals("a.ear", back.getWfActivities().get(0).getEARApplicationName());
            assertEquals("/ears", back.getWfActivities().get(0).getLocation());
            assertEquals("server1", back.getProperties().get("WPS_SERVER_NAME"));
        } finally {
            // Stops at once, giving open exchanges no grace period.
            server.stop(0);
        }
    }
}
