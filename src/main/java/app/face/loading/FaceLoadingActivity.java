/*
 * Hosts the screen shown before a verification flow starts. It installs a loading fragment, checks
 * the device, starts a network init request, can show a guide web page, asks for permissions, and
 * then launches a document, face, NFC or OCR flow. Everything meets in one Handler whose callback
 * keeps readiness flags. The environment-check message and the permission-success message each set
 * a flag, and only when both have arrived does startVerify pick a flow and finish the activity.
 * Errors travel as MESSAGE_ERROR_CODE through sendErrorCode and end in a message box from
 * showErrorDialog or in finishWithError. Shared state lives in the FaceVerifyManager singleton and
 * in this activity's public fields.
 */
package app.face.loading;

import app.lang.DeviceUtil;
import app.lang.EnvCheckResult;
import app.lang.FaceModelLoader;
import app.lang.LanguageManager;
import app.lang.PreferenceStore;
import app.log.FlowStepHook;
import app.session.FaceVerifyManager;
import app.util3.CommonUtils;
import app.verify.callback.VerifyClient;
import baseverify.CameraUtil;
import baseverify.VerifyLauncher;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.alibaba.fastjson.JSON;
import com.alipay.zoloz.toyger.SgomInfoManager;
import com.dtf.face.api.IDTLoadingFragment;
import com.dtf.face.config.AndroidClientConfig;
import com.dtf.face.config.AndroidDocConfig;
import com.dtf.face.config.NavigatePage;
import com.dtf.face.config.Protocol;
import com.dtf.face.config.ProtocolContent;
import com.dtf.face.config.SolutionConfig;
import com.dtf.face.log.MemoryService;
import com.dtf.face.log.RecordService;
import com.dtf.face.network.APICallback;
import com.dtf.face.ocr.verify.DTFOcrFacade;
import com.dtf.face.ui.toyger.FaceLoadingFragment;
import com.dtf.face.ui.widget.ToygerWebView;
import com.dtf.face.verify.IOcrResultCallback;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.ejbca.cvc.PublicKeyEC;

import com.dtf.face.verify.R;

/**
 * Loading activity that orchestrates permissions, environment checks,
 * and protocol dispatch before handing off to the verification flow.
 */
public class FaceLoadingActivity extends BaseFaceActivity {
    /**
     * These are the msg.what values the handler reacts to, and each constant maps to one case
     * below. Senders must use exactly these values, because any other value falls to the default
     * case and is ignored.
     */
    private static final int MESSAGE_ERROR_CODE = 903;
    private static final int MESSAGE_LOG = 907;
    private static final int MESSAGE_LOAD_WEBVIEW_CONNECT = 908;
    private static final int MESSAGE_LOAD_VERIFY_PERMISSION_SUCCESS = 909;
    private static final int MESSAGE_BACK = 906;
    private static final int MESSAGE_AUTH_CLICKED = 905;
    private static final int MESSAGE_TO_CAMERA = 915;
    private static final int MESSAGE_NOTIFY_ENV_CHECK_FINISHED = 916;
    private static final int MESSAGE_LOAD_PROGRESS = 921;
    private static final int MESSAGE_WEBVIEW_CHECK_AUTH = 920;

    /**
     * This is the starting error code in checkProguardClasses. It is replaced by an A400x code
     * whenever a failed class load adds text to the error message.
     */
    private static final String PROGUARD_CLASS_NOT_FOUND = "Z1056";

    public FrameLayout container;
    public ToygerWebView webView;
    /**
     * Set in onCreate only when the created or restored fragment implements IDTLoadingFragment.
     * While it is null, onCreate ends with Z7001 and showErrorDialog returns false.
     */
    public IDTLoadingFragment loadingFragment;
    /**
     * Makes the body of onResume run once per activity instance. Later resumes only resume web
     * view timers.
     */
    public boolean resumeHandled = false;
    /**
     * Read by onWindowFocusChanged. When it is true and focus returns, permissions are checked
     * again once and the flag is cleared.
     */
    public boolean openedSettings = false;

