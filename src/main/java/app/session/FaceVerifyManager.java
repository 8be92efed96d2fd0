/*
 * Holds one process-wide verification session, reached through a lazily built singleton: the
 * server protocol, caller callbacks, the application context and tuning flags. Most queries walk
 * from protocol to protocolContent to androidClientConfig. When any link is missing they return
 * null, false or a default, so they can be called before setProtocol without throwing. setProtocol
 * also writes the session token into FaceDataFrameInfo and a detection flag into SgomInfoManager,
 * both static. Errors go through reportErrorAndExit, which records the code and then delivers it
 * to verifyCallback on the main thread.
 */
package app.session;

import app.face.loading.ActivityStack;
import app.face.loading.PermissionToastListener;

import app.lang.DeviceUtil;
import app.lang.FaceModelLoader;

import app.device.EventTracker;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.zoloz.toyger.SgomInfoManager;
import com.alipay.zoloz.toyger.blob.FaceDataFrameInfo;
import com.dtf.face.api.IDTFragment;
import com.dtf.face.api.IDTLoadingFragment;
import com.dtf.face.api.IDTUIListener;
import com.dtf.face.config.AndroidClientConfig;
import com.dtf.face.config.AndroidDocConfig;
import com.dtf.face.config.OSSConfig;
import com.dtf.face.config.Protocol;
import com.dtf.face.config.ProtocolContent;
import com.dtf.face.config.SDKAction;
import com.dtf.face.config.WishConfig;
import com.dtf.face.log.RecordService;
import com.dtf.face.network.model.NetworkEnv;
import com.dtf.face.verify.IFlowCheck;
import com.dtf.face.verify.IOcrResultCallback;
import com.dtf.face.verify.IVerifyResultCallBack;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

public final class FaceVerifyManager {
    /**
     * Declared volatile so the double-checked locking in getInstance never hands another thread a
     * partly built object.
     */
    public static volatile FaceVerifyManager instance;
    public String bizToken;
    public String certifyUrl;
    public WeakReference<Context> contextRef;
    public String bucketName;
    public String objectKey;
    public String certifyId;
    public String apdidJson;
    public Context appContext;
    public String deviceToken;
    public String extraParam;
    public Protocol protocol;
    public OSSConfig ossConfig;
    public boolean useMsgBox;
    public WishConfig wishConfig;
    public Class<? extends IDTFragment> faceFragmentClass;
    public Class<? extends IDTFragment> fragmentClass;
    public Class activityClass;
    public boolean useRecordFlag;
    public IDTUIListener uiListener;
    public Class<? extends IDTFragment> alternateFragmentClass;
    public Class<? extends IDTLoadingFragment> loadingFragmentClass;
    public IOcrResultCallback ocrCallback;
    public IVerifyResultCallBack verifyCallback;
    public IFlowCheck flowChecker;
    public NetworkEnv networkEnv;
    public JSONObject extraInfoJSON;
    public boolean chameleonFrameEnable;

    public final PermissionToastListener defaultUIListener =
            new PermissionToastListener();

    public int maxTimeout = 20;
    public int retryLimit = 20;
    public boolean encryptionEnabled = true;
    /**
     * Guards the Z1045 report in getContext: getAndSet(true) lets only the first caller send it,
     * even when several threads call at once.
     */
    public final AtomicBoolean errorReported = new AtomicBoolean(false);
    public boolean detectedFlag = false;
    public boolean frameReady = false;
    /**
     * Raw map filled by putExtra. Null keys are skipped, but null values are stored.
     */
    public final HashMap extraMap = new HashMap<>();
    public boolean immersiveMode = false;
    /** Video or frame recording of the scan; off unless the caller turns it on. */
    public boolean recordVideo;
    public boolean recordFrames;
    // -1 until computed, then 1 for near/far liveness, else 0
    public int livenessType = -1;
    public String uploadBucket = "";
    /**
     * Reset to -1 on every setProtocol call, whether or not the protocol is null.
     */
    public long startTime = -1;
    /**
     * Read when the manager is built. getLanguage reads the system language again only if this
     * field has been set to null.
     */
    public String language = DeviceUtil.getSystemLanguage();

    /**
     * The second null test inside the lock stops two threads that both saw null from each building
     * an instance.
     */
    public static FaceVerifyManager getInstance() {
        if (instance == null) {
            synchronized (FaceVerifyManager.class) {
                if (instance == null) {
                    instance = new FaceVerifyManager();
                }
            }
        }
        return instance;
    }

    public static boolean isEkycMode() {
        return "EKYC".equals(null);
    }

    public final void putExtra(String key, String value) {
        if (key != null) {
            this.extraMap.put(key, value);
        }
    }

