/*
 * Makes sure the face-verification model files exist on the device, fetching any that are missing
 * in the order FACE, then QUALITY, then RAW. ensureModels checks what is present, either as
 * bundled assets or as files in the model folder under the app files directory. Each call starts
 * at most one ModelDownloadTask, and a wrapper callback re-enters ensureModels after each
 * successful step until the RAW step finishes. pendingCallbacks is the shared state: tasks
 * register waiters in it, and notifySuccess or notifyError drain it when a fetch ends.
 */
package app.lang;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dtf.face.config.AndroidClientConfig;
import com.dtf.face.log.RecordService;
import com.dtf.face.network.APICallback;

import app.session.FaceVerifyManager;
import app.util3.CommonUtils;
import executor.TaskExecutor;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Module: Face model loading
 * Handles downloading/verifying face, quality, and raw models.
 */
public final class FaceModelLoader {

    /**
     * Maps a model kind ("FACE", "QUALITY" or "RAW") to the callbacks waiting on its in-flight
     * download. Entries are added and removed only while holding the FaceModelLoader class lock,
     * so a second request for a kind already being fetched joins the existing list instead of
     * starting another download.
     */
    public static final ConcurrentHashMap pendingCallbacks = new ConcurrentHashMap();

    public static void notifySuccess(String key) {
        List callbacks;
        synchronized (FaceModelLoader.class) {
            // Removing the list under the lock ends the download's registration. A task that runs
            // afterwards finds no entry and starts a fresh fetch rather than adding to a list that
            // is being drained. The callbacks themselves run outside the lock.
            callbacks = (List) pendingCallbacks.remove(key);
        }
        if (callbacks != null) {
            Iterator it = callbacks.iterator();
            while (it.hasNext()) {
                ((APICallback) it.next()).onSuccess("SUCCESS");
            }
        }
    }

    public static void notifyError(String key, String errCode, String errMsg, String tag) {
        List callbacks;
        synchronized (FaceModelLoader.class) {
            callbacks = (List) pendingCallbacks.remove(key);
        }
        if (callbacks != null) {
            Iterator it = callbacks.iterator();
            while (it.hasNext()) {
                ((APICallback) it.next()).onError(errCode, errMsg, tag);
            }
        }
    }

    /**
     * Main entry: check and download all required models sequentially.
     * Order: FACE model -> QUALITY model -> RAW model
     */
    public static void ensureModels(final Context context, final List<String> faceUrls,
                                     final List<String> qualityUrls, final boolean isH5,
                                     final APICallback<String> callback) {

        // Override callback to chain next model check
        final String[] kindHolder = new String[1]; // [0] = current kind

        // Each call builds its own wrapper and kindHolder. kindHolder records which step this call
        // started, and the wrapper uses it to decide whether to report to the caller or re-run
        // ensureModels to check the next step.
        APICallback wrapper = new APICallback() {
            @Override
            public final void onSuccess(Object result) {
                String lastKind = (String) result;
                boolean isRaw = "RAW".equals(kindHolder[0]);
                APICallback userCb = callback;
                // Only a finished RAW step ends the chain. Example: FACE is missing, so a FACE
                // fetch runs; on success ensureModels runs again, finds FACE and moves on to
                // QUALITY or RAW. Only the call whose kindHolder holds "RAW" reaches the caller.
                if (isRaw) {
                    if (userCb != null) {
                        userCb.onSuccess(lastKind);
                    }
                } else {
                    // Chain to next model check
                    FaceModelLoader.ensureModels(context, faceUrls, qualityUrls, isH5, userCb);
                }
            }

            @Override
            public final void onError(String errCode, String errMsg, String tag) {
                APICallback userCb = callback;
                if (userCb != null) {
                    String kind = kindHolder[0];
                    // A RAW failure is reported to the caller as success, so the RAW step never
                    // turns the chain into an error; FACE and QUALITY errors are passed through.
                    if ("RAW".equals(kind)) {
                        userCb.onSuccess("SUCCESS");
                    } else {
                        userCb.onError(errCode, errMsg, tag);
                    }
                }
            }
        };

        // 1. Check FACE model
        if (assetExists(context, "toyger.face.dat") ||
                findModelFile(context, "fd4ddd72c85fd5fe2913be520df32ed0", false) != null) {
            // FACE model OK, check QUALITY
            AndroidClientConfig config = FaceVerifyManager.getInstance().getAndroidClientConfig();
            // The quality model is required when the client config enables it or the request is
            // H5, even when there is no config.
            boolean needQuality = (config != null && config.enableQualityConfig()) || isH5;
            if (needQuality && !assetExists(context, "toyger.quality.dat") &&
                    findModelFile(context, "e047462a83518c799c4082850d19c250", false) == null) {
                kindHolder[0] = "e047462a83518c799c4082850d19c250";
                HashMap<String, List<String>> urlMap = new HashMap<>();
                // With no caller URLs the map stays empty and the task uses only its built-in URL
                // list.
                if (qualityUrls != null && qualityUrls.size() > 0) {
                    urlMap.put("e047462a83518c799c4082850d19c250", qualityUrls);
                }
                TaskExecutor.execute(new ModelDownloadTask(context, "QUALITY", isH5, urlMap, wrapper));
                return;
            }

            // Check RAW model
            if (config != null && config.clientExtParams != null && config.clientExtParams.containsKey("LV_FACE_MODEL")) {
                kindHolder[0] = "RAW";
                JSONObject lvModel = config.clientExtParams.getJSONObject("LV_FACE_MODEL");

                try {
                    boolean disable = lvModel.getBooleanValue("disable");
                    // Disabling removes existing files ending in "_high" and finishes as if the
                    // model were present.
                    if (disable) {
                        String modelDir = getModelDir(context);
                        if (!TextUtils.isEmpty(modelDir)) {
                            CommonUtils.deleteMatching(new File(modelDir), null, "_high");
                        }
                        wrapper.onSuccess("SUCCESS");
                        return;
                    }

                    // A missing urls array throws here and ends in the catch below.
                    JSONArray urlsArray = lvModel.getJSONArray("urls");
                    ArrayList urlList = new ArrayList();
                    Iterator it = urlsArray.iterator();
                    while (it.hasNext()) {
                        Object url = it.next();
                        urlList.add(url.toString());
                    }
                    String md5 = lvModel.getString("md5");

                    HashMap params = new HashMap();
                    params.put("urls", urlList);
                    params.put("md5", md5);
                    // Example: md5 "abc" gives file name "abc_high", the suffix findModelFile
                    // looks for on later runs.
                    params.put("fileName", md5 + "_high");

                    File highFile = findModelFile(context, null, true);
                    if (highFile != null) {
                        String fileMd5 = Md5Utils.getFileMd5(highFile.getAbsolutePath());
                        // A "_high" file whose content hash matches the configured md5 is current,
                        // so no download runs. A mismatch deletes the stale files before fetching.
                        if (md5.equals(fileMd5)) {
                            wrapper.onSuccess("SUCCESS");
                            return;
                        }
                        String modelDir2 = getModelDir(context);
                        if (!TextUtils.isEmpty(modelDir2)) {
                            CommonUtils.deleteMatching(new File(modelDir2), null, "_high");
                        }
                    }

                    TaskExecutor.execute(new ModelDownloadTask(context, "RAW", isH5, params, wrapper));
                    return;
                } catch (Throwable ex) {
                    RecordService.getInstance().recordException(ex);
                    wrapper.onSuccess("SUCCESS");
                    return;
                }
            }

            kindHolder[0] = "RAW";
            wrapper.onSuccess("SUCCESS");
        } else {
            // Need FACE model download
            kindHolder[0] = "FACE";
            HashMap<String, List<String>> urlMap = new HashMap<>();
            if (faceUrls != null && faceUrls.size() > 0) {
                urlMap.put("fd4ddd72c85fd5fe2913be520df32ed0", faceUrls);
            }
            TaskExecutor.execute(new ModelDownloadTask(context, "FACE", isH5, urlMap, wrapper));
        }
    }

