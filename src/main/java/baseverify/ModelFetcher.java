/*
 * Tries each URL in order, downloading into the directory that FaceModelLoader names and comparing
 * the file's MD5 with the expected one. The first file that matches is reported, and the search
 * stops there. A file that fails the check is deleted before the next URL is tried. When every URL
 * fails, or the list is null or empty, cb gets Z1040 with the last URL tried, or "no model URL".
 */
package baseverify;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.util.Collections;
import java.util.List;

import app.lang.FaceModelLoader;
import app.lang.LanguageDownloader;
import app.lang.Md5Utils;

import com.dtf.face.network.APICallback;

/** Downloads one face model into the model directory, from the first URL that gives a file with the expected MD5. */
public final class ModelFetcher {
    private final String md5;
    private final String fileName;

    /** fileName defaults to the md5. */
    public ModelFetcher(String md5, String fileName) {
        this.md5 = md5;
        this.fileName = fileName;
    }

    /** Runs on the calling thread; success passes the file's path. */
    public void download(Context context, List urls, boolean isH5, APICallback cb) {
        String name = fileName != null ? fileName : md5;
        String dir = FaceModelLoader.getModelDir(context);
        String error = "no model URL";
        for (Object url : urls == null ? Collections.emptyList() : urls) {
            File file = LanguageDownloader.download(0, String.valueOf(url), dir, name, null).first;
            // A null or empty md5 skips the check, so any file the downloader returns is accepted.
            if (file != null && (TextUtils.isEmpty(md5) || md5.equals(Md5Utils.getFileMd5(file.getAbsolutePath())))) {
                cb.onSuccess(file.getAbsolutePath());
                return;
            }
            if (file != null) {
                file.delete();
            }
            error = "model download failed: " + url;
        }
        cb.onError("Z1040", error, null);
    }
}
