/*
 * Checked-state listener for a Chip. It first keeps the chip's check group in step, then forwards
 * the event to another listener held by the chip.
 */
package com.calvotro.daysmatter.cosmi;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

public final class ChipCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public ChipCheckedChangeListener(Chip chip) {
        this.chip = chip;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        Chip chip = this.chip;

        // 更新状态
        CheckableView.Callback<Chip> callback = chip.OooOo00;
        // When a callback is set, it is cast to ResultCallback5 and check or uncheck is called on
        // its CheckGroupManager, with uncheck receiving selectionRequired. notifyCheckedChanged
        // runs only when that call returns true, so an event that changes nothing sends no notice.
        if (callback != null) {
            ResultCallback5 resultCallback5 = (ResultCallback5) (Object) callback;
            resultCallback5.getClass();
            CheckGroupManager checkGroup = resultCallback5.source;
            // 选中或取消选中
            boolean updated = isChecked ? checkGroup.check(chip) : checkGroup.uncheck(chip, checkGroup.selectionRequired);
            if (updated) {
                checkGroup.notifyCheckedChanged();
            }
        }

        // 状态更新通知
        CompoundButton.OnCheckedChangeListener externalListener = chip.OooOOoo;
        // The chip's own listener in OooOOoo still hears every change, after the group update.
        if (externalListener != null) {
            externalListener.onCheckedChanged(button, isChecked);
        }
    }

    public final Chip chip;
}
