/*
 * Context-available listener that injects the settings activity into its component on the first
 * callback only.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.calvotro.daysmatter.cosmi.ui.activity.SettingActivity;

public final class SettingActivityInjector implements OnContextAvailableListener {
    public final SettingActivityBase activity;

    public SettingActivityInjector(SettingActivityBase settingActivityBase) {
        this.activity = settingActivityBase;
    }

    @Override
    public final void onContextAvailable(Context context) {
        SettingActivityBase settingActivityBase = this.activity;
        // The flag lives on the activity, so later callbacks for the same instance do nothing. The
        // cast requires the activity to be a SettingActivity.
        if (!settingActivityBase.injected) {
            settingActivityBase.injected = true;
            ((SettingActivityComponentInjector) settingActivityBase.getComponent()).injectSettingActivity((SettingActivity) settingActivityBase);
        }
    }
}
