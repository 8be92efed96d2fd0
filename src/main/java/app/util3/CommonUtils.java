/*
 * Gathers unrelated static helpers and the mutable static settings of the face flow, with instance
 * behaviour chosen by type. The permission check and the settings intents wrap platform calls
 * through AppOpsHelper, AppOpsApi29 and PermissionUtils. The delete helpers call one another
 * recursively and collect the paths that failed. Text and number helpers follow Kotlin's checks
 * for radix and progression ends. The static fields are shared without synchronization, and other
 * classes read and write them directly.
 */
package app.util3;

import app.util.AppOpsHelper;
import app.util.AppOpsApi29;

import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.internal.ObjectConstructor;

import views.ViewAnimator;
import views.ViewHelper;

import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

import permissions.MethodDispatcher;
import permissions.PermissionCallback;
import permissions.PermissionFlow;
import permissions.PermissionInterceptor;
import permissions.PermissionUtils;

import shape.CutTreatment;
import shape.ElevatedDrawable;
import shape.RoundTreatment;

import elevation.ElevationOverlay;

import treatment.Treatment;

import download.FileDownloadUtils;

import app.lang.Md5Utils;

import app.ui.ValueTransformer;

import state.SharedState;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.widget.EditText;

import app.hooks.HookRegistry;

import com.dtf.face.log.RecordService;
import com.veltefen.idocr.sdk.VelteFenSE;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * Shared helpers (text, files, permission checks, settings intents) and settings of the face SDK; an instance is a
 * permission interceptor, a Gson object constructor or a result, as its type says.
 * The type field picks the branch in construct, toString, onRequest and onDenied; the static helpers
 * do not depend on it.
 */
public class CommonUtils implements ObjectConstructor, PermissionInterceptor {

    /**
     * Set only by loadLibrary, and only after a successful load.
     */
    public static boolean libraryLoaded;
    public static int interval = 800;
    public static VelteFenSE velteFenSE;
    public static int eidState;
    public static String primaryText;
    public static String secondaryText;
    public static String statusText = "";
    /** Resume the guide page's WebView timers on every resume of the loading screen. */
    public static boolean resumeWebViewTimers;
    /** Show the permission toast before a permission request. */
    public static boolean showPermissionToast;
    public static boolean active;
    public static boolean verbose;
    public static long timeout = 2000L;
    public static boolean ready;
    public static SharedState sharedState;
    /** Preview width the face camera asks for. */
    public static int previewWidth;

    public final int type;

    public CommonUtils(int type) {
        this.type = type;
    }

    public static boolean isBlank(String str) {
        // Null, empty and whitespace-only strings all count as blank.
        return str == null || "".equals(str.trim());
    }

    public static boolean isNegative(int value) {
        return value < 0;
    }

