/*
 * Context-available listener that injects the main activity into its component the first time a
 * context is reported.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.calvotro.daysmatter.cosmi.ui.activity.MainActivity;

public final class MainActivityInjector implements OnContextAvailableListener {
    public final MainActivityBase activity;

    public MainActivityInjector(MainActivityBase mainActivityBase) {
        this.activity = mainActivityBase;
    }

    @Override
    public final void onContextAvailable(Context context) {
        MainActivityBase mainActivityBase = this.activity;
        // The activity's flag is checked and set here, so later callbacks skip injection. The cast
        // requires the activity to be a MainActivity.
        if (!mainActivityBase.injected) {
            mainActivityBase.injected = true;
            ((ActivityInjector) mainActivityBase.getComponent()).injectMainActivity((MainActivity) mainActivityBase);
        }
    }
}
