/*
 * Watches shared preferences for changes to the IABTCF_TCString key; on such a change it logs at
 * verbose level and schedules the owner's tcfRefreshTask with 500, ignoring every other key. owner
 * and its tcfRefreshTask must be set beforehand.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.SharedPreferences;

public final class ConsentPrefsListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public MeasurementContext owner;

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        MeasurementContext measurementContext = this.owner;
        if ("IABTCF_TCString".equals(str)) {
            measurementContext.getLogger().verboseLogger.log("IABTCF_TCString change picked up in listener.");
            TimerTask2 timerTask2 = measurementContext.tcfRefreshTask;
            Checks.checkNotNull(timerTask2);
            timerTask2.schedule(500L);
        }
    }
}
