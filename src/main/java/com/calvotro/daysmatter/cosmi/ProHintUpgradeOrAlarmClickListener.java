/*
 * Click listener that, for kind 0, opens the upgrade popup anchored on the clicked view for a
 * CSProHintView and, for any other kind, starts EditAlarmActivity from a SettingListAdapter's
 * context.
 */
package com.calvotro.daysmatter.cosmi;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.calvotro.clover_cloud.ui.view.CSProHintView;
import com.calvotro.daysmatter.cosmi.ui.activity.EditAlarmActivity;

public final class ProHintUpgradeOrAlarmClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ProHintUpgradeOrAlarmClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        switch (this.kind) {
            case 0:
                int hintType = CSProHintView.INITIAL_STATE;
                // The hint view's context is cast to Activity, so the view must belong to an
                // activity.
                UpgradePopupHelper.INSTANCE.createUpgradePopup((Activity) ((CSProHintView) this.target).getContext(), it);
                return;
            default:
                SettingListAdapter settingListAdapter = (SettingListAdapter) this.target;
                // An explicit intent naming EditAlarmActivity, carrying no extras.
                Intent intent = new Intent(settingListAdapter.context, EditAlarmActivity.class);
                settingListAdapter.context.startActivity(intent);
                return;
        }
    }
}
