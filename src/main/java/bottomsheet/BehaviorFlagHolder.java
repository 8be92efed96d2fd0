/*
 * Implements p_2.a_2 by holding a BottomSheetBehavior and a boolean, both fixed at construction
 * and never changed.
 */
package bottomsheet;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import w1.p_2;

public final class BehaviorFlagHolder implements p_2.a_2 {

    public final boolean enabled;
    public final BottomSheetBehavior behavior;

    public BehaviorFlagHolder(BottomSheetBehavior behavior, boolean enabled) {
        this.behavior = behavior;
        this.enabled = enabled;
    }
}
