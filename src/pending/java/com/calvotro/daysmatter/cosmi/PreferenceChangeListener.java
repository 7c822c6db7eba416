/*
 * On any SharedPreferences change, clears the store's allValues and runs its changeCallback while
 * holding the store's lock object, then, synchronized on the store itself, invokes each registered
 * observer.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.SharedPreferences;

import java.util.ArrayList;

public final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public PreferenceStore2 store;

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        PreferenceStore2 convertHelper = this.store;
        synchronized (convertHelper.lock) {
            convertHelper.allValues = null;
            convertHelper.changeCallback.run();
        }
        // Observers run only after allValues has been reset, so anything they read from the store
        // sees it cleared.
        synchronized (convertHelper) {
            for (PreferenceObserver observer : (ArrayList<PreferenceObserver>) convertHelper.listeners) {
                observer.invoke();
            }
        }
    }
}
