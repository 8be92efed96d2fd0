/*
 * Forwards each checked-state change of the button to the listener held in the chip's g0 field,
 * and does nothing while that field is null.
 */
package app.chip;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

public final class ChipCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final Chip chip;

    public ChipCheckedListener(Chip chip) {
        this.chip = chip;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        CompoundButton.OnCheckedChangeListener listener = chip.g0;
        if (listener != null) {
            listener.onCheckedChanged(button, isChecked);
        }
    }
}