    /**
     * For Z1040, stored models are cleaned first. The getContext call used for that may itself
     * raise Z1045 when no context was set. The code is then recorded and the log flushed when file
     * logging is off. The result reaches the callback on the main thread: it is posted from other
     * threads and called directly on the main one.
     */
    public final void reportErrorAndExit(String code, String param) {
        if ("Z1040".equals(code)) {
            FaceModelLoader.cleanModels(getInstance().getContext());
        }
        RecordService.getInstance().recordEvent(2, "sendErrorCode", "errCode", code);
        if (!RecordService.NEED_FILE_LOG) {
            RecordService.getInstance().flush(true);
        }
        if (Looper.getMainLooper() != Looper.myLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public final void run() {
                    // verifyCallback is read when the post runs, not when it was made, so a
                    // callback replaced or cleared in between decides the outcome. With no
                    // callback the result is dropped.
                    IVerifyResultCallBack cb =
                            FaceVerifyManager.this.verifyCallback;
                    if (cb != null) {
                        cb.sendResAndExit(code, param);
                    }
                }
            });
        } else {
            IVerifyResultCallBack cb = this.verifyCallback;
            if (cb != null) {
                cb.sendResAndExit(code, param);
            }
        }
    }

    /**
     * Not expired when ID is empty or equals certifyId ignoring case, so certifyId "abc" and ID
     * "ABC" give false. Any other ID records an expiredCertification event with the cost and
     * action name and returns true. errMsg is always "NULL", because the value tested is null.
     */
    public final boolean isCertifyExpired(long cost, String ID, String name) {
        boolean expired;
        if (TextUtils.isEmpty(ID) || ID.equalsIgnoreCase(this.certifyId)) {
            expired = false;
        } else {
            RecordService.getInstance().recordEvent(4, "expiredCertification", "certifyId", ID, "actionName", name, "cost", String.valueOf(cost), "errMsg", TextUtils.isEmpty(null) ? "NULL" : null);
            expired = true;
        }
        return expired;
    }

    public final AndroidClientConfig getAndroidClientConfig() {
        Protocol protocol = this.protocol;
        if (protocol != null) {
            ProtocolContent protocolContent = protocol.protocolContent;
            if (protocolContent != null) {
                return protocolContent.androidClientConfig;
            }
        }
        return null;
    }

    public final ProtocolContent getProtocolContent() {
        Protocol protocol = this.protocol;
        if (protocol != null) {
            return protocol.protocolContent;
        }
        return null;
    }

    /**
     * With no context yet, it adopts the application context of the current activity and reports
     * Z1045 once per manager. If that lookup also yields null, null is returned and the report has
     * still been sent.
     */
    public final Context getContext() {
        if (this.appContext == null) {
            setContext(ActivityStack.instance.current());
            if (!this.errorReported.getAndSet(true)) {
                reportErrorAndExit("Z1045", null);
            }
        }
        return this.appContext;
    }

    public final String getLanguage() {
        if (this.language == null) {
            this.language = DeviceUtil.getSystemLanguage();
        }
        return this.language;
    }

    /**
     * A preset ossConfig is returned as is and leaves bucketName alone. Otherwise the protocol's
     * dtOSSConfig is returned, and its BucketName is copied into bucketName on every such call.
     */
    public final OSSConfig getOssConfig() {
        OSSConfig presetConfig = this.ossConfig;
        if (presetConfig != null) {
            return presetConfig;
        }
        OSSConfig dtOSSConfig;
        Protocol protocol = this.protocol;
        if (protocol != null) {
            ProtocolContent protocolContent = protocol.protocolContent;
            if (protocolContent != null) {
                dtOSSConfig = protocolContent.dtOSSConfig;
            } else {
                dtOSSConfig = null;
            }
        } else {
            dtOSSConfig = null;
        }
        if (dtOSSConfig != null) {
            this.bucketName = dtOSSConfig.BucketName;
        }
        return dtOSSConfig;
    }

    /**
     * Null when no reference was set or its referent has been collected.
     */
    public final Context getCachedContext() {
        WeakReference weakReference = this.contextRef;
        if (weakReference != null) {
            return (Context) weakReference.get();
        }
        return null;
    }

    /**
     * Defaults to "0" when the config, its suitable map or the key is missing. A key that is
     * present but mapped to null returns null.
     */
    public final String getSuitableType() {
        String suitableType = "0";
        AndroidClientConfig androidClientConfig = getAndroidClientConfig();
        if (androidClientConfig != null && androidClientConfig.suitable != null && androidClientConfig.suitable.containsKey("suitableType")) {
            suitableType = androidClientConfig.suitable.get("suitableType");
        }
        return suitableType;
    }

    public final String getCertifyId() {
        return this.certifyId;
    }

    /**
     * True only when a config exists and its getUi() returns 993.
     */
    public final boolean isSpecialUi() {
        AndroidClientConfig androidClientConfig = getAndroidClientConfig();
        return androidClientConfig != null && androidClientConfig.getUi() == 993;
    }

    public final boolean isNfcDocument() {
        Protocol protocol = this.protocol;
        boolean nfc = false;
        if (protocol != null) {
            ProtocolContent protocolContent = protocol.protocolContent;
            if (protocolContent != null) {
                AndroidDocConfig androidDocConfig = protocolContent.docConfig;
                // opType is compared case-sensitively, so "nfc" does not count.
                if (androidDocConfig != null && androidDocConfig.getColl() != null && "NFC".equals(this.protocol.protocolContent.docConfig.getColl().opType)) {
                    nfc = true;
                }
            }
        }
        return nfc;
    }

    /**
     * The result is cached in livenessType only once an algorithm object is found. While the
     * config or algorithm is missing, the field stays -1 and the lookup repeats on the next call.
     * Once cached, a later setProtocol does not refresh it.
     */
    public final boolean isNearFarLiveness() {
        if (this.livenessType == -1) {
            AndroidClientConfig androidClientConfig = getInstance().getAndroidClientConfig();
            if (androidClientConfig != null) {
                JSONObject algorithm = androidClientConfig.getAlgorithm();
                if (algorithm != null) {
                    JSONArray jSONArray = algorithm.getJSONArray("liveness_combination");
                    if (jSONArray == null || !jSONArray.contains("NearFarLiveness")) {
                        this.livenessType = 0;
                    } else {
                        this.livenessType = 1;
                    }
                }
            }
        }
        return this.livenessType == 1;
    }

    /** Whether the scan waits for the fragment's face region: the algorithm asks for EquipmentLiveness. */
    public final boolean useFaceRegion() {
        AndroidClientConfig config = getAndroidClientConfig();
        JSONObject algorithm = config == null ? null : config.getAlgorithm();
        JSONArray combination = algorithm == null ? null : algorithm.getJSONArray("liveness_combination");
        // Unlike isNearFarLiveness this is not cached, so it always follows the current protocol.
        // Any missing link in the chain yields false.
        return combination != null && combination.contains("EquipmentLiveness");
    }

    /**
     * Matches actionName "ocr" ignoring case. An absent or empty action list gives false.
     */
    public final boolean hasOcrAction() {
        AndroidClientConfig androidClientConfig = getAndroidClientConfig();
        if (androidClientConfig == null) {
            return false;
        }
        ArrayList<SDKAction> sdkActionList = androidClientConfig.getSdkActionList();
        if (sdkActionList != null && sdkActionList.size() > 0) {
            Iterator<SDKAction> it = sdkActionList.iterator();
            while (it.hasNext()) {
                SDKAction next = it.next();
                if ("ocr".equalsIgnoreCase(next.actionName)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final void setProtocol(Protocol protocol) {
        this.startTime = -1;
        this.protocol = protocol;
        if (protocol != null) {
            ProtocolContent protocolContent = protocol.protocolContent;
            if (protocolContent != null) {
                AndroidClientConfig androidClientConfig = protocolContent.androidClientConfig;
                // The client config token is preferred. When the config is absent or its token is
                // empty, protocolContent.token is used instead. With no protocolContent, including
                // a null protocol, info_cache keeps its earlier value.
                if (androidClientConfig == null || TextUtils.isEmpty(androidClientConfig.token)) {
                    FaceDataFrameInfo.info_cache = this.protocol.protocolContent.token;
                } else {
                    FaceDataFrameInfo.info_cache = this.protocol.protocolContent.androidClientConfig.token;
                }
            }
        }
        AndroidClientConfig clientConfig = getAndroidClientConfig();
        // Detection stays on unless simpleFlags has an "enable" key set to false. {"enable":false}
        // turns it off, while {}, a missing simpleFlags or a missing client config all leave it
        // on.
        if (clientConfig == null) {
            SgomInfoManager.setSimpleFlagsDetect(true);
            return;
        }
        JSONObject simpleFlags = clientConfig.getSimpleFlags();
        if (simpleFlags != null && simpleFlags.containsKey("enable") && !simpleFlags.getBooleanValue("enable")) {
            SgomInfoManager.setSimpleFlagsDetect(false);
        } else {
            SgomInfoManager.setSimpleFlagsDetect(true);
        }
    }

    public final void setContext(Context context) {
        // Only the first non-null context is kept, and only as its application context, so no
        // activity is held. Later calls change nothing.
        if (this.appContext == null && context != null) {
            this.appContext = context.getApplicationContext();
        }
    }

    public final void setResultFragmentClass(Class<? extends IDTFragment> cls) {
        this.fragmentClass = cls;
    }

    public final void setSuitableType(String suitableType) {
        AndroidClientConfig androidClientConfig = getAndroidClientConfig();
        // Writes into the config's own suitable map, so the next getSuitableType returns this
        // value. Nothing happens when the config or the map is missing.
        if (androidClientConfig != null && androidClientConfig.suitable != null) {
            androidClientConfig.suitable.put("suitableType", suitableType);
        }
    }

    public final String getApdidToken() {
        // Returns an empty string unless isEkycMode() is true. Otherwise it fetches the token and,
        // when apdidJson is non-empty, rewrites that JSON with the token under apdidToken.
        if (!isEkycMode()) {
            return "";
        }
        String token = EventTracker.getToken(this.certifyId);
        if (!TextUtils.isEmpty(this.apdidJson)) {
            JSONObject parseObject = JSON.parseObject(this.apdidJson);
            parseObject.put("apdidToken", token);
            this.apdidJson = parseObject.toJSONString();
        }
        return token;
    }
}
