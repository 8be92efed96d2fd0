// Stand-in for the web sites a page links files and images from: HTTP on 127.0.0.1 only, answers computed from the path.
package server.web;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** Paths under /missing/ answer 404, under /empty/ an empty 200; any other path answers the bytes of "file PATH". */
public final class FileServer {
    private static HttpServer http;

    /** The URL of path on the server, which starts on first use on a free port. */
    public static synchronized String url(String path) throws IOException {
        if (http == null) {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            http.createContext("/", ex -> {
                String p = ex.getRequestURI().getPath();
                byte[] body = p.startsWith("/empty/") ? new byte[0] : ("file " + p).getBytes(StandardCharsets.UTF_8);
                // Unlike a real site, status and body come only from the path prefix; -1 tells
                // HttpServer the empty answer has no body.
                ex.sendResponseHeaders(p.startsWith("/missing/") ? 404 : 200, body.length == 0 ? -1 : body.length);
                ex.getResponseBody().write(body);
                ex.close();
            });
            http.start();
        }
        return "http://127.0.0.1:" + http.getAddress().getPort() + path;
    }
}
