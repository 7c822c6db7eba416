/*
 * Runnable that, when run, calls setInitialized(false) on the activity given at construction, so
 * the reset can be posted to run later.
 */
package com.calvotro.daysmatter.cosmi;

import com.calvotro.daysmatter.cosmi.ui.activity.ArchiveLockActivity;

 public final class ArchiveLockResetTask implements Runnable {
    public final ArchiveLockActivity activity;

    public ArchiveLockResetTask(ArchiveLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.setInitialized(false);
    }
}
