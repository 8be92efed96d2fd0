// Stand-in for the host an update's apkUrl points at: serves a made APK over HTTP on 127.0.0.1 only.
package server.update;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

/** Any path gives the APK with its length, except paths holding "chunked" (no length), "empty" (no bytes) or "missing" (404). */
public final class ApkServer {
    private final HttpServer http;

    public ApkServer(byte[] apk) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            if (path.contains("missing")) {
                ex.sendResponseHeaders(404, -1);
            } else {
                boolean empty = path.contains("empty");
                ex.sendResponseHeaders(200, empty ? -1 : path.contains("chunked") ? 0 : apk.length);
                try (OutputStream out = ex.getResponseBody()) {
                    if (!empty) out.write(apk);
                }
            }
            ex.close();
        });
        http.start();
    }

    /** The URL of a file on this server, e.g. url("2.2.0.apk"). */
    public String url(String path) {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/" + path;
    }
}
