/*
 * On each animation frame, copies the animator's float value into field j of the state held by
 * behavior.d0, but only when d0 exists and the value has changed. It then sets Z and invalidates
 * the drawable so that it redraws.
 */
package bottomsheet;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    public final BottomSheetBehavior behavior;

    public BottomSheetAnimationListener(BottomSheetBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, or this cast fails.
        float animatedValue = ((Float) animation.getAnimatedValue()).floatValue();
        E1.f_2 shapeDrawable = behavior.d0;
        if (shapeDrawable != null) {
            E1.f_2.b_2 drawableState = shapeDrawable.V;
            if (drawableState.j != animatedValue) {
                drawableState.j = animatedValue;
                shapeDrawable.Z = true;
                shapeDrawable.invalidateSelf();
            }
        }
    }
}
