package com.calvotro.daysmatter.cosmi;

import android.app.Activity;

import com.calvotro.clover_cloud.cloudpage.CSStatusNotificationManager;
import com.calvotro.daysmatter.cosmi.hmUtils.HiWearHelper;
import com.calvotro.daysmatter.cosmi.ui.activity.MainActivity;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * Runs one of several background tasks chosen by switching_field. target must be the type that
 * case casts to.
 */
public final class BackgroundTaskRunnable implements Runnable {
    public final int switching_field;
    public final java.lang.Object target;

    public BackgroundTaskRunnable(int type, java.lang.Object obj) {
        this.switching_field = type;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.switching_field) {
            case 0: {
                CloudNetController controller = (CloudNetController) this.target;
                NullChecks.checkNotNullParameter(controller, "this$0");
                // The alert needs both a current activity and a notification manager. If either is
                // null, nothing is shown.
                Activity activity = ActivityTracker.currentActivity;
                if (activity != null) {
                    CSStatusNotificationManager manager = controller.statusNotificationManager;
                    if (manager != null) {
                        manager.showSignInErrorAlert(activity, "\u54ce\u5466\uff0c\u540c\u6b65\u51fa\u9519\u4e86",
                                "\u5f53\u524d\u6388\u6743\u5df2\u5931\u6548\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55",
                                true);
                    }
                }
                return;
            }
            case 1: {
                InstallationManager installationManager = (InstallationManager) this.target;
                InstallationEntry entry;
                // GENERATE_ID_LOCK serializes threads in this process, and the file lock
                // serializes processes. Together they make the read, check and write of the entry
                // one step. A null lock leaves only the in-process guard.
                synchronized (InstallationManager.GENERATE_ID_LOCK) {
                    AppHandle app = installationManager.app;
                    app.ensureActive();
                    ProcessFileLock lock = ProcessFileLock.acquire(app.context);
                    try {
                        entry = installationManager.store.read();
                        InstallationStore.Status status = entry.status;
                        // Generate and persist a new id when none exists yet.
                        if (status == InstallationStore.Status.NOT_GENERATED
                                || status == InstallationStore.Status.ATTEMPT_MIGRATION) {
                            String id = installationManager.generateId(entry);
                            InstallationStore store = installationManager.store;
                            InstallationEntry.Builder builder = entry.toBuilder();
                            builder.id = id;
                            // The new id is marked UNREGISTERED, so later runs do not regenerate
                            // it. Entries in other states are kept exactly as read.
                            builder.status = InstallationStore.Status.UNREGISTERED;
                            entry = builder.build();
                            store.write(entry);
                        }
                    } finally {
                        if (lock != null) {
                            lock.release();
                        }
                    }
                }
                // The cache is updated and the refresh is scheduled only after both locks are
                // released.
                installationManager.updateCachedEntry(entry);
                installationManager.executor.execute(new InstallationRefreshRunnable(installationManager));
                return;
            }
            case 2: {
                int i = MainActivity.DEFAULT_MENU_STATE;
                MainActivity this$0 = (MainActivity) this.target;
                HiWearHelper.tryShowHMRequestPage(this$0);
                return;
            }
            case 3: {
                File[] listFiles = ((File) this.target).listFiles();
                if (listFiles != null) {
                    for (File fileToCleanup : listFiles) {
                        // Deletes files modified more than 5 minutes before
                        // io.sentry.OooOOOo.OooO0o. With that value at 600000, anything before
                        // 300000 goes. listFiles is null for a non-directory.
                        if (fileToCleanup.lastModified() < io.sentry.OooOOOo.OooO0o - TimeUnit.MINUTES.toMillis(5)) {
                            io.sentry.util.OooO0o0.OooO00o(fileToCleanup);
                        }
                    }
                }
                return;
            }
            default: {
                ((io.sentry.android.core.OooO0Oo) this.target).OooO00o.OooO00o().OooO00o_4.OooO0o0();
                return;
            }
        }
    }
}
