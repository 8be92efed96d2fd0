// Bare declaration of Material's MaterialShapeDrawable (elevation part), named by app.util3.CommonUtils.updateElevation.
package shape;

import android.graphics.drawable.ColorDrawable;
import elevation.ElevationOverlay;

public class ElevatedDrawable extends ColorDrawable {
    public final State state = new State();

    public void refresh() {
        invalidateSelf();
    }

    public static final class State {
        public ElevationOverlay overlay;
        public float parentElevation;
    }
}
