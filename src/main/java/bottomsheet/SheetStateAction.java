package bottomsheet;

import O.h_2;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class SheetStateAction implements h_2 {

    public final int state;
    public final BottomSheetBehavior behavior;

    public SheetStateAction(BottomSheetBehavior behavior, int state) {
        this.behavior = behavior;
        this.state = state;
    }

    @Override
    public final boolean a(View view) {
        behavior.I(state);
        return true;
    }
}
