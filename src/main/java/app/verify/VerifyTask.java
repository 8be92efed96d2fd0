/*
 * Holds the request parameters and upload content for one verification and passes callbacks on to
 * registered listeners. The upload callbacks call methods on listener, which forward each event to
 * every registered ValidateCallback. Upload-specific events go only to listeners that are
 * CallbackAdapter instances. submit runs an optional beforeRun hook, then passes params to
 * VerifyClient.verify, using the map's "callback" entry as the API callback. codeFor maps an
 * upload file index to an error code, and both upload callbacks use it.
 */
package app.verify;

import android.util.Pair;

import com.dtf.face.log.RecordService;
import com.dtf.face.network.APICallback;

import callback.ValidateCallback;
import app.verify.callback.VerifyClient;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class VerifyTask {
    public static volatile CopyOnWriteArrayList activeTasks = new CopyOnWriteArrayList();
    public UploadContent uploadContent;
    public Map<String, Object> params;
    public Runnable beforeRun;
    /**
     * Fixed at -1 for every task, so PriorityComparator returns 0 for any two of these tasks.
     */
    public final int priority = -1;
    /**
     * Iterators over this copy-on-write list work on a snapshot. A listener added or removed
     * during dispatch therefore does not affect that dispatch and causes no
     * ConcurrentModificationException.
     */
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
    // Forwards every callback to the registered listeners
    public final CallbackAdapter listener = new CallbackAdapter() {
        @Override
        public final boolean onContentUploadFailed(VerifyTask task, List<Pair<Integer, String>> list) {
            Iterator it = VerifyTask.this.listeners.iterator();
            // Each adapter's answer overwrites handled, so only the last CallbackAdapter counts;
            // for example, true followed by false gives false.
            boolean handled = false;
            while (it.hasNext()) {
                ValidateCallback callback = (ValidateCallback) it.next();
                // Plain ValidateCallback listeners have no upload hooks and are skipped here.
                if (callback instanceof CallbackAdapter) {
                    handled = ((CallbackAdapter) callback).onContentUploadFailed(VerifyTask.this, list);
                }
            }
            return handled;
        }

        @Override
        public final void onContentUploadSuccess() {
            Iterator it = VerifyTask.this.listeners.iterator();
            while (it.hasNext()) {
                ValidateCallback callback = (ValidateCallback) it.next();
                if (callback instanceof CallbackAdapter) {
                    ((CallbackAdapter) callback).onContentUploadSuccess();
                }
            }
        }

        @Override
        public final void onError(String code, String message) {
            Iterator it = VerifyTask.this.listeners.iterator();
            while (it.hasNext()) {
                ((ValidateCallback) it.next()).onError(code, message);
            }
        }

        @Override
        public final boolean onExtraContentUploadFailed() {
            Iterator it = VerifyTask.this.listeners.iterator();
            // As with the main upload, the last adapter's answer wins.
            boolean handled = false;
            while (it.hasNext()) {
                ValidateCallback callback = (ValidateCallback) it.next();
                if (callback instanceof CallbackAdapter) {
                    handled = ((CallbackAdapter) callback).onExtraContentUploadFailed();
                }
            }
            return handled;
        }

        @Override
        public final void onExtraContentUploadSuccess() {
            Iterator it = VerifyTask.this.listeners.iterator();
            while (it.hasNext()) {
                ValidateCallback callback = (ValidateCallback) it.next();
                if (callback instanceof CallbackAdapter) {
                    ((CallbackAdapter) callback).onExtraContentUploadSuccess();
                }
            }
        }

        @Override
        public final void onNextVerify(int code, String message) {
            Iterator it = VerifyTask.this.listeners.iterator();
            while (it.hasNext()) {
                ((ValidateCallback) it.next()).onNextVerify(code, message);
            }
        }

        @Override
        public final void onServerError(String code, String message) {
            Iterator it = VerifyTask.this.listeners.iterator();
            while (it.hasNext()) {
                ((ValidateCallback) it.next()).onServerError(code, message);
            }
        }

        @Override
        public final void onSuccess() {
            Iterator it = VerifyTask.this.listeners.iterator();
            while (it.hasNext()) {
                ((ValidateCallback) it.next()).onSuccess();
            }
        }

        @Override
        public final void onValidateFail(String code, String message, String data) {
            Iterator it = VerifyTask.this.listeners.iterator();
            while (it.hasNext()) {
                ((ValidateCallback) it.next()).onValidateFail(code, message, data);
            }
        }
    };

    /**
     * Provides no-op upload hooks, so subclasses override only what they need. The default false
     * tells OssUploadCallback that the failure is unhandled, and it then goes on to submit.
     */
    public abstract static class CallbackAdapter implements ValidateCallback {
        public boolean onContentUploadFailed(VerifyTask task, List<Pair<Integer, String>> list) {
            return false;
        }

        public void onContentUploadSuccess() {
        }

        public boolean onExtraContentUploadFailed() {
            return false;
        }

        public void onExtraContentUploadSuccess() {
        }
    }

    public VerifyTask() {
    }

    public static String codeFor(VerifyTask task, int idx) {
        // Throws NullPointerException for a null task; the mapping itself does not use the task.
        task.getClass();
        // For example, index 2 gives Z5113, and an unlisted index such as 3 falls back to Z1012.
        return idx == 0 ? "Z6004" : idx == 2 ? "Z5113" : idx == 1 ? "Z5112" : idx == 5 ? "Z5114" : idx == 6 ? "Z5116" : "Z1012";
    }

    public final void submit() {
        // Without params, the task ends with Z1027 before beforeRun can run.
        if (this.params == null) {
            RecordService.getInstance().recordEvent(2, "VerifyTask", "msg", "verifyNull");
            this.listener.onError("Z1027", null);
            return;
        }
        // The hook runs synchronously on the calling thread, just before the request is made.
        Runnable beforeRun = this.beforeRun;
        if (beforeRun != null) {
            beforeRun.run();
        }
        VerifyClient client = VerifyClient.getInstance();
        Map<String, Object> params = this.params;
        // The API callback is read from params itself, and the whole map, including that entry, is
        // passed to verify.
        client.verify((APICallback) params.get("callback"), params);
    }
}
