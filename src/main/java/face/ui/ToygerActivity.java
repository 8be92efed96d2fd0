/*
 * Builds a bare FrameLayout as the content view, creates the scan fragment and adds it there, and
 * forwards every lifecycle callback to a single presenter. The presenter gets onCreate before the
 * fragment is added, then onViewAttach from onPostCreate, after the synchronous commit has built
 * the fragment's views. The other callbacks run after the matching super call.
 */
package face.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import app.session.FaceVerifyManager;

import com.dtf.face.api.IDTFragment;
import com.dtf.face.ui.toyger.FaceScanFragment;

/**
 * Hosts the face-scan page: the scan fragment (FaceVerifyManager.faceFragmentClass, else the default one) and the
 * FaceVerifyPresenter presenter, which gets the activity's lifecycle.
 */
public class ToygerActivity extends Activity {
    public final FaceVerifyPresenter presenter = new FaceVerifyPresenter();
    public IDTFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        // The fragment transaction below finds this layout as its container through this id.
        root.setId(android.R.id.primary);
        setContentView(root);
        Class<? extends IDTFragment> cls = FaceVerifyManager.getInstance().faceFragmentClass;
        try {
            // A configured class needs an accessible no-arg constructor; if reflection fails, the
            // default fragment is used, so fragment is never null after this block.
            fragment = cls != null ? cls.newInstance() : new FaceScanFragment();
        } catch (ReflectiveOperationException e) {
            fragment = new FaceScanFragment();
        }
        presenter.onCreate(fragment, this);
        // commitNow adds the fragment synchronously, so its views exist by onPostCreate; the
        // instance must be an android.app.Fragment or this cast throws ClassCastException.
        getFragmentManager().beginTransaction().add(android.R.id.primary, (Fragment) fragment).commitNow();
    }

    /** The fragment's views exist from here on. */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        presenter.onViewAttach(fragment, this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The activity's default back handling runs only when the presenter returns false.
        if (!presenter.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
