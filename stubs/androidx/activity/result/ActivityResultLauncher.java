// Stand-in for androidx.activity.result.ActivityResultLauncher: starts the contract's intent for a result.
package androidx.activity.result;

import android.app.Activity;
import android.content.Intent;
import activity.result.ActivityResultContract;

public final class ActivityResultLauncher {
    private final Activity activity;
    private final int requestCode;
    private final ActivityResultContract contract;
    private final ActivityResultCallback callback;

    public ActivityResultLauncher(Activity activity, int requestCode, ActivityResultContract contract, ActivityResultCallback callback) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.contract = contract;
        this.callback = callback;
    }

    public void launch(Object input) {
        ActivityResultContract.SynchronousResult result = contract.getSynchronousResult(activity, input);
        if (result != null) {
            // Calls back inside launch(); AndroidX's ComponentActivity posts a synchronous result
            // to the main looper instead.
            callback.onActivityResult(result.getValue());
        } else {
            activity.startActivityForResult(contract.createIntent(activity, input), requestCode);
        }
    }

    public void dispatchResult(int resultCode, Intent data) {
        callback.onActivityResult(contract.parseResult(data, resultCode));
    }
}
