// Bare declaration of androidx's ViewCompat internals, named by app.util3.CommonUtils.updateElevation.
package views;

import android.view.View;
import java.util.WeakHashMap;

public final class ViewHelper {
    public static WeakHashMap<View, ViewAnimator> animatorMap;

    public static final class ElevationImpl {
        public static float getElevation(View view) {
            return view.getElevation();
        }
    }
}
