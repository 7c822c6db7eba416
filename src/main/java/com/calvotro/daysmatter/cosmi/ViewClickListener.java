/*
 * Click handler that picks its action by type. 0 dismisses a choice sheet dialog, 1 opens the
 * upgrade popup anchored to the clicked view, and any other type toggles a switch. target must
 * match the class the type expects, or the cast throws.
 */
package com.calvotro.daysmatter.cosmi;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.calvotro.clover_cloud.ui.view.CSProHintView;

import kotlin.jvm.internal.Intrinsics;

public final class ViewClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ViewClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                final ChoiceSheetDialog choiceSheetDialog = (ChoiceSheetDialog) this.target;
                Intrinsics.checkNotNullParameter(choiceSheetDialog, "this$0");
                choiceSheetDialog.dismiss();
                return;
            case 1:
                final CSProHintView csProHintView = (CSProHintView) this.target;
                // The hint view's context must itself be an Activity, or the cast throws.
                UpgradePopupHelper.INSTANCE.createUpgradePopup((Activity) csProHintView.getContext(), view);
                return;
            default:
                final SwitchCompat switchCompat = (SwitchCompat) this.target;
                // setChecked fires the switch's change listener when the state changes, the same
                // as a user tap.
                switchCompat.setChecked(!switchCompat.isChecked());
                return;
        }
    }
}