    public static final boolean isWhitespace(char c) {
        // Also matches Unicode space separators such as the no-break space, which
        // Character.isWhitespace alone rejects.
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

    /**
     * Loads the library at most once; if loading fails the flag stays false, so a later call tries
     * again.
     */
    public static void loadLibrary() {
        if (libraryLoaded) {
            return;
        }
        try {
            // Prints the library search path to standard output on every attempt until one
            // succeeds.
            System.out.println("java2jni java.library.path is: " + System.getProperty("java.library.path"));
            // System.loadLibrary adds the platform's lib prefix and .so suffix to this name and
            // searches the app's library paths.
            System.loadLibrary("zkfv_tj");
            libraryLoaded = true;
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }

    public static void log(int priority, Object source, Throwable error, String format, Object... args) {
        // Only priority 5 (Log.WARN) and above is printed. A Class source gives its own simple
        // name for the tag, and any other object gives its runtime class, so source must not be
        // null. Locale.ENGLISH keeps number formatting the same on every device.
        if (priority >= Log.WARN) {
            String tag = "FileDownloader.".concat((source instanceof Class ? (Class) source : source.getClass()).getSimpleName());
            int level = FileDownloadUtils.debugLevel;
            // String.format throws if the format does not match args. The stack trace of error
            // goes to standard error, not to the Android log.
            Log.println(priority, tag, String.format(Locale.ENGLISH, format, args));
            if (error != null) {
                error.printStackTrace();
            }
        }
    }

    /**
     * Sums the elevation of every View ancestor and refreshes the drawable only when that sum has
     * changed. Nothing happens without an enabled overlay.
     */
    public static void updateElevation(View view, ElevatedDrawable drawable) {
        ElevationOverlay overlay = drawable.state.overlay;
        if (overlay == null || !overlay.enabled) {
            return;
        }
        // Starts at zero, so a view with no View ancestors sums to 0.
        float elevation = 0.0f;
        // The chain of parents ends at a root that is not a View, where the loop stops; ancestors
        // with elevations 2 and 4 give 6.
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            WeakHashMap<View, ViewAnimator> animatorMap = ViewHelper.animatorMap;
            elevation += ViewHelper.ElevationImpl.getElevation((View) parent);
        }
        ElevatedDrawable.State state = drawable.state;
        // Exact float comparison: any change triggers refresh, and an unchanged sum skips it.
        if (state.parentElevation != elevation) {
            state.parentElevation = elevation;
            drawable.refresh();
        }
    }

    /**
     * Reads android.os.SystemProperties through reflection. Any failure or null result gives "",
     * not defaultValue.
     */
    public static String getSystemProperty(String key, String defaultValue) {
        String value;
        try {
            // SystemProperties is looked up by name, and invoke is given the class as its target,
            // which a static method ignores.
            Class<?> propertiesClass = Class.forName("android.os.SystemProperties");
            value = (String) propertiesClass.getMethod("get", String.class, String.class).invoke(propertiesClass, key, defaultValue);
        } catch (Exception e) {
            // The exception text is built and thrown away, so a failed lookup leaves no trace.
            e.toString();
            value = null;
        }
        return value == null ? "" : value;
    }

    public static void warn(Object source, String format, Object... args) {
        // Shortcut for log at WARN with no throwable; WARN meets log's threshold, so the message
        // always prints.
        log(Log.WARN, source, null, format, args);
    }

    /**
     * Returns "" when both classes load, otherwise the exception's message. The second class is
     * tried only if the first one exists.
     */
    public static String checkOcrClasses() {
        // The class names are built piece by piece; setLength(0) empties the builder before the
        // second name.
        StringBuilder sb = new StringBuilder("com.dtf.face.");
        sb.append("verify.");
        sb.append("IOcrResultCallback");
        try {
            Class.forName(sb.toString());
            sb.setLength(0);
            sb.append("com.dtf.face.");
            sb.append("ocr.");
            sb.append("verify.");
            sb.append("DTFOcrFacade");
            // ClassNotFoundException is caught as Exception. A class that fails to initialize
            // throws an Error, which escapes this catch.
            Class.forName(sb.toString());
            return "";
        } catch (Exception e) {
            return e.getMessage();
        }
    }

    /**
     * Null elements are skipped and the trailing comma is removed, e.g. [a, null, b] gives "a,b".
     * A list of only nulls gives "".
     */
    public static String joinWithComma(List list) {
        // A null or empty list returns "" without building anything.
        if (list == null || list.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Object obj : list) {
            if (obj != null) {
                sb.append(obj.toString());
                sb.append(",");
            }
        }
        // The last comma is always the one appended after the last kept element, even if an
        // element's text contains commas. With every element null, the builder is empty and
        // lastIndexOf gives -1.
        int lastIndex = sb.lastIndexOf(",");
        if (-1 != lastIndex) {
            sb.delete(lastIndex, sb.length());
        }
        return sb.toString();
    }

    /**
     * The radix must be at least 2 and at most range.last of the (2, 36, 1) range, otherwise
     * IllegalArgumentException.
     */
    public static void checkRadix(int radix) {
        // getLast of the range 2..36 is 36, so the valid radixes are 2 through 36 inclusive; 1 and
        // 37 both throw.
        IntProgression range = new IntRange(2, 36);
        if (2 > radix || radix > range.getLast()) {
            throw new IllegalArgumentException("radix " + radix + " was not in valid range " + new IntRange(2, 36));
        }
    }

    /** Returns 0 if granted, -1 if the permission is denied and -2 if its app op is not allowed. */
    public static int checkSelfPermission(Context context, String permission) {
        int myPid = android.os.Process.myPid();
        int myUid = android.os.Process.myUid();
        String packageName = context.getPackageName();
        // checkPermission with this process's pid and uid gives 0 (PERMISSION_GRANTED) or -1
        // (PERMISSION_DENIED).
        int permissionResult = context.checkPermission(permission, myPid, myUid);
        // Starts at -1, the value of every exit except the app-op denial (-2) and the final grant.
        int result = PackageManager.PERMISSION_DENIED;
        // A failed runtime check returns -1 without consulting app ops.
        if (permissionResult != PackageManager.PERMISSION_DENIED) {
            // A permission with no app op is granted on the runtime check alone.
            String op = AppOpsHelper.permissionToOp(permission);
            if (op != null) {
                // Without a package name, the first package sharing this uid is used; if there is
                // none the result is -1.
                if (packageName == null) {
                    String[] packagesForUid = context.getPackageManager().getPackagesForUid(myUid);
                    if (packagesForUid == null || packagesForUid.length <= 0) {
                        return result;
                    }
                    // Only the first package of the uid is used; other packages sharing it are not
                    // checked.
                    packageName = packagesForUid[0];
                }
                int currentUid = android.os.Process.myUid();
                String currentPackage = context.getPackageName();
                int mode;
                // Both uids come from Process.myUid, so only the package comparison decides this
                // branch.
                if (currentUid == myUid && Objects.equals(currentPackage, packageName)) {
                    // Android 10 (API 29) and later check the op through AppOpsApi29 rather than
                    // noteProxyOp.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        AppOpsManager manager = AppOpsApi29.getAppOpsManager(context);
                        // Binder.getCallingUid equals this process's uid when no binder call is
                        // being handled, so outside IPC both checks use the same uid.
                        mode = AppOpsApi29.checkOp(manager, op, Binder.getCallingUid(), packageName);
                        if (mode == AppOpsManager.MODE_ALLOWED) {
                            // The second check, with the op package name, runs only when the
                            // calling-uid check returns 0 (allowed).
                            mode = AppOpsApi29.checkOp(manager, op, myUid, AppOpsApi29.getOpPackageName(context));
                        }
                    } else {
                        mode = AppOpsHelper.noteProxyOp(AppOpsHelper.getSystemService(context, AppOpsManager.class), op, packageName);
                    }
                } else {
                    // Reached when the context returns no package name, because
                    // Objects.equals(null, the uid's first package) is false.
                    mode = AppOpsHelper.noteProxyOp(AppOpsHelper.getSystemService(context, AppOpsManager.class), op, packageName);
                }
                // Any mode other than 0 (allowed) maps to -2.
                if (mode != AppOpsManager.MODE_ALLOWED) {
                    return -2;
                }
            }
            // Reached only when the runtime check passed and the op, if the permission has one, is
            // allowed.
            result = PackageManager.PERMISSION_GRANTED;
        }
        return result;
    }

