package com.calvotro.daysmatter.cosmi;

import com.calvotro.daysmatter.cosmi.ui.fragment.CategoryFragment;

import io.sentry.android.core.SystemEventsBreadcrumbsIntegration;

/**
 * Type picks the action: finish the fragment's activity, run a pending task once, or make a Sentry
 * integration call.
 */
public final class DeferredRunnable2 implements Runnable {
    public final int type;
    public final Object target;

    public DeferredRunnable2(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                finishActivity((CategoryFragment) this.target);
                return;
            case 1:
                HostActivity.PendingTask pendingTask = (HostActivity.PendingTask) this.target;
                Runnable runnable = pendingTask.runnable;
                // The runnable is cleared only after it returns, so a second run does nothing. If
                // run() throws, the field stays set.
                if (runnable != null) {
                    runnable.run();
                    pendingTask.runnable = null;
                }
                return;
            default:
                SystemEventsBreadcrumbsIntegration systemEventsBreadcrumbsIntegration = (SystemEventsBreadcrumbsIntegration) this.target;
                systemEventsBreadcrumbsIntegration.OooOOO(systemEventsBreadcrumbsIntegration.OooOOO0);
                return;
        }
    }

    private static void finishActivity(CategoryFragment categoryFragment) {
        // getActivity() returns null once the fragment is detached, and this call then throws.
        categoryFragment.getActivity().finish();
    }
}