    /**
     * Created while the activity is constructed, so it is bound to that thread's looper, and every
     * message and posted runnable below runs there. The callback returns false, so Handler's own
     * empty handleMessage also runs. The handler is also handed to the guide web view in
     * initToygerUi.
     */
    public final Handler handler = new Handler(new Handler.Callback() {
        // Guard to ensure the business logic runs only once all preconditions are ready.
        public boolean isConfig = false;
        // isPermission is set by MESSAGE_LOAD_VERIFY_PERMISSION_SUCCESS, and isConfig with
        // isEnvCheckSuccess by MESSAGE_NOTIFY_ENV_CHECK_FINISHED. None is ever cleared, so after
        // both have arrived, any later message of either kind re-enters startVerify.
        public boolean isPermission = false;
        public boolean isEnvCheckSuccess = false;

        /**
         * Starts the verification pipeline once configuration, permission, and
         * environment checks all complete successfully.
         */
        public final void startVerify() {
            // The two messages may come in either order. Whichever arrives first finds the other
            // flag still false, so only the second one launches a flow.
            if (isConfig && isPermission) {
                // A nonzero arg1 on the environment message makes this false and leads to Z1040
                // instead of any flow.
                if (isEnvCheckSuccess) {
                    boolean hasJump = false;

                    // A fresh FlowStepHook replaces any earlier one on the manager before a flow
                    // is chosen.
                    FaceVerifyManager.getInstance().flowChecker = new FlowStepHook(16);

                    ProtocolContent protocolContent = FaceVerifyManager.getInstance().getProtocolContent();
                    // Multi-protocol content takes priority. When it is present, its current
                    // protocol alone decides the flow, and the NFC and native-library steps below
                    // are skipped.
                    boolean hasValidMultiProtocol = protocolContent != null && protocolContent.hasMultiProtocol();

                    if (hasValidMultiProtocol) {
                        // process multiple protocol
                        hasJump = true;
                        Object object = protocolContent.getCurrentProtocol();
                        if (object instanceof AndroidDocConfig) {
                            VerifyLauncher.startDocVerify(FaceLoadingActivity.this, buildExtraParams());
                        } else if (object instanceof AndroidClientConfig) {
                            VerifyLauncher.startFaceVerify(FaceLoadingActivity.this, buildExtraParams());
                        } else {
                            // An unknown protocol type is logged as JSON, or as an empty string if
                            // serialising throws, and reported as Z1025. hasJump stays true, so no
                            // fallback flow starts, and finish() below still runs.
                            String protocolStr = "";
                            try {
                                protocolStr = JSON.toJSONString(protocolContent);
                            } catch (Throwable ignore) {
                            }
                            RecordService.getInstance().recordEvent(2, "checkMultiProtocol", "protocol", protocolStr);
                            sendErrorCode("Z1025");
                        }
                    }

                    if (!hasJump) {
                        // NFC documents need the NFC system feature. Without it, Z3003 is sent and
                        // the method returns before finish(), which leaves closing the activity to
                        // the error handling.
                        if (FaceVerifyManager.getInstance().isNfcDocument()) {
                            // process nfc check
                            if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC)) {
                                // no nfc feature
                                sendErrorCode("Z3003");
                                return;
                            }

                            VerifyLauncher.startNfcVerify(FaceLoadingActivity.this, buildExtraParams());
                        } else {
                            boolean isLoadLibSuccess = true;
                            try {
                                // Both native libraries are loaded, in this order, before any face
                                // or OCR flow. A failure of either is caught as Throwable, so link
                                // errors count too, and it yields Z5115_4 with a return before
                                // finish().
                                System.loadLibrary("c++_shared");
                                System.loadLibrary("toyger");
                            } catch (Throwable e) {
                                isLoadLibSuccess = false;
                                RecordService.getInstance().recordException(e);
                            }

                            if (!isLoadLibSuccess) {
                                sendErrorCode("Z5115_4");
                                return;
                            }

                            // OCR is started through reflection on DTFOcrFacade's declared
                            // methods, and its callback is installed before startOcr is invoked.
                            // Any failure is logged and leaves hasJump false, so the face flow
                            // starts instead.
                            if (FaceVerifyManager.getInstance().hasOcrAction()) {
                                Map<String, String> params = buildExtraParams();
                                try {
                                    Context context = FaceVerifyManager.getInstance().getCachedContext();
                                    // The cached context is used only if it is an Activity;
                                    // otherwise this activity starts OCR.
                                    if (context == null || !(context instanceof Activity)) {
                                        context = FaceLoadingActivity.this;
                                    }

                                    // update ocr callback
                                    Method updateMethod = DTFOcrFacade.class.getDeclaredMethod("updateOcrCallback", IOcrResultCallback.class);
                                    updateMethod.setAccessible(true);
                                    updateMethod.invoke(null, FaceVerifyManager.getInstance().ocrCallback);

                                    Method startMethod = DTFOcrFacade.class.getDeclaredMethod("startOcr", Context.class, Map.class);
                                    startMethod.setAccessible(true);
                                    startMethod.invoke(null, context, params);
                                    hasJump = true;
                                } catch (Throwable e) {
                                    hasJump = false;
                                    RecordService.getInstance().recordEvent(4, "ocrError", "status", RecordService.getStackTraceString(e));
                                }
                            }

                            if (!hasJump) {
                                VerifyLauncher.startFaceVerify(FaceLoadingActivity.this, buildExtraParams());
                            }
                        }
                    }

                    // stay last
                    finish();
                } else {
                    sendErrorCode("Z1040");
                }
            } else if (isPermission) {
                // Permission is granted but the environment message has not come yet. The guide
                // web view is hidden and the loading view shown while waiting.
                if (webView != null) {
                    webView.setVisibility(View.GONE);
                }

                if (loadingFragment != null) {
                    loadingFragment.showLoadingView();
                }
            }
        }

