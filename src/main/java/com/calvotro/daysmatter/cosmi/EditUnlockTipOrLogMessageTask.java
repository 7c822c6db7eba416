/*
 * Runs one of three actions when invoked, chosen by kind. Kind 0 shows a tip on an editor fragment
 * and unlocks it. Kind 1 builds a log line that includes the last sync time. Any other kind builds
 * a log line about whether an activity is finishing or destroyed. Kind 0 returns null and the
 * other kinds return a String.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function0;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;

import com.calvotro.daysmatter.cosmi.ui.fragment.EditFragment;

/**
 * kind decides payload's type: 0 an EditFragment, 1 a Context, otherwise an Activity; a mismatch
 * throws ClassCastException.
 */
public final class EditUnlockTipOrLogMessageTask implements Function0<Object> {
    public final int kind;
    public final Object payload;

    public EditUnlockTipOrLogMessageTask(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    EditFragment fragment = (EditFragment) payload;

                    // The tip's inflater comes from the app-wide context in AppearanceDrawables,
                    // while its text and icon are resolved through the fragment.
                    TipToast.showTipBox(fragment.getContext(), LayoutInflater.from(AppearanceDrawables.context), fragment.getString(2131886794), null, ResourceColorResolver.Companion.getDrawable(fragment.getContext(), 2131231519));
                    // Unlocked before refreshing so updateLockArchiveButtons sees the new state.
                    fragment.locked = Boolean.FALSE;
                    fragment.updateLockArchiveButtons();
                    return null;
                }
            case 1:
                {
                    Context context = (Context) payload;

                    // Prefs load only once, so lastSyncString is filled before the message is
                    // built.
                    if (!CloudSyncPrefs.syncInitialized) {
                        CloudSyncPrefs.loadPrefs(context);
                    }
                    // The message ends with the stored sync string followed by one space.
                    return "getCustomHeader:CSCloudSharedPreferencesHelper." + "getLastSyncTimeString(context):" + CloudSyncPrefs.lastSyncString + ' ';
                }
            default:
                {
                    Activity activity = (Activity) payload;
                    // Both flags are read when invoke runs, so the message shows the activity's
                    // state at that moment.
                    return "showRecoveryFailedDialog skip activityState isFinishing:" + activity.isFinishing() + " isDestroyed:" + activity.isDestroyed();
                }
        }
    }
}