    /**
     * If md5 is null and checkHighSuffix is false, this returns null at once. Candidates are all
     * files in the model folder, or only "_high" files when checkHighSuffix is true. An empty md5
     * returns the first candidate; a non-empty md5 hashes each candidate and returns the first
     * whose content hash equals it. listFiles gives no order, so with several matches the returned
     * file is not fixed.
     */
    public static File findModelFile(Context context, String md5, boolean checkHighSuffix) {
        String modelDir = getModelDir(context);
        if (!TextUtils.isEmpty(modelDir) && (md5 != null || checkHighSuffix)) {
            File[] files = new File(modelDir).listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    if (!checkHighSuffix || file.getName().endsWith("_high")) {
                        if (TextUtils.isEmpty(md5)) {
                            return file;
                        }
                        String fileMd5 = Md5Utils.getFileMd5(file.getAbsolutePath());
                        if (md5.equals(fileMd5)) {
                            return file;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Clears the stored URL setting. Any paths that deletePath could not delete in the model
     * directory are logged.
     */
    public static void cleanModels(final Context context) {
        RecordService.getInstance().recordEvent(4, "modelDownload", "status", "clean");
        PreferenceStore.put("faceModelURL", null);
        String modelDir = getModelDir(context);
        if (!TextUtils.isEmpty(modelDir)) {
            ArrayList<String> failedPaths = CommonUtils.deletePath(modelDir);
            if (failedPaths.size() > 0) {
                RecordService.getInstance().recordEvent(2, "modelDownload",
                        "deleteFailList", Arrays.toString(failedPaths.toArray()));
            }
        }
    }

    /**
     * Resolves the dtf/model folder under the files directory and creates it if absent. Returns
     * null when the context or its files directory is null.
     */
    public static String getModelDir(Context context) {
        if (context == null) return null;
        String filesDir = null;
        File dir = context.getFilesDir();
        if (dir != null) {
            filesDir = dir.getAbsolutePath();
        }
        if (filesDir == null) return null;
        String modelDir = filesDir + File.separator + "dtf" + File.separator + "model";
        File modelFile = new File(modelDir);
        if (!modelFile.exists()) {
            modelFile.mkdirs();
        }
        return modelDir;
    }

    /**
     * A throw from openFd leaves the result false. A throw from close comes after exists is set,
     * so the result is still true.
     */
    public static boolean assetExists(Context context, String assetName) {
        boolean exists = false;
        try {
            AssetFileDescriptor aFd = context.getAssets().openFd(assetName);
            if (aFd != null) {
                exists = true;
                aFd.close();
            }
        } catch (Throwable e) {
            // asset missing or close failed
        }
        return exists;
    }
}