        // Runs each message on the handler's looper. The two readiness messages feed startVerify,
        // and the other messages drive UI, logging, back handling and errors.
        @Override
        public final boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_ERROR_CODE: {
                    String errorCode = (String) msg.obj;
                    // A null or empty code falls back to Z1000 before the dialog lookup.
                    if (TextUtils.isEmpty(errorCode)) {
                        errorCode = "Z1000";
                    }

                    boolean showErrorDialog = false;
                    // The dialog is offered only when the manager's useMsgBox flag is set. Codes
                    // showErrorDialog does not recognise, or a missing fragment, fall through to
                    // finishWithError.
                    if (FaceVerifyManager.getInstance().useMsgBox) {
                        showErrorDialog = showErrorDialog(errorCode, new RetryDialogCallback(FaceLoadingActivity.this, errorCode));
                    }

                    if (!showErrorDialog) {
                        finishWithError(errorCode);
                    }
                    break;
                }
                case MESSAGE_LOG: {
                    // msg.obj must be a String, or the cast throws; the page's text is logged
                    // under guid_log.
                    String[] args = {"guid_log", (String) msg.obj};
                    RecordService.getInstance().recordEvent(2, "guidPageLog", args);
                    break;
                }
                case MESSAGE_LOAD_WEBVIEW_CONNECT: {
                    // fall back to the bundled guide page
                    RecordService.getInstance().recordEvent(2, "guidPage", "action", "load local page");
                    // initWebView creates the view only if none exists. If one already exists,
                    // initWebView hides the authorization view and shows loading instead.
                    FaceLoadingActivity.this.initWebView();
                    if (FaceLoadingActivity.this.webView != null) {
                        String currentUrl = FaceLoadingActivity.this.webView.getUrl();
                        // The local page is loaded only when the current URL is non-empty and
                        // differs from it. An empty URL or an already loaded local page leaves the
                        // view as it is.
                        if (!TextUtils.isEmpty(currentUrl) && !currentUrl.equals(getString(R.string.guidLocalPageUrl))) {
                            FaceLoadingActivity.this.webView.setVisibility(View.VISIBLE);
                            FaceLoadingActivity.this.webView.loadUrl(getString(R.string.guidLocalPageUrl));
                        }
                    }
                    break;
                }
                case MESSAGE_BACK:
                    // Title bar back press
                    FaceLoadingActivity.this.showExitDialog(0);
                    break;
                case MESSAGE_TO_CAMERA:
                    // The camera entry forces suitable type 1, then runs the same report and
                    // permission steps as a plain auth click.
                    FaceVerifyManager.getInstance().setSuitableType("1");
                    FaceLoadingActivity.this.reportAuthClick();
                    FaceLoadingActivity.this.checkAndRequestPermissions();
                    break;
                case MESSAGE_AUTH_CLICKED:
                    String suitableType = FaceVerifyManager.getInstance().getSuitableType();
                    // A plain auth click downgrades type 2 to 0 and keeps every other type.
                    if (TextUtils.equals(suitableType, "2")) {
                        FaceVerifyManager.getInstance().setSuitableType("0");
                    }
                    FaceLoadingActivity.this.reportAuthClick();
                    FaceLoadingActivity.this.checkAndRequestPermissions();
                    break;
                case MESSAGE_LOAD_PROGRESS:
                    // arg1 is a percentage. A value of 100 hides the bar; any other value shows
                    // the bar if it is hidden and sets it, so 40 shows the bar at 40.
                    int progress = msg.arg1;
                    ProgressBar progressbar = FaceLoadingActivity.this.findViewById(R.id.progbar);
                    if (progressbar != null) {
                        if (progress == 100) {
                            progressbar.setVisibility(View.GONE);
                        } else {
                            if (progressbar.getVisibility() == View.GONE) {
                                progressbar.setVisibility(View.VISIBLE);
                            }
                            progressbar.setProgress(progress);
                        }
                    }
                    break;
                case MESSAGE_LOAD_VERIFY_PERMISSION_SUCCESS:
                    isPermission = true;
                    startVerify();
                    break;
                case MESSAGE_WEBVIEW_CHECK_AUTH:
                    if (FaceLoadingActivity.this.webView != null) {
                        // The title bar's back control follows whether the web view has history to
                        // go back to.
                        FaceLoadingActivity.this.loadingFragment.initTitleBar(FaceLoadingActivity.this.webView.canGoBack());
                    }
                    break;
                case MESSAGE_NOTIFY_ENV_CHECK_FINISHED:
                    isConfig = true;
                    // arg1 0 means success, and prepareModels prefills 0.
                    isEnvCheckSuccess = msg.arg1 == 0;
                    startVerify();
                    break;
                default:
                    break;
            }

            return false;
        }
    });


    /**
     * Makes sure the face models are present (skipped for NFC documents) and then
     * notifies the handler that the environment check finished.
     */
    public static void prepareModels(final FaceLoadingActivity context) {
        // msg is prefilled as a success result (arg1 0). As an obtained Message it can be sent
        // only once: either directly for NFC, or by handing it to the model loader's callback.
        final Message msg = Message.obtain();
        msg.arg1 = 0;
        msg.what = MESSAGE_NOTIFY_ENV_CHECK_FINISHED;

        // NFC documents need no models, so success is reported at once.
        if (FaceVerifyManager.getInstance().isNfcDocument()) {
            context.handler.sendMessage(msg);
        } else {
            AndroidClientConfig config = FaceVerifyManager.getInstance().getAndroidClientConfig();
            String flag = null;
            // Reads FORCE_MODEL_DOWNLOAD only when the client config and its ext params exist;
            // otherwise the flag stays null.
            if (config != null && config.clientExtParams != null) {
                flag = config.clientExtParams.getString("FORCE_MODEL_DOWNLOAD");
            }

            if (flag != null) {
                String current = PreferenceStore.getString("FORCE_MODEL_DOWNLOAD", null);

                // When the flag differs from the stored value, the new value is stored and local
                // models are cleaned. So with stored 1 and config 2, models are cleaned once and
                // the next run with 2 does nothing; a null flag never cleans.
                if (!flag.equals(current)) {
                    PreferenceStore.putString("FORCE_MODEL_DOWNLOAD", flag);
                    FaceModelLoader.cleanModels(context);
                }
            }

            List<String> modelFiles = null;
            AndroidClientConfig modelConfig = FaceVerifyManager.getInstance().getAndroidClientConfig();
            if (modelConfig != null && modelConfig.clientExtParams != null) {
                String models = modelConfig.clientExtParams.getString("MODEL_FILES");
                if (!TextUtils.isEmpty(models)) {
                    try {
                        // MODEL_FILES, and QUALITY_MODEL_FILES below, are parsed as JSON arrays. A
                        // missing, empty or unparseable value leaves the list null, and it is
                        // passed on as null.
                        modelFiles = JSON.parseObject(models, ArrayList.class);
                    } catch (Throwable ignore) {
                    }
                }
            }

            List<String> blurModelFiles = null;
            AndroidClientConfig qualityConfig = FaceVerifyManager.getInstance().getAndroidClientConfig();
            if (qualityConfig != null && qualityConfig.clientExtParams != null) {
                String models = qualityConfig.clientExtParams.getString("QUALITY_MODEL_FILES");
                if (!TextUtils.isEmpty(models)) {
                    try {
                        blurModelFiles = JSON.parseObject(models, ArrayList.class);
                    } catch (Throwable ignore) {
                    }
                }
            }

            // The prefilled message is handed with the activity to the MessageCallback given to
            // ensureModels. On this path nothing is sent directly.
            FaceModelLoader.ensureModels(
                    context,
                    modelFiles,
                    blurModelFiles,
                    false,
                    new MessageCallback(context, msg));

        }
    }

    /**
     * Static route to the base class's permission check that skips this class's override. The
     * caller can then send the success message itself without a second one from
     * checkAndRequestPermissions.
     */
    public static boolean checkSuperDispatch(FaceLoadingActivity context) {
        return context.superCheckAndRequestPermissions();
    }

    /**
     * 用于验证是关键类是否被Proguard改变
     *
     * @return true 如果存在一个类加载不成功
     */
    public static boolean checkProguardClasses(FaceLoadingActivity activity) {
        String errorCode;
        String errorMsg = "";
        // The OCR check runs only when an OCR action exists. Any non-empty text from the helper
        // counts as a failure and sets code A4003.
        if (FaceVerifyManager.getInstance().hasOcrAction() && !TextUtils.isEmpty(CommonUtils.checkOcrClasses())) {
            errorMsg = errorMsg + CommonUtils.checkOcrClasses();
            errorCode = "A4003";
        } else {
            errorCode = PROGUARD_CLASS_NOT_FOUND;
        }
        // The wish classes are checked only when nothing has failed so far and wishConfig is set.
        // Any Throwable from loading them counts, and its message is used.
        if (TextUtils.isEmpty(errorMsg) && FaceVerifyManager.getInstance().wishConfig != null) {
            String wishError;
            try {
                Class.forName("com.dtf" + '.' + "wish" + '.' + "api" + '.' + "WishResponse");
                Class.forName("com.dtf" + '.' + "wish" + '.' + "ui" + '.' + "WishFragment");
                Class.forName("com.dtf" + '.' + "voice" + '.' + "api" + '.' + "IVoiceCallBack");
                wishError = "";
            } catch (Throwable e) {
                wishError = e.getMessage();
            }
            if (!TextUtils.isEmpty(wishError)) {
                errorMsg = errorMsg + wishError;
                errorCode = "A4005";
            }
        }
        // NFC documents check the EC key class by reading a PublicKeyEC field. Every other flow
        // checks five toyger classes by name.
        if (FaceVerifyManager.getInstance().isNfcDocument()) {
            StringBuilder nfcError = new StringBuilder();
            try {
                if (false) {
                    throw new ClassNotFoundException();
                }
                byte pointTag = PublicKeyEC.UNCOMPRESSED_POINT_TAG;
            } catch (ClassNotFoundException e) {
                nfcError.append(e.getMessage());
            }

            String nfcErrorMsg = nfcError.toString();
            if (!TextUtils.isEmpty(nfcErrorMsg)) {
                errorMsg = errorMsg + nfcErrorMsg;
                errorCode = "A4004";
            }
        } else {
            String toygerError = "";
            try {
                // Loading stops at the first class that fails, so only that class's message is
                // kept.
                Class.forName("com.dtf.toyger." + "base." + "algorithm." + "IToygerDelegate");
                Class.forName("com.dtf.toyger." + "base." + "doc." + "ToygerDocAlgorithmConfig");
                Class.forName("com.dtf.toyger." + "base." + "ToygerLogger");
                Class.forName("com.dtf.toyger." + "base." + "ToygerLog");
                Class.forName("com.dtf.toyger." + "base." + "face." + "FaceBlobManager");
            } catch (ClassNotFoundException e) {
                toygerError = e.getMessage();
            }
            // A later failure overwrites the code while the messages accumulate. For example, a
            // failing OCR class and a failing toyger class end with A4001 and both texts.
            if (!TextUtils.isEmpty(toygerError)) {
                errorMsg = errorMsg + toygerError;
                errorCode = "A4001";
            }
        }

        // Any collected text is logged, the activity finishes with the chosen code, and true is
        // returned, so callers should stop on true.
        if (!TextUtils.isEmpty(errorMsg)) {
            RecordService.getInstance().recordEvent(2, "proguardCheck", "classNotFoundException", errorMsg);
            activity.finishWithError(errorCode);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final boolean checkAndRequestPermissions() {
        // The base check's result decides what happens. On true the success message is sent here;
        // on false nothing more happens in this method.
        boolean granted = super.checkAndRequestPermissions();
        if (granted) {
            onPermissionsGranted();
        }
        return granted;
    }

    @Override
    public final boolean needsRecordAudio() {
        // The microphone is requested only in wish mode.
        if (FaceVerifyManager.getInstance().wishConfig != null) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean needsCamera() {
        // NFC and OCR flows do not need the camera; every other flow does.
        if (FaceVerifyManager.getInstance().isNfcDocument()) {
            return false;
        }

        if (FaceVerifyManager.getInstance().hasOcrAction()) {
            return false;
        }

        return true;
    }

    @Override
    public final void onPermissionsChecked(ArrayList<String> permissions) {
        // A non-empty list is handled as a failure. A first entry of RECORD_AUDIO gives Z1030 and
        // anything else gives Z1019, shown with an exit callback, while an empty list counts as
        // success.
        if (permissions.size() > 0) {
            String errorCode = Manifest.permission.RECORD_AUDIO.equals(permissions.get(0)) ? "Z1030" : "Z1019";
            showErrorDialog(errorCode, new ExitDialogCallback(FaceLoadingActivity.this, errorCode));
        } else {
            handler.sendEmptyMessage(MESSAGE_LOAD_VERIFY_PERMISSION_SUCCESS);
        }
    }

    @Override
    public final void onBackPressed() {
        // Back first walks the guide page's history. Only when there is nothing to go back to does
        // it ask to exit, as source 2 (homeBack, Z1008).
        if (this.webView != null && this.webView.canGoBack()) {
            this.webView.goBack();
        } else {
            showExitDialog(2);
        }
    }

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public final void onCreate(Bundle savedInstanceState) {
        darkNavBar = true;

        super.onCreate(savedInstanceState);

        // A new session id is made on every create, including recreation after a configuration
        // change.
        BaseFaceActivity.sessionId = DeviceUtil.newSessionId();

        RecordService.getInstance().recordEvent(2, "lifeCycle", "FaceLoadingActivity", "onCreate");

        SgomInfoManager.updateSgomInfo(-940345500, null);

        container = new FrameLayout(this);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        container.setLayoutParams(layoutParams);
        // The container needs an id for the transaction and the tag below.
        container.setId(android.R.id.primary);
        container.setBackgroundColor(Color.WHITE);
        setContentView(container);
        setContentView(container);

        Fragment fragment = null;

        if (container != null) {
            Class<?> clz = FaceVerifyManager.getInstance().loadingFragmentClass;
            int containerId = container.getId();

            // A configured loading fragment class takes priority over FaceLoadingFragment. It is
            // instantiated through its no-argument constructor.
            clz = clz != null ? clz : FaceLoadingFragment.class;
            try {
                // The tag ties the fragment to this activity class and container id. A fragment
                // the FragmentManager kept across recreation is then found and reattached instead
                // of a second one being added.
                String tag = this.getClass().getSimpleName() + ":" + containerId;

                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction commitTransaction = fragmentManager.beginTransaction();
                fragment = fragmentManager.findFragmentByTag(tag);

                if (fragment != null) {
                    // A reused fragment gets the current intent extras: they are set as its
                    // arguments if it had none, or merged over the existing ones. setArguments can
                    // throw once a fragment's state is saved, so a failure is only logged.
                    if (fragment.getArguments() == null) {
                        try {
                            fragment.setArguments(extractExtrasBundle(getIntent()));
                        } catch (Exception e) {
                            RecordService.getInstance().recordException(e);
                        }
                    } else {
                        fragment.getArguments().putAll(extractExtrasBundle(getIntent()));
                    }

                    commitTransaction.attach(fragment);
                } else {
                    fragment = (Fragment) clz.newInstance();

                    fragment.setArguments(extractExtrasBundle(getIntent()));
                    commitTransaction.replace(containerId, fragment, tag);
                }

                // commitAllowingStateLoss commits even after state was saved. The transaction can
                // then be lost if the activity is restored.
                commitTransaction.commitAllowingStateLoss();
            } catch (Exception ex) {
                RecordService.getInstance().recordException(ex);
            }

            // A fragment not implementing IDTLoadingFragment, or an exception above, leaves
            // loadingFragment null, which ends the activity with Z7001 below.
            if (fragment instanceof IDTLoadingFragment) {
                loadingFragment = (IDTLoadingFragment) fragment;

            } else {
                RecordService.getInstance().recordEvent(2, "ToygerLoadingInit", "msg", "Invalid Clz");
            }
        } else {
            RecordService.getInstance().recordEvent(2, "ToygerLoadingInit", "msg", "Container Null");
        }

        if (loadingFragment != null) {
            // The transaction is only scheduled at this point; the fragment is attached on a later
            // pass of the main looper.
            loadingFragment.onUILoadSuccess();
        } else {
            finishWithError("Z7001");
        }
    }

    @Override
    public final void onDestroy() {
        if (this.webView != null) {
            // The guide web view's history is cleared and the view destroyed before the base
            // teardown.
            this.webView.clearHistory();
            this.webView.destroy();
        }
        RecordService.getInstance().recordEvent(2, "lifeCycle", "FaceLoadingActivity", "onDestroy");
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Timers are resumed on every resume when the shared flag is set, before the once-only
        // guard below.
        if (CommonUtils.resumeWebViewTimers && this.webView != null) {
            this.webView.resumeTimers();
        }

        if (!resumeHandled) {
            resumeHandled = true;
        } else {
            return;
        }

        FlowStepHook.mark(1);

        if (loadingFragment != null) {
            // The close callback and the loading view are set up before the environment checks.
            loadingFragment.setCloseCallBack(new FragmentCloseCallback(FaceLoadingActivity.this));
            loadingFragment.showLoadingView();

            EnvCheckResult envResult = EnvCheckResult.ENV_SUCCESS;

            String supportedCPUArchitectures = Build.CPU_ABI;
            final String targetArchitectures = "arm64-v8a" + "," + "armeabi-v7a" + ",";
            // CPU_ABI is tested as a substring of the comma-joined list: arm64-v8a passes and x86
            // fails.
            if (targetArchitectures.contains(supportedCPUArchitectures)) {
                String osBuildVersion = Build.VERSION.SDK;
                // Build.VERSION.SDK is the API level as a string, and levels below 18 fail as a
                // low OS. The front camera is looked up only on a supported OS, and -1 means none
                // was found.
                if (osBuildVersion != null && Integer.parseInt(osBuildVersion) < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    // lower than android 4.3 not supported
                    envResult = EnvCheckResult.ENV_ERROR_LOW_OS;
                } else {
                    int frontCamera = CameraUtil.findCamera(Camera.CameraInfo.CAMERA_FACING_FRONT);
                    if (frontCamera == -1) {
                        envResult = EnvCheckResult.ENV_ERROR_NO_FRONT_CAMERA;
                    }
                }
            } else {
                envResult = EnvCheckResult.ENV_ERROR_UNSUPPORTED_CPU;
            }

            // Each failure maps to one code sent through the handler, so the dialog or finish
            // happens after onResume returns.
            if (EnvCheckResult.ENV_SUCCESS != envResult) {
                if (EnvCheckResult.ENV_ERROR_LOW_OS == envResult) {
                    sendErrorCode("Z1004");
                } else if (EnvCheckResult.ENV_ERROR_NO_FRONT_CAMERA == envResult) {
                    sendErrorCode("Z1018");
                } else if (EnvCheckResult.ENV_ERROR_UNSUPPORTED_CPU == envResult) {
                    sendErrorCode("Z1003");
                } else {
                    sendErrorCode("Z1000");
                }

                RecordService.getInstance().recordEvent(2, "enviromentCheck", "result", "false");

            } else {
                RecordService.getInstance().recordEvent(2, "enviromentCheck", "result", "success");

                String certifyId = FaceVerifyManager.getInstance().certifyId;
                // Without a certify id, the activity closes without sending any error code.
                if (certifyId == null) {
                    this.finish();
                    return;
                }

                Intent intent = this.getIntent();
                String metaInfo = "";
                // toyger_meta_info stays an empty string when the extra is absent.
                if (intent != null && intent.hasExtra("toyger_meta_info")) {
                    metaInfo = intent.getStringExtra("toyger_meta_info");
                }

                if (loadingFragment != null) {
                    loadingFragment.showLoadingView();
                }

                RecordService.getInstance().recordEvent(2, "startNetInit", new String[]{"zimId", certifyId, "meta", metaInfo});

                // NetInitCallback is passed into buildInitParams. The map's callback entry is then
                // read back and given to startRequest together with the same map.
                Map<String, Object> params = VerifyLauncher.buildInitParams(certifyId, metaInfo, new NetInitCallback(this, certifyId));

                String deviceToken = FaceVerifyManager.getInstance().deviceToken;
                // deviceToken is added only when it is non-empty.
                if (!TextUtils.isEmpty(deviceToken)) {
                    params.put("deviceToken", deviceToken);
                }

                VerifyClient verifyClient = VerifyClient.getInstance();
                APICallback initTaskCallback = (APICallback) params.get("callback");
                verifyClient.startRequest(initTaskCallback, params);
            }

        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        RecordService.getInstance().recordEvent(2, "lifeCircle", "FaceLoadingActivity", "onStart");
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // This runs only when focus returns after openedSettings was set. The check is posted so
        // it runs after the focus change, and the flag is cleared at once so later focus changes
        // do nothing.
        if (openedSettings && hasFocus) {
            handler.post(new Runnable() {
                @Override
                public final void run() {
                    // Uses the base check directly, so onPermissionsGranted and its success
                    // message happen only once.
                    if (checkSuperDispatch(FaceLoadingActivity.this)) {
                        onPermissionsGranted();
                    }

                }
            });

            openedSettings = false;
        }
    }

    /*
        Construct the startup parameters for the next activity in the flow.
     */
    public final HashMap<String, String> buildExtraParams() {
        // Returns a new map on every call. Only the two intent extras that are non-empty are
        // copied.
        Intent intent = getIntent();

        HashMap<String, String> extraParams = new HashMap<String, String>();
        if (intent != null) {
            String screenOrientation = intent.getStringExtra("ext_params_key_screen_orientation");
            if (!TextUtils.isEmpty(screenOrientation)) {
                extraParams.put("ext_params_key_screen_orientation", screenOrientation);
            }

            String comefrom = intent.getStringExtra("comeFrom");
            if (!TextUtils.isEmpty(comefrom)) {
                extraParams.put("comeFrom", comefrom);
            }
        }

        AndroidClientConfig config = FaceVerifyManager.getInstance().getAndroidClientConfig();
        // isEquipmentCheck is added only when liveness_combinations exists, as true or false by a
        // substring test. For example, A,EquipmentLiveness gives "true".
        if (config != null && config.getAlgorithm() != null) {
            String algorithm = config.getAlgorithm().getString("liveness_combinations");
            if (algorithm != null) {
                boolean isEquipmentCheck = algorithm.contains("EquipmentLiveness");
                extraParams.put("isEquipmentCheck", String.valueOf(isEquipmentCheck));
            }

        }

        return extraParams;
    }


    /*
      Upload the current suitable type when the user clicks the authorize button.
     */
    public final void reportAuthClick() {        // report type guid auth


        // hide authorization when permission not allowed
        if (this.webView != null && getDeniedPermissions().size() > 0) {
            webView.setVisibility(View.GONE);
        }
        // Type 1 is logged with suitable true; every other type, including null, logs only the
        // click.
        String suitableType = FaceVerifyManager.getInstance().getSuitableType();

        if (TextUtils.equals(suitableType, "1")) {
            RecordService.getInstance().recordEvent(2, "guidPage", new String[]{"action", "click auth", "suitable", "true"});

        } else {
            RecordService.getInstance().recordEvent(2, "guidPage", new String[]{"action", "click auth"});

        }
    }


    /**
     * Creates the guide web view once and places it in the fragment's authorization container. It
     * returns false only when construction throws, after either finishing with Z1039 or skipping
     * the guide.
     */
    public final boolean initWebView() {
        if (loadingFragment != null && this.webView == null) {
            ViewGroup webLayout = loadingFragment.getAuthorizationViewContainer();

            try {
                this.webView = new ToygerWebView(this, null);

                // With no container, the view is created but not attached, yet the authorization
                // view is still shown below.
                if (webLayout != null) {
                    webLayout.addView(webView);

                    if (CommonUtils.resumeWebViewTimers && this.webView != null) {
                        this.webView.resumeTimers();
                    }
                }
            } catch (Exception e) {
                AndroidClientConfig androidClientConfig = FaceVerifyManager.getInstance().getAndroidClientConfig();

                // ENABLE_ENV_PRIORITY is enabled by default, and only the exact value 0 disables
                // it. Disabled ends the activity with Z1039; enabled skips the guide and goes
                // straight to the permission check, as after an auth click.
                boolean enableEnvPriority = true;
                if (androidClientConfig != null && androidClientConfig.clientExtParams != null) {
                    String enableConfig = androidClientConfig.clientExtParams.getString("ENABLE_ENV_PRIORITY");
                    if (!TextUtils.isEmpty(enableConfig)) {
                        enableEnvPriority = !"0".equals(enableConfig);
                    }
                }

                RecordService.getInstance().recordEvent(4, "initAuthWebviewError", new String[]{"errMsg", RecordService.getStackTraceString(e), "ENABLE_ENV_PRIORITY", androidClientConfig == null || androidClientConfig.clientExtParamStr == null ? "" : androidClientConfig.clientExtParamStr});


                if (!enableEnvPriority) {
                    finishWithError("Z1039");
                } else {
                    reportAuthClick();
                    if (loadingFragment != null) {
                        loadingFragment.hideLoadingView();
                    }
                    checkAndRequestPermissions();
                }

                return false;
            }

            loadingFragment.showAuthorizationView();
            loadingFragment.hideLoadingView();
        } else {
            // An existing web view leads here: the authorization view is hidden, loading is shown,
            // and true is returned.
            loadingFragment.hideAuthorizationView();
            loadingFragment.showLoadingView();
        }

        return true;
    }

    private boolean superCheckAndRequestPermissions() {
        // Gives the static helper a way to reach the base implementation, since super is usable
        // only from instance code.
        return super.checkAndRequestPermissions();
    }

    public final void onPermissionsGranted() {
        RecordService.getInstance().recordEvent(2, "androidPermssion", new String[]{"status", "permissions already granted, enter sdk", "android_sdk", String.valueOf(Build.VERSION.SDK_INT)});
        // Permission success always goes through the handler, so startVerify runs on its looper.
        FaceLoadingActivity.this.handler.sendEmptyMessage(MESSAGE_LOAD_VERIFY_PERMISSION_SUCCESS);
    }

    public final void sendErrorCode(final String errcode) {
        // A pooled Message carries the code as obj. Posting instead of handling the code inline
        // defers the dialog or finish to a later handler turn.
        Message msg = Message.obtain();
        msg.what = FaceLoadingActivity.MESSAGE_ERROR_CODE;
        msg.obj = errcode;
        handler.sendMessage(msg);
    }

    public final void finishWithError(String errcode) {
        // finish self
        RecordService.getInstance().recordEvent(2, "LoadingActivityFinish", "status", "exit");
        // The activity finishes first, then the manager reports the code.
        FaceLoadingActivity.this.finish();
        FaceVerifyManager.getInstance().reportErrorAndExit(errcode, null);
    }

    /**
     * @param errcode
     * @return true means error message box shown, false means no matched error.
     */
    public final boolean showErrorDialog(String errcode, IDTLoadingFragment.IMessageBoxCB callback) {
        // Without a fragment no box can be shown, so returning false tells the caller to finish
        // instead.
        if (loadingFragment == null) {
            return false;
        }

        // Codes are compared case-insensitively. Five groups map to fixed texts, and any other
        // code returns false.
        if (errcode.equalsIgnoreCase("Z1025") ||
                errcode.equalsIgnoreCase("Z1011") ||
                errcode.equalsIgnoreCase("Z1012") ||
                errcode.equalsIgnoreCase("Z1028") ||
                errcode.equalsIgnoreCase("Z1040")) {
            // network error
            loadingFragment.showMessageBox(
                    LanguageManager.getFaceString(R.string.dialogNetworkFailedTitle, "dialogNetworkFailedTitle", this),
                    LanguageManager.getFaceString(R.string.dialogNetworkFailedMsg, "dialogNetworkFailedMsg", this),
                    LanguageManager.getFaceString(R.string.dialogConfirm, "dialogNetworkFailedConfirm", this),
                    null,
                    errcode,
                    callback);
            return true;
        } else if (errcode.equalsIgnoreCase("Z1002") ||
                errcode.equalsIgnoreCase("Z1021") ||
                errcode.equalsIgnoreCase("Z1018") ||
                errcode.equalsIgnoreCase("Z1004") ||
                errcode.equalsIgnoreCase("Z1003")) {
            // In wish mode, only Z1004 switches to the wish system-failure texts. The other codes
            // of this group keep the support-failure texts.
            if (FaceVerifyManager.getInstance().wishConfig != null && errcode.equalsIgnoreCase("Z1004")) {
                final String msg = LanguageManager.getWishText(R.string.wishSysFailedMsg, "wishSysFailedMsg", this);
                loadingFragment.showMessageBox(
                        LanguageManager.getWishText(R.string.wishSysFailedTitle, "wishSysFailedTitle", this),
                        msg,
                        LanguageManager.getWishText(R.string.dialogConfirm, "oKTip", this),
                        null,
                        errcode,
                        callback);
            } else {
                loadingFragment.showMessageBox(
                        LanguageManager.getFaceString(R.string.dialogSupportFailedTitle, "dialogSupportFailedTitle", this),
                        LanguageManager.getFaceString(R.string.dialogSupportFailedMsg, "dialogSupportFailedMsg", this),
                        LanguageManager.getFaceString(R.string.dialogConfirm, "dialogSupportFailedConfirm", this),
                        null,
                        errcode,
                        callback);
            }
            return true;
        } else if (errcode.equalsIgnoreCase("Z1019") ||
                errcode.equalsIgnoreCase("Z1030")) {
            // The permission group adds a cancel button, taken from the wish cancel text in both
            // modes.
            if (FaceVerifyManager.getInstance().wishConfig != null) {
                loadingFragment.showMessageBox(
                        LanguageManager.getWishText(R.string.dialogPermissionFailedTitle, "wishFailedTitle", this),
                        LanguageManager.getWishText(R.string.wishPermFailedMsg, "wishPermFailedMsg", this),
                        LanguageManager.getWishText(R.string.dialogPermissionFailedConfirm, "oKTip", this),
                        LanguageManager.getWishText(R.string.wishCancelTip, "", this),
                        errcode,
                        callback);
            } else {
                loadingFragment.showMessageBox(
                        LanguageManager.getFaceString(R.string.dialogPermissionFailedTitle, "dialogPermissionFailedTitle", this),
                        LanguageManager.getFaceString(R.string.dialogPermissionFailedMsg, "dialogPermissionFailedMsg", this),
                        LanguageManager.getFaceString(R.string.dialogPermissionFailedConfirm, "dialogPermissionFailedConfirm", this),
                        LanguageManager.getWishText(R.string.wishCancelTip, "", this),
                        errcode,
                        callback);
            }
            return true;
        } else if (errcode.equalsIgnoreCase("Z1029")) {
            loadingFragment.showMessageBox(
                    LanguageManager.getWishText(R.string.wishSysFailedTitle, "wishSysNotSupport", this),
                    LanguageManager.getWishText(R.string.wishSysVersionNotSupport, "wishSysVersionNotSupport", this),
                    LanguageManager.getWishText(R.string.dialogConfirm, "oKTip", this),
                    null,
                    errcode,
                    callback);
            return true;
        } else if (errcode.equalsIgnoreCase("Z1034")) {
            loadingFragment.showMessageBox(
                    LanguageManager.getWishText(R.string.wishFailedTitle, "wishFailedTitle", this),
                    LanguageManager.getWishText(R.string.wishMemFailedMsg, "wishMemFailedMsg", this),
                    LanguageManager.getWishText(R.string.msgBoxExit, "msgBoxExit", this),
                    null,
                    errcode,
                    callback);
            return true;
        }

        return false;
    }

    public final void showExitDialog(int sourceId) {
        boolean isWishMode = FaceVerifyManager.getInstance().wishConfig != null;
        boolean isEkyc = FaceVerifyManager.isEkycMode();
        // Without a fragment, Z1008 is sent at once and no dialog is shown.
        if (loadingFragment == null) {
            RecordService.getInstance().recordEvent(2, "userBack", "type", "homeBack", "msg", "mLoadingFragment is null");
            sendErrorCode("Z1008");
            return;
        }
        String whereFrom = "";
        String code = "";
        // sourceId 0 gives guidPageClose with Z1009, and 2 gives homeBack with Z1008. Any other
        // value gives uiBack with Z1008.
        switch (sourceId) {
            case 0:
                whereFrom = "guidPageClose";
                code = "Z1009";
                break;
            case 2:
                whereFrom = "homeBack";
                code = "Z1008";
                break;
            default:
                whereFrom = "uiBack";
                code = "Z1008";
                break;
        }
        // The memory trigger fires when the dialog is shown, not when the user confirms.
        MemoryService.getInstance().trigger(code);
        String title = "";
        String msg = "";
        if (isWishMode) {
            title = LanguageManager.getWishText(R.string.wishExitAsk, "wishExitAsk", this);
            msg = LanguageManager.getWishText(R.string.wishExitMsgAsk, "wishExitMsgAsk", this);
        } else {
            if (isEkyc) {
                String statement = LanguageManager.getFaceString(-1, "dialogExitTitle", this);
                title = statement;
                msg = LanguageManager.getFaceString(R.string.dialogExitMsg, "dialogExitMsg", this);
            } else {
                title = LanguageManager.getFaceString(R.string.dialogExitTitle, "dialogExitTitle", this);
                msg = LanguageManager.getFaceString(R.string.dialogExitMsg, "dialogExitMsg", this);
            }
        }
        String left = isWishMode ? LanguageManager.getWishText(R.string.wishLeftExitTip, "msgBoxExit", this) :
                LanguageManager.getFaceString(R.string.dialogConfirm, "dialogExitConfirm", this);
        String right = isWishMode ? LanguageManager.getWishText(R.string.wishRightExitTip, "wishExitAsk", this) :
                LanguageManager.getFaceString(R.string.dialogExitCancel, "dialogExitCancel", this);
        // Copies into effectively final locals so the anonymous callback can use them.
        String finalCode = code;
        String finalWhereFrom = whereFrom;
        // The box is always tagged Z1008, while confirming sends the source's own code. onCancel
        // does nothing here.
        loadingFragment.showMessageBox(title, msg, left, right, "Z1008", new IDTLoadingFragment.IMessageBoxCB() {
            @Override
            public final void onOK() {
                RecordService.getInstance().recordEvent(2, "userBack", "type", finalWhereFrom);
                sendErrorCode(finalCode);
            }

            @Override
            public final void onCancel() {

            }
        });
    }

    public final void initToygerUi() {
        // Called from another thread, the method posts itself to the handler and returns, so the
        // body runs only on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(new Runnable() {
                @Override
                public final void run() {
                    initToygerUi();
                }
            });
            return;
        }

        AndroidClientConfig androidClientConfig = FaceVerifyManager.getInstance().getAndroidClientConfig();
        boolean isNaviConfig = false;
        String suitableType;
        if (androidClientConfig != null) {
            // suitableType starts at 0 whenever a suitable map exists. The configured type is used
            // only when the map has suitableType and no screen reader is running.
            if (androidClientConfig.suitable != null) {
                suitableType = "0";
                if (androidClientConfig.suitable.containsKey("suitableType")) {
                    // a running screen reader keeps the default type
                    boolean screenReaderOn = false;
                    // The enabled-services setting is a colon-separated list. Any entry containing
                    // TalkBackService or ScreenReaderService counts as a screen reader.
                    TextUtils.SimpleStringSplitter accessibilityStringSplitter = new TextUtils.SimpleStringSplitter(':');
                    String settingValue = Settings.Secure.getString(
                            getApplicationContext().getContentResolver(),
                            android.provider.Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);

                    if (settingValue != null) {
                        accessibilityStringSplitter.setString(settingValue);
                        while (accessibilityStringSplitter.hasNext()) {
                            String accessabilityService = accessibilityStringSplitter.next();
                            if (accessabilityService.contains("TalkBackService")
                                    || accessabilityService.contains("ScreenReaderService")) {
                                screenReaderOn = true;
                                break;
                            }
                        }
                    }

                    if (!screenReaderOn) {
                        suitableType = androidClientConfig.suitable.get("suitableType");
                    }
                }

                FaceVerifyManager.getInstance().setSuitableType(suitableType);
                // A non-zero type rewrites the map by plain text replacement over its JSON form.
                // voiceUrl and voiceSig are renamed wherever they appear, in keys or values,
                // before the map is parsed back.
                if (!TextUtils.equals(suitableType, "0")) {
                    // remove voiceurl
                    androidClientConfig.suitable = JSON.parseObject(JSON.toJSON(androidClientConfig.suitable).toString().replace("voiceUrl", "dtf").replace("voiceSig", "sigdtf"), HashMap.class);
                }
            } else {
                suitableType = "0";
            }

            Protocol protocol = FaceVerifyManager.getInstance().protocol;
            NavigatePage navigate = null;
            // Navigation comes from solutionConfig.navi first, falling back to the client config's
            // navi.
            if (protocol != null && protocol.protocolContent != null) {
                ProtocolContent protocolContent = protocol.protocolContent;
                SolutionConfig solutionConfig = protocolContent.solutionConfig;
                if (solutionConfig != null) {
                    navigate = solutionConfig.navi;
                }
                if (navigate == null && protocolContent.androidClientConfig != null) {
                    navigate = protocolContent.androidClientConfig.getNavi();
                }
            }

            // The guide shows when navigation is enabled or the rare-character UI is needed, and
            // only with a non-empty URL. Otherwise isNaviConfig stays false and permissions are
            // requested directly at the end.
            if (navigate != null && (navigate.isEnable() || navigate.isNeedRareCharUi())) {
                String url = navigate.getUrl();
                if (!TextUtils.isEmpty(url)) {
                    if (!initWebView()) {
                        // error dispatched.
                        return;
                    }

                    if (loadingFragment != null) {
                        ViewGroup webLayout = loadingFragment.getAuthorizationViewContainer();
                        if (webLayout != null && webView != null) {
                            // Removing and re-adding the view leaves this web view as the
                            // container's only child.
                            webLayout.removeAllViews();
                            webLayout.addView(webView);
                            loadingFragment.showAuthorizationView();
                            loadingFragment.hideLoadingView();
                        } else {
                            loadingFragment.hideAuthorizationView();
                            loadingFragment.showLoadingView();
                        }
                    }

                    if (webView != null) {
                        if (navigate.isNeedRareCharUi()) {
                            // The rare-character page turns on resumeWebViewTimers, which makes
                            // onResume and initWebView resume timers.
                            CommonUtils.resumeWebViewTimers = true;
                        }
                        webView.setHandler(handler);
                        Uri.Builder uriBuilder = Uri.parse(url).buildUpon();
                        // tell the page the platform and the suitable type
                        uriBuilder.appendQueryParameter("deviceType", "android").appendQueryParameter("suitableType", suitableType);

                        // pass the SDK language to the page
                        List<String> bizNames = LanguageManager.getBizNames(this);
                        // The language cache is loaded only when bizNames has exactly three
                        // entries and no strings are cached yet.
                        if (bizNames != null && bizNames.size() == 3 && LanguageManager.strings == null) {
                            LanguageManager.loadLanguageCache(this);
                        }

                        String lan = LanguageManager.currentLanguage;
                        // Follow-system mode takes the device locale's language. A tag containing
                        // TW, or a display country of 中國, becomes TW, and a missing context falls
                        // back to en.
                        if (DeviceUtil.getFollowSystemLanguage().equals(lan)) {
                            // system follow mode
                            Context context = FaceVerifyManager.getInstance().getContext();
                            if (context != null) {
                                Locale locale = context.getResources().getConfiguration().locale;
                                lan = locale.getLanguage();
                                String langVersion = locale.toLanguageTag();

                                if (langVersion.toUpperCase().contains("TW") || locale.getDisplayCountry().equalsIgnoreCase("中國")) {
                                    lan = ("TW");
                                }
                            } else {
                                lan = ("en");
                            }
                        } else {
                            // A two-part code keeps its region if it is TW or HK and otherwise
                            // keeps its language, so zh-HK gives HK and en-US gives en. Codes with
                            // one part or three parts pass unchanged.
                            String[] codedLans = lan.split("-");
                            if (codedLans.length == 2) {
                                if ("TW".equals(codedLans[1]) || "HK".equals(codedLans[1])) {
                                    lan = codedLans[1].toUpperCase();
                                } else {
                                    lan = codedLans[0];
                                }
                            }
                        }

                        uriBuilder.appendQueryParameter("lan", lan);

                        // sdk version
                        uriBuilder.appendQueryParameter("version", "2.3.31");

                        // Both flags are YES or NO. A navi with only the rare-character UI, for
                        // example, gives rareCharacter=YES and hideAgreement=YES.
                        if (navigate.isNeedRareCharUi()) {
                            uriBuilder.appendQueryParameter("rareCharacter", "YES");
                        } else {
                            uriBuilder.appendQueryParameter("rareCharacter", "NO");
                        }

                        if (!navigate.isEnable()) {
                            uriBuilder.appendQueryParameter("hideAgreement", "YES");
                        } else {
                            uriBuilder.appendQueryParameter("hideAgreement", "NO");
                        }

                        // A URL with no query ends with deviceType=android, suitableType, lan,
                        // version, rareCharacter and hideAgreement appended in that order.
                        url = uriBuilder.toString();
                        webView.loadUrl(url);
                        webView.setVisibility(View.VISIBLE);

                        RecordService.getInstance().recordEvent(2, "initToygerUI", new String[]
                                {"startGuid", String.valueOf(navigate.isEnable()), "url", url});
                        // Only reaching this line marks the guide as shown. A missing web view
                        // leaves the fallback below to run.
                        isNaviConfig = true;
                    }
                }
            }
        } else {
            // With no client config, the type is 0 and no guide is tried.
            suitableType = "0";
        }

        // no guide page shown
        if (!isNaviConfig) {
            RecordService.getInstance().recordEvent(2, "initToygerUI", new String[]{"startGuid", "false"});
            // Without a guide, permissions are requested at once, and a type of 2 is then reset to
            // 0.
            this.checkAndRequestPermissions();

            if (TextUtils.equals("2", suitableType)) {
                FaceVerifyManager.getInstance().setSuitableType("0");
            }
        }
    }
}