    public static Treatment createTreatment(int kind) {
        // Kind 1 gives CutTreatment; 0 and every other value give RoundTreatment.
        if (kind != 0) {
            if (kind != 1) {
                return new RoundTreatment();
            }
            return new CutTreatment();
        }
        return new RoundTreatment();
    }

    /** Deletes the directory with its contents and returns the paths that could not be deleted. */
    public static List deleteDirectory(File dir) {
        ArrayList list = new ArrayList<>();
        // A null, missing or non-directory argument returns an empty list and deletes nothing.
        if (dir != null && dir.exists() && dir.isDirectory()) {
            try {
                // The children go first because File.delete fails on a non-empty directory.
                list = deletePath(dir.getAbsolutePath());
                // The directory delete fails while any child remains, so every child that could
                // not be deleted also adds the directory itself.
                if (!dir.delete()) {
                    list.add(dir.getAbsolutePath());
                }
            } catch (Throwable e) {
                // failures are ignored
            }
        }
        return list;
    }

    /**
     * A child is deleted when its name contains namePart, or else when hash is non-empty and
     * equals its file MD5. deleteFile removes only plain files, so a matching
     * subdirectory stays and is recorded as a failure. Failures record the directory path, not the
     * child's. dir must not be null.
     */
    public static void deleteMatching(File dir, String hash, String namePart) {
        if (dir.exists() && dir.isDirectory()) {
            // listFiles returns null on an I/O error or when access is denied, which skips the
            // directory silently.
            File[] files = dir.listFiles();
            if (files != null && files.length > 0) {
                for (File child : files) {
                    if (child != null && child.exists()) {
                        if (namePart != null && child.getName().contains(namePart)) {
                            if (!deleteFile(child)) {
                                RecordService.getInstance()
                                        .recordEvent(2, "fileDeleteError", "msg", dir.getAbsolutePath());
                            }
                        } else if (!TextUtils.isEmpty(hash) && hash.equals(Md5Utils.getFileMd5(child.getAbsolutePath())) && !deleteFile(child)) {
                            RecordService.getInstance().recordEvent(2, "fileDeleteError", "msg", dir.getAbsolutePath());
                        }
                    }
                }
            }
        }
    }

