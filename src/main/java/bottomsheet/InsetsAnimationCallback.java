package bottomsheet;

import N.M_2;
import N.N_2;

import android.view.View;

import java.util.Iterator;
import java.util.List;

public final class InsetsAnimationCallback extends M_2.b_2 {
    public final View view;
    public final int[] location =  new int[2];
    public int lastBottomInset;
    public int lastOffset;

    public InsetsAnimationCallback(View view) {
        this.view = view;
    }

    @Override
    public final void b(M_2 animation) {
        // where the view sits before the keyboard moves the layout
        this.view.getLocationOnScreen(this.location);
        this.lastBottomInset = this.location[1];
    }

    @Override
    public final M_2.a_2 c(M_2 animation, M_2.a_2 bounds) {
        // start at the old place and follow the keyboard to the new one
        this.view.getLocationOnScreen(this.location);
        this.lastOffset = this.lastBottomInset - this.location[1];
        this.view.setTranslationY(this.lastOffset);
        return bounds;
    }

    @Override
    public final N_2 a(N_2 insets, List<M_2> runningAnimations) {
        Iterator<M_2> iterator = runningAnimations.iterator();

        while (iterator.hasNext()) {
            M_2 animation = iterator.next();

            // only follow the IME (type mask 8) animation
            if ((animation.a.c() & 0x8) != 0) {

                float  oldTranslationY = i1.a_2.c(animation.a.b(), this.lastOffset, 0);
                this.view.setTranslationY(oldTranslationY);
                break;
            }
        }
        // The insets are returned unchanged, so this callback only moves the view and consumes
        // nothing.
        return insets;
    }
}
