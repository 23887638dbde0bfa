package com.obsanex.musen;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;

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

    private static boolean listening(String host, int port) {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(host, port), 500);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