    /** Deletes the directory's children, keeping files named in the list, and returns the paths that could not be deleted. */
    public static ArrayList deleteChildren(File dir, ArrayList keepNames) {
        ArrayList failed = new ArrayList<>();
        if (dir.exists() && dir.isDirectory()) {
            File[] files = dir.listFiles();
            if (files != null && files.length > 0) {
                for (File child : files) {
                    if (child != null && child.exists()) {
                        // A null keepNames keeps nothing. The keep list applies only to files at
                        // this level; subdirectories are removed in full without it.
                        if (child.isFile() && (keepNames == null || !keepNames.contains(child.getName()))) {
                            if (!deleteFile(child)) {
                                failed.add(child.getAbsolutePath());
                            }
                        } else if (child.isDirectory()) {
                            // deleteDirectory calls deletePath, which calls deleteChildren with no
                            // keep list, so every nested level is cleared and its failures reach
                            // this list.
                            List childFailed = deleteDirectory(child);
                            if (childFailed.size() > 0) {
                                failed.addAll(childFailed);
                            }
                        }
                    }
                }
            }
        }
        return failed;
    }

    public static ArrayList deletePath(String path) {
        ArrayList list = new ArrayList<>();
        // A null or empty path deletes nothing and comes back as the only failed entry.
        if (!TextUtils.isEmpty(path)) {
            // Returns deleteChildren's list, which never contains the directory itself;
            // deleteDirectory adds it if its own delete fails.
            return deleteChildren(new File(path), null);
        }
        list.add(path);
        return list;
    }

    public static void deleteFilePath(String path) {
        if (!TextUtils.isEmpty(path)) {
            // Directories and missing paths are left as they are, and the caller is not told
            // whether anything was removed.
            deleteFile(new File(path));
        }
    }

