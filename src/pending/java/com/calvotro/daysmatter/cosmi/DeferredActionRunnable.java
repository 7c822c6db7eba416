package com.calvotro.daysmatter.cosmi;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.calvotro.clover_cloud.ui.activity.CSBaseSyncInitActivity;

import io.sentry.ISentryLifecycleToken;
import io.sentry.android.core.AppState;
import io.sentry.android.core.internal.util.AndroidConnectionStatusProvider;

import java.util.ArrayList;

public final class DeferredActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredActionRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kind 0 enables sync and resumes the first page, kind 1 closes the drawers, and any other
        // value tears down connection-status tracking.
        switch (this.kind) {
            case 0:
                CSBaseSyncInitActivity activity = (CSBaseSyncInitActivity) this.target;
                int i = CSBaseSyncInitActivity.DEFAULT_PAGE;
                activity.getClass();
                CloudSyncPrefs.setSyncEnabled(activity, true);
                ArrayList arrayList = activity.fragments;
                if (arrayList != null && arrayList.size() > 0) {
                    Fragment fragment = (Fragment) activity.fragments.get(0);
                    if (fragment != null) {
                        // Calls onResume directly so the first fragment refreshes after sync is
                        // enabled. A null or empty list skips this.
                        fragment.onResume();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                ((DrawerLayout) this.target).closeDrawers(false);
                return;
            default:
                AndroidConnectionStatusProvider provider = (AndroidConnectionStatusProvider) this.target;
                provider.unregisterNetworkCallback(true);
                // Each shared static is cleared under its own lock.
                try (ISentryLifecycleToken token = AndroidConnectionStatusProvider.childCallbacksLock.acquire()) {
                    AndroidConnectionStatusProvider.childCallbacks.clear();
                }
                try (ISentryLifecycleToken token = AndroidConnectionStatusProvider.connectivityManagerLock.acquire()) {
                    AndroidConnectionStatusProvider.connectivityManager = null;
                }
                AppState.getInstance().removeAppStateListener(provider);
                return;
        }
    }

    /**
     * This constructor ignores kind and always builds a kind 0 task.
     */
    public DeferredActionRunnable(CSBaseSyncInitActivity target, int kind) {
        this.kind = 0;
        this.target = target;
    }
}
