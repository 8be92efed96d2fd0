/*
 * Gives a view its outline from the chip's c0 drawable when one is set. Otherwise it leaves the
 * outline empty with zero alpha.
 */
package app.chip;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;

public final class ChipOutlineProvider extends ViewOutlineProvider {
    public final Chip chip;

    public ChipOutlineProvider(Chip chip) {
        this.chip = chip;
    }

    @Override
    @TargetApi(21)
    public final void getOutline(View view, Outline outline) {
        com.google.android.material.chip.a_2 drawable = chip.c0;
        if (drawable != null) {
            drawable.getOutline(outline);
        } else {
            // With zero alpha, no shadow is drawn from this outline.
            outline.setAlpha(0.0F);
        }
    }
}
