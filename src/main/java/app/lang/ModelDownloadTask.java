/*
 * Runs one model fetch on an executor thread for the kind FACE, QUALITY or RAW, and merges
 * concurrent requests for the same kind. Under the FaceModelLoader class lock it does one of two
 * things. If a fetch for the kind is already in progress, it appends its callback to that kind's
 * pending list. Otherwise it creates the list and starts a ModelFetcher, whose completion callback
 * later drains the list through notifySuccess or notifyError.
 */
package app.lang;

import android.content.Context;

import baseverify.ModelFetcher;

import com.dtf.face.log.RecordService;
import com.dtf.face.network.APICallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ModelDownloadTask implements Runnable {
    public final Context        context;
    public final String         modelType;
    public final boolean        isH5;
    /**
     * For FACE and QUALITY this holds caller URLs under the same identifier key. For RAW it holds
     * urls, md5 and fileName, as built by ensureModels.
     */
    public final Map            params;
    public final APICallback    callback;

    public ModelDownloadTask(Context context, String type, boolean isH5,
                             HashMap params, APICallback callback) {
        this.context = context;
        this.modelType = type;
        this.isH5 = isH5;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public final void run() {
        synchronized (FaceModelLoader.class) {
            // An unknown kind is only logged; its callback is never called and nothing is
            // registered.
            if (!("FACE".equals(modelType) || "RAW".equals(modelType) || "QUALITY".equals(modelType))) {
                RecordService.getInstance().recordEvent(2, "modelDownload",
                        "type", modelType != null ? modelType : "NULL");
                return;
            }

            List callbacks = (List) FaceModelLoader.pendingCallbacks.get(modelType);
            // A fetch for this kind is already running, so this caller just waits for its result.
            if (callbacks != null) {
                if (callback != null) callbacks.add(callback);
                return;
            }

            // The list is registered before the fetch starts, so any request that arrives before
            // notifySuccess or notifyError removes it is merged into this one.
            callbacks = new CopyOnWriteArrayList<>();
            if (callback != null) callbacks.add(callback);
            FaceModelLoader.pendingCallbacks.put(modelType, callbacks);

            // Model file names
            String faceModel    = "toyger.face.dat";
            String qualityWasm  = "toyger.quality.android.wasm";
            String qualitySo    = "toyger.quality.2.2.7.android.dat";

            switch (modelType) {
                case "FACE": {
                    List extraUrls = null;
                    if (params != null) extraUrls = (List) params.get("fd4ddd72c85fd5fe2913be520df32ed0");
                    ArrayList urls = new ArrayList();
                    if ("FACE".equals(modelType)) {
                        // Caller URLs come first, followed by three built-in fallback addresses.
                        if (extraUrls != null) urls.addAll(extraUrls);
                        urls.add("https://gw.alipayobjects.com/render/p/yuyan_npm/@alipay_dtfconfig/1.0.1/lib/toyger.face.android.wasm");
                        urls.add("https://tianshu.alicdn.com/7504f3f0-aca8-4636-b486-e396559d3efb.png");
                        urls.add("https://cn-shanghai-aliyun-cloudauth.oss-cn-shanghai.aliyuncs.com/model/" + faceModel);
                    }
                    // The identifier is the same string ensureModels passes to findModelFile for
                    // the FACE model. Kind 0 routes completion to the "FACE" waiters.
                    new ModelFetcher("fd4ddd72c85fd5fe2913be520df32ed0", null)
                            .download(context, urls, isH5, new ModelDownloadCallback(0));
                    break;
                }

                case "RAW": {
                    // With null params the fetcher gets null urls, md5 and file name.
                    List urls = params != null ? (List) params.get("urls") : null;
                    String md5  = params != null ? (String) params.get("md5") : null;
                    String file = params != null ? (String) params.get("fileName") : null;
                    new ModelFetcher(md5, file).download(context, urls, isH5, new RawModelCallback());
                    break;
                }

                case "QUALITY": {
                    ArrayList urls = new ArrayList();
                    List extraUrls = null;
                    if (params != null) extraUrls = (List) params.get("e047462a83518c799c4082850d19c250");
                    if ("QUALITY".equals(modelType)) {
                        if (extraUrls != null) urls.addAll(extraUrls);
                        urls.add("https://gw.alipayobjects.com/render/p/yuyan_npm/@alipay_dtfconfig/1.0.2/lib/" + qualityWasm);
                        urls.add("https://tianshu.alicdn.com/64ce83c2-97db-4024-9af3-ef6ffee08f52.png");
                        urls.add("https://cn-shanghai-aliyun-cloudauth.oss-cn-shanghai.aliyuncs.com/model/" + qualitySo);
                    }
                    new ModelFetcher("e047462a83518c799c4082850d19c250", null)
                            .download(context, urls, isH5, new ModelDownloadCallback(1));
                    break;
                }
            }
        }
    }
}
