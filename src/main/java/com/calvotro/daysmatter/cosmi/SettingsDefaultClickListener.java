/*
 * Index 0 enters digit 6 on a PasswordLockFragment. Any other index takes the context held by a
 * SettingListAdapter target and starts SettingActivity through its Launcher with 1.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.view.View;

import com.calvotro.daysmatter.cosmi.ui.activity.SettingActivity;

public final class SettingsDefaultClickListener implements View.OnClickListener {
    public final int index;
    public final Object target;

    public SettingsDefaultClickListener(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (index) {
            case 0:
                PasswordLockFragment passwordLockFragment = (PasswordLockFragment) this.target;
                passwordLockFragment.addDigit(6);
                return;
            default:
                // Reads the adapter's context field directly, so the launch uses whatever context
                // the adapter holds at click time.
                Context context = ((SettingListAdapter) this.target).context;
                SettingActivity.Launcher.start(context, 1);
                return;
        }
    }
}
