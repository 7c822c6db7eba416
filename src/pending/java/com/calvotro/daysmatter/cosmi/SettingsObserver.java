/*
 * Observer built without a Handler whose every change notification sets the PreferenceStore's
 * initialized flag to true, regardless of selfChange.
 */
package com.calvotro.daysmatter.cosmi;

import android.database.ContentObserver;

public final class SettingsObserver extends ContentObserver {
    public final PreferenceStore holder;

    public SettingsObserver(PreferenceStore store) {
        super(null);
        this.holder = store;
    }

    @Override
    public final void onChange(boolean selfChange) {
        this.holder.initialized.set(true);
    }
}
