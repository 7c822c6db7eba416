/*
 * Performs the action selected by type: type 0 posts a local refresh event, then schedules a
 * LoadTrashRunnable on the listener activity's UI thread and returns null; other types return a
 * text naming the payload file and the current thread.
 */
package com.calvotro.daysmatter.cosmi;

import com.calvotro.daysmatter.cosmi.models.EventBusMessageLocalRefresh;
import com.calvotro.daysmatter.cosmi.ui.activity.LoadTrashRunnable;
import com.calvotro.daysmatter.cosmi.ui.activity.TrashClickListener;

import kotlin.jvm.functions.Function0;

public final class BackupImportCallable implements Function0 {
    public final int type;
    public final Object payload;

    public BackupImportCallable(int type, Object payload) {
        this.type = type;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                TrashClickListener listener = (TrashClickListener) payload;
                // getClass() throws NullPointerException on a null listener, before anything is
                // posted.
                listener.getClass();
                EventBusHolder.getDefault().post(new EventBusMessageLocalRefresh());
                LoadTrashRunnable runnable = new LoadTrashRunnable(listener);
                listener.activity.runOnUiThread(runnable);
                return null;
            default:
                String threadName = Thread.currentThread().getName();
                // E.g. payload "b.zip" on thread "main" gives "importV3Backup fileName:b.zip
                // thread:main".
                return "importV3Backup fileName:" + (String) payload + " thread:" + threadName;
        }
    }
}
