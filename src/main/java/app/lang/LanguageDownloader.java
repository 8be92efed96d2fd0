/*
 * Fetches one file with plain HttpURLConnection, retrying on any failure, and writes it through a
 * temporary part file that is renamed into place. A system property can redirect every request to
 * another server while the path is kept.
 */
package app.lang;

import android.util.Pair;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import kotlin.io.ByteStreamsKt;

/** Downloads one file over HTTP(S) for the verify SDK (language files and face models). */
public final class LanguageDownloader {
    /**
     * The setting that sends these downloads to another server: its base URL replaces the scheme, host and port of
     * every download URL (runs and tests point it at their local verification server). Unset, the URL is used as it is.
     */
    public static final String SERVER_PROPERTY = "verify.server.url";

    private LanguageDownloader() {
    }

    /**
     * GETs url into dir/fileName, trying 1 + retries times, with headers on the request (may be null).
     * Pair(file, null) on success, Pair(null, error) on failure. The file appears whole or not at all (it is written
     * beside dir first).
     */
    public static Pair<File, String> download(int retries, String url, String dir, String fileName, Map<String, String> headers) {
        File file = new File(dir, fileName);
        // The part file sits in the parent of dir: dir models/en with name x.bin writes
        // models/x.bin.part.
        File part = new File(file.getParentFile().getParentFile(), fileName + ".part");
        String error = null;
        // With retries 2 there are three attempts; a negative count makes none and returns a null
        // error.
        for (int i = 0; i <= retries; i++) {
            try {
                // The property is read on every attempt. The base plus the URL's path and query
                // forms the new URL, so the scheme, host and port come from the base.
                String base = System.getProperty(SERVER_PROPERTY);
                URL u = new URL(url);
                HttpURLConnection c = (HttpURLConnection) (base == null ? u : new URL(base + u.getFile())).openConnection();
                // 10 s to connect and 20 s between reads.
                c.setConnectTimeout(10000);
                c.setReadTimeout(20000);
                if (headers != null) {
                    for (Map.Entry<String, String> h : headers.entrySet()) {
                        c.setRequestProperty(h.getKey(), h.getValue());
                    }
                }
                // Only 200 counts; any other status, such as 204, makes this attempt fail.
                if (c.getResponseCode() != 200) {
                    throw new java.io.IOException("HTTP " + c.getResponseCode() + " " + url);
                }
                file.getParentFile().mkdirs();
                try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                    ByteStreamsKt.copyTo(in, out, 8192);
                }
                // The rename publishes the finished file in one step, and a failed rename fails
                // the attempt.
                if (!part.renameTo(file)) {
                    throw new java.io.IOException("cannot write " + file);
                }
                return new Pair<>(file, null);
            } catch (Exception e) {
                // Any failure deletes the partial file, and only the last error message is kept.
                part.delete();
                error = String.valueOf(e.getMessage());
            }
        }
        return new Pair<>(null, error);
    }
}
