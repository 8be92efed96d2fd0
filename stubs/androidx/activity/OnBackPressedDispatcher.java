// Stand-in for androidx.activity.OnBackPressedDispatcher: the newest enabled callback handles back, else the fallback runs.
package androidx.activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Only the plain addCallback exists here, while androidx also offers an overload that takes a
 * LifecycleOwner.
 */
public final class OnBackPressedDispatcher {
    private final Runnable fallback;
    private final List<OnBackPressedCallback> callbacks = new ArrayList<>();

    public OnBackPressedDispatcher(Runnable fallback) {
        this.fallback = fallback;
    }

    public void addCallback(OnBackPressedCallback callback) {
        callbacks.add(callback);
    }

    public void onBackPressed() {
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            if (callbacks.get(i).isEnabled()) {
                callbacks.get(i).handleOnBackPressed();
                return;
            }
        }
        if (fallback != null) fallback.run();
    }
}
