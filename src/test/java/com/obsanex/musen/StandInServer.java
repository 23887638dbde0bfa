package com.obsanex.musen;

import static org.junit.Assert.assertEquals;

import com.obsanex.musen.db.HSDbManager;
import com.obsanex.musen.db.bean.ULoginBean;
import com.obsanex.musen.utils.CyptoUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.net.URL;

import studio.server.StudioServer;

/**
 * Makes sure the server stand-in (stubs/server, studio.server.StudioServer) answers at the address
 * in the musen.server system property, which the app's Constants use as base URL: if nothing
 * listens on that port yet, the stand-in is started there for the rest of the test JVM.
 */
public final class StandInServer {
    public static final String DEFAULT_BASE = "http://127.0.0.1:18089/";

    private StandInServer() {
    }

    /** Returns the base URL (ending in "/") after making sure the stand-in listens there. */
    public static synchronized String ensureRunning() throws IOException {
        String base = System.getProperty("musen.server", DEFAULT_BASE);
        URI uri = URI.create(base);
        int port = uri.getPort() < 0 ? 80 : uri.getPort();
        if (!listening(uri.getHost(), port)) {
            try {
                StudioServer.start(port);
            } catch (IOException bindFailed) {
                // Another test's class loader may have started it in the meantime.
                if (!listening(uri.getHost(), port)) throw bindFailed;
            }
        }
        return base.endsWith("/") ? base : base + "/";
    }

    /** Stores the seeded teacher's login as LoginFragment does, so screens open logged in. */
    public static void storeTeacherLogin() {
        ULoginBean login = new ULoginBean();
        login.setIslogin(true);
        login.setUserId("teacher-0001");
        login.setUname(CyptoUtils.encode("李老师"));
        login.setUphone(CyptoUtils.encode("13800138000"));
        login.setUpass(CyptoUtils.encode("musen123"));
        HSDbManager.setUserNameAndPass(login);
    }

    /** The bytes the stand-in serves at url (a file it stores, a detail page...); asserts a 200 answer. */
    public static byte[] fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toByteArray();
        } finally {
            connection.disconnect();
        }
    }

    private static boolean listening(String host, int port) {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(host, port), 500);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
