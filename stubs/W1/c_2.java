// Stand-in for FileDownloader's download task (obfuscated W1.c_2): fetches url into path over HTTP on its own thread and calls the listener there; a.c() under lock l pauses it.
package W1;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class c_2 implements a_2 {
    public final Object l = new Object();
    public final Hunter a = new Hunter();
    private final String url;
    private final File path;
    private final g_2 listener;

    public c_2(String url, File path, g_2 listener) {
        this.url = url;
        this.path = path;
        this.listener = listener;
    }

    public void start() {
        new Thread(this::download, "FileDownloader").start();
    }

    private void download() {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            if (conn.getResponseCode() != 200) throw new IOException("HTTP " + conn.getResponseCode());
            long total = conn.getContentLengthLong();
            listener.d(this, 0, total);
            long soFar = 0;
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(path)) {
                byte[] buf = new byte[8192];
                for (int n; !a.paused && (n = in.read(buf)) >= 0; ) {
                    out.write(buf, 0, n);
                    listener.e(this, soFar += n, total);
                }
            }
            if (a.paused) listener.c(this, total);
            else listener.a(this);
        } catch (Throwable e) {
            listener.b(this, e);
        } finally {
            if (conn != null) conn.disconnect();
        }
    }

    /** The task's download runner: c() pauses it. */
    public static class Hunter {
        volatile boolean paused;

        public void c() {
            paused = true;
        }
    }
}
