package com.calvotro.daysmatter.cosmi;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.calvotro.clover_cloud.ui.activity.CSBaseSyncInitActivity;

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
        // Kind 0 enables sync and resumes the first page, kind 1 closes the drawers.
        switch (this.kind) {
            case 0:
                CSBaseSyncInitActivity activity = (CSBaseSyncInitActivity) this.target;
                int i = CSBaseSyncInitActivity.DEFAULT_PAGE;
                activity.getClass();
                CloudSyncPrefs.setSyncEnabled(activity, true);
                ArrayList fragments = activity.fragments;
                if (fragments != null && fragments.size() > 0) {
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
                ((DrawerLayout) this.target).closeDrawers();
                return;
            default:
                // The other kind was Sentry's own connection-status teardown (a copy of
                // AndroidConnectionStatusProvider.close, whose fields are private in the served
                // sentry-android-core): the library does it itself, so it is left out here.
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