    /**
     * Directories, missing paths and a delete that throws all give false.
     */
    public static boolean deleteFile(File file) {
        if (file.exists() && file.isFile()) {
            try {
                // File.delete reports most failures by returning false; the catch covers a
                // SecurityException or any other throwable.
                return file.delete();
            } catch (Throwable e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Returns 0 to 15, in either letter case. Character.digit also accepts non-ASCII digit forms
     * such as fullwidth ones, and any other char throws.
     */
    public static int hexDigitValue(char c) {
        // Checks the fixed radix 16, which is in range, so this call never throws.
        checkRadix(16);
        // Character.digit returns -1 for a char that is not a digit, e.g. 'g'; 'F' and 'f' both
        // give 15.
        int digit = Character.digit(c, 16);
        Integer value = Integer.valueOf(digit);
        if (digit < 0) {
            value = null;
        }
        if (value == null) {
            throw new IllegalArgumentException("Char " + c + " is not a digit in the given radix=16");
        }
        return value;
    }

    public static final boolean charsEqual(char c, char other, boolean ignoreCase) {
        // Identical chars match whatever ignoreCase says; 'a' and 'A' match only when ignoreCase
        // is true.
        if (c == other) {
            return true;
        }
        if (!ignoreCase) {
            return false;
        }
        // The lower-case comparison after the upper-case one catches characters whose upper-case
        // forms differ but whose lower-case forms match.
        char upper = Character.toUpperCase(c);
        char otherUpper = Character.toUpperCase(other);
        return upper == otherUpper || Character.toLowerCase(upper) == Character.toLowerCase(otherUpper);
    }

    /**
     * Returns null for a null or missing file and on any error, which is recorded. The buffer size
     * comes from file.length() cast to int.
     */
    public static byte[] readBytes(File file) {
        if (file != null && file.exists()) {
            // try-with-resources closes the stream on both the return path and the error path.
            try (FileInputStream stream = new FileInputStream(file)) {
                byte[] bytes = new byte[(int) file.length()];
                stream.read(bytes);
                return bytes;
            } catch (Throwable e) {
                // Anything thrown, including an OutOfMemoryError from allocating the buffer, is
                // recorded before null is returned.
                RecordService.getInstance().recordException(e);
                return null;
            }
        }
        return null;
    }

    private final void ignoreRequest(Activity activity, ArrayList list) {
    }

    private final void ignoreResult(Activity activity, ArrayList list) {
    }

    private final void ignoreFinish(Activity activity, ArrayList list) {
    }

    public static Intent settingsIntent(Context context, List list) {
        // The app details page comes first. The permission list is attached only if one of the
        // first two MethodDispatcher keys has a non-empty value; a list that is not an ArrayList
        // is copied, because the Bundle takes an ArrayList.
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(PermissionUtils.getPackageUri(context));
        if (list != null && !list.isEmpty()) {
            String[] keys = MethodDispatcher.keys;
            int i = 0;
            // Checks keys[0] and then keys[1], and stops at the first non-empty value, so the
            // extras are added at most once.
            while (i < 2) {
                if (TextUtils.isEmpty(MethodDispatcher.get(keys[i]))) {
                    i++;
                    continue;
                }
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("permissionList",
                        list instanceof ArrayList ? (ArrayList) list : new ArrayList<String>(list));
                intent.putExtras(bundle);
                intent.putExtra("isGetPermission", true);
                break;
            }
        }
        // Falls back to app settings, then manage applications, then the general settings screen,
        // which is returned without a resolve check.
        if (PermissionUtils.canResolve(context, intent)) {
            return intent;
        }
        Intent appSettings = new Intent("android.settings.APPLICATION_SETTINGS");
        if (PermissionUtils.canResolve(context, appSettings)) {
            return appSettings;
        }
        Intent manageSettings = new Intent("android.settings.MANAGE_APPLICATIONS_SETTINGS");
        if (PermissionUtils.canResolve(context, manageSettings)) {
            return manageSettings;
        }
        return new Intent("android.settings.SETTINGS");
    }

    public static Intent miuiPermissionIntent(Context context) {
        // The editor intent names this app through its extra_pkgname extra.
        Intent intent = new Intent().setAction("miui.intent.action.APP_PERM_EDITOR")
                .putExtra("extra_pkgname", context.getPackageName());
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity.
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.miui.securitycenter");
        // Intents that do not resolve are nulled first. When both resolve, the editor intent is
        // returned with the launch intent under sub_intent_key. When only the launch intent
        // resolves, it is returned. Otherwise the result is the editor intent or null.
        if (!PermissionUtils.canResolve(context, launchIntent)) {
            launchIntent = null;
        }
        if (!PermissionUtils.canResolve(context, intent)) {
            intent = null;
        }
        if (PermissionUtils.canResolve(context, launchIntent)) {
            if (intent != null || launchIntent == null) {
                if (launchIntent != null) {
                    // requireNonNull cannot fail here: launchIntent is non-null in this branch, so
                    // the condition above could only pass with intent non-null.
                    Objects.requireNonNull(intent).putExtra("sub_intent_key", launchIntent);
                }
                launchIntent = intent;
            }
            intent = launchIntent;
        }
        return intent;
    }

    /** Returns the last element of the progression from start to end with the given step. */
    public static final int progressionLast(int start, int end, int step) {
        // Worked examples: (0, 10, 3) gives 9; (1, 10, 3) gives 10; (10, 0, -3) gives 1.
        // Remainders are moved to non-negative values, e.g. -7 % 3 = -1 becomes 2. An empty range
        // returns end unchanged, and a step of 0 throws.
        if (step > 0) {
            if (start < end) {
                int endMod = end % step;
                int endRem = endMod < 0 ? endMod + step : endMod;
                int startMod = start % step;
                // Trace for (1, 10, 3): endRem 1 and startRem 1 give diff 0, so end stays 10. For
                // (0, 10, 3), 1 - 0 gives 1, so end becomes 9.
                int diff = (endRem - (startMod < 0 ? startMod + step : startMod)) % step;
                end -= diff < 0 ? diff + step : diff;
            }
        } else {
            // step >= 0 here means step is exactly 0, because positive steps took the first
            // branch.
            if (step >= 0) {
                throw new IllegalArgumentException("Step is zero.");
            }
            if (start > end) {
                int negStep = -step;
                int startMod = start % negStep;
                int startRem = startMod < 0 ? startMod + negStep : startMod;
                int endMod = end % negStep;
                // Trace for (10, 0, -3): startRem 1 and endRem 0 give diff 1, so end rises to 1.
                int diff = (startRem - (endMod < 0 ? endMod + negStep : endMod)) % negStep;
                end += diff < 0 ? diff + negStep : diff;
            }
        }
        return end;
    }

    public static boolean isEditable(EditText text) {
        // Input type 0 (TYPE_NULL) means not editable; any other type counts as editable.
        return text.getInputType() != InputType.TYPE_NULL;
    }

    @Override
    public void onGranted(Activity activity, ArrayList all, ArrayList granted, boolean allGranted, PermissionCallback callback) {
        // The granted list is passed to ValueTransformer.notifyCallback whatever the type.
        ValueTransformer.notifyCallback(granted, allGranted, callback);
    }

    @Override
    public void onFinish(Activity activity, ArrayList all) {
    }

    @Override
    public void onDenied(Activity activity, ArrayList all, ArrayList denied, boolean doNotAskAgain, PermissionCallback callback) {
        // Every type passes the denied list to the callback, and only when a callback is given.
        switch (this.type) {
            case 15:
                if (callback != null) {
                    callback.onDenied(denied);
                }
                break;
            case 16:
                if (callback != null) {
                    callback.onDenied(denied);
                }
                break;
            default:
                if (callback != null) {
                    callback.onDenied(denied);
                }
                break;
        }
    }

    @Override
    public void onRequest(Activity activity, ArrayList all, PermissionCallback callback) {
        // Every type starts the same PermissionFlow with this helper as interceptor.
        switch (this.type) {
            case 15:
                PermissionFlow.start(activity, all, this, callback);
                break;
            case 16:
                PermissionFlow.start(activity, all, this, callback);
                break;
            default:
                PermissionFlow.start(activity, all, this, callback);
                break;
        }
    }

    public void handleError(Object obj) {
        Throwable error = (Throwable) obj;
        HookRegistry.instance.getErrorHandler().getClass();
    }

    @Override
    public Object construct() {
        // Each call returns a new empty container. The sorted ones use natural ordering, so their
        // elements must be Comparable.
        switch (this.type) {
            case 9:
                return new TreeSet<>();
            case 10:
                // ArrayDeque rejects null elements.
                return new ArrayDeque<>();
            case 11:
                // ConcurrentSkipListMap is the only thread-safe container here, and it rejects
                // null keys and values.
                return new ConcurrentSkipListMap<>();
            case 12:
                return new TreeMap<>();
            default:
                // Gson's LinkedTreeMap keeps insertion order. It serves every type not listed
                // above, including 0, 15 and 16.
                return new LinkedTreeMap<>();
        }
    }

    @Override
    public String toString() {
        // Type 0 describes a non-error result with a null response; every other type uses Object's
        // default.
        switch (this.type) {
            case 0:
                // Concatenating null prints the word null, giving Result{isError=false,
                // response=null}.
                return "Result{isError=false, response=" + null + '}';
            default:
                return super.toString();
        }
    }
}
