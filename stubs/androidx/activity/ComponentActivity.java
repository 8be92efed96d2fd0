// Stand-in for androidx.activity.ComponentActivity: back dispatcher and activity-result launchers on android.app.Activity.
package androidx.activity;

import android.app.Activity;
import android.content.Intent;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import java.util.ArrayList;
import java.util.List;

public class ComponentActivity extends Activity {
    private static final int FIRST_REQUEST_CODE = 0xA000;
    private final OnBackPressedDispatcher onBackPressedDispatcher = new OnBackPressedDispatcher(() -> ComponentActivity.super.onBackPressed());
    private final List<ActivityResultLauncher> launchers = new ArrayList<>();

    public final OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return onBackPressedDispatcher;
    }

    @Override
    public void onBackPressed() {
        onBackPressedDispatcher.onBackPressed();
    }

    public final ActivityResultLauncher registerForActivityResult(activity.result.ActivityResultContract contract, ActivityResultCallback callback) {
        // Request codes run from FIRST_REQUEST_CODE in registration order and live only in this
        // instance; AndroidX keeps launchers in an ActivityResultRegistry that restores them after
        // recreation.
        ActivityResultLauncher launcher = new ActivityResultLauncher(this, FIRST_REQUEST_CODE + launchers.size(), contract, callback);
        launchers.add(launcher);
        return launcher;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int index = requestCode - FIRST_REQUEST_CODE;
        if (index >= 0 && index < launchers.size()) {
            launchers.get(index).dispatchResult(resultCode, data);
        }
    }

    /** Bare declarations (obfuscated members) reached only by merged switch cases: lifecycle registry V, helper c_2. */
    public final androidx.lifecycle.o_2 V = new androidx.lifecycle.o_2();

    public static class c_2 {
        public Runnable W;
    }
}
