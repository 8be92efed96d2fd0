/*
 * Declares the callbacks a scan page presenter receives from its host activity, each forwarded in
 * the activity's own lifecycle order, with onViewAttach coming after onCreate once the fragment's
 * views exist.
 */
package face.ui;

import android.app.Activity;
import android.content.Intent;

import com.dtf.face.api.IDTFragment;

/** The lifecycle a scan page presenter gets from its host activity. */
public interface PageLifecycle {
    void onCreate(IDTFragment fragment, Activity activity);

    void onViewAttach(IDTFragment fragment, Activity activity);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * Returning true means the presenter handled back, and the host skips its default back
     * handling.
     */
    boolean onBackPressed();

    boolean isViewActive();
}
