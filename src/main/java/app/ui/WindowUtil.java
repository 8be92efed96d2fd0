/*
 * Static helpers for system-bar styling and dp-to-pixel conversion; the private constructor stops
 * instantiation.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

public final class WindowUtil {
    private WindowUtil() {
    }

    /** Immersive: content under the status bar; light status bar: dark icons on it; dark nav bar: a black navigation bar. */
    public static void applyWindowFlags(Window window, boolean immersive, boolean lightStatusBar, boolean darkNavBar) {
        View decor = window.getDecorView();
        // Starts from the current flags, so flags set elsewhere are kept. Flags here are only
        // added, never cleared, so passing false does not undo an earlier call.
        int flags = decor.getSystemUiVisibility();
        if (immersive) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            // A transparent status bar lets the full-screen layout show beneath it.
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        if (lightStatusBar) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
        if (darkNavBar) {
            window.setNavigationBarColor(Color.BLACK);
        }
    }

    /** dp in pixels, rounded: 12 dp at density 3.0 gives 36. */
    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
