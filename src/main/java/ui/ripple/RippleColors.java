/*
 * Helpers for ripple color lists. sanitize swaps a null list for a single fully transparent color.
 * On API 27 and below it also logs a warning when the default color is transparent but the
 * enabled-and-pressed color is not, and returns the list unchanged. hasEnabledAndInteractiveState
 * reports whether a state set holds both enabled and an interactive state.
 */
package ui.ripple;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

public final class RippleColors {
  public static final int[] ENABLED_PRESSED_STATE_SET = {android.R.attr.state_enabled, android.R.attr.state_pressed};
  public static final String TAG = RippleColors.class.getSimpleName();

  public static ColorStateList sanitize(ColorStateList ripple) {
    if (ripple == null) {
      return ColorStateList.valueOf(0);
    }
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1 && Color.alpha(ripple.getDefaultColor()) == 0 && Color.alpha(ripple.getColorForState(ENABLED_PRESSED_STATE_SET, 0)) != 0) {
      Log.w(TAG, "Use a non-transparent color for the default color as it will be used to finish ripple animations.");
    }
    return ripple;
  }

  public static boolean hasEnabledAndInteractiveState(int[] stateSet) {
    boolean hasEnabled = false;
    boolean hasInteractive = false;
    for (int stateSetItem : stateSet) {
      if (stateSetItem == android.R.attr.state_enabled) {
        hasEnabled = true;
      } else if (stateSetItem == android.R.attr.state_focused || stateSetItem == android.R.attr.state_pressed
          || stateSetItem == android.R.attr.state_hovered) {
        hasInteractive = true;
      }
    }
    // Both flags are needed: {enabled, pressed} gives true, {pressed} or {enabled} alone gives
    // false, and an empty array gives false.
    return hasEnabled && hasInteractive;
  }
}
