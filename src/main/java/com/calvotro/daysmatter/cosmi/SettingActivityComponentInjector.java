package com.calvotro.daysmatter.cosmi;

import com.calvotro.daysmatter.cosmi.ui.activity.SettingActivity;

/**
 * The activity component's injector of SettingActivity (SettingActivityInjector calls it).
 */
public interface SettingActivityComponentInjector {
    void injectSettingActivity(SettingActivity settingActivity);
}
