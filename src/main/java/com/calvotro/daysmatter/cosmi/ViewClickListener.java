package com.calvotro.daysmatter.cosmi;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.calvotro.clover_cloud.ui.view.CSProHintView;

import kotlin.jvm.internal.Intrinsics;

/**
 * This click listener is shared by several views. The type value picks the action and the cast
 * applied to target.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ViewClickListener(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                final ChoiceSheetDialog this$03 = (ChoiceSheetDialog) this.target;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                this$03.dismiss();
                return;
            case 1:
                final CSProHintView this$0 = (CSProHintView) this.target;
                // The view's context is cast to Activity, so the hint view must live in an
                // Activity context.
                UpgradePopupHelper.INSTANCE.createUpgradePopup((Activity) this$0.getContext(), view);
                return;
            // Any type other than 0 or 1 treats target as a SwitchCompat and flips its checked
            // state.
            default:
                final SwitchCompat this$02 = (SwitchCompat) this.target;
                this$02.setChecked(!this$02.isChecked());
                return;
        }
    }
}
