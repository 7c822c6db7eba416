/*
 * Runs one of two jobs picked by switching_field: 0 finishes the BaseWxPayEntryActivity target,
 * any other value builds selectable items from the home-category events for the ImportActivity
 * target and posts them to the main thread. Throwables from either branch propagate unwrapped
 * through rethrow.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;

import com.calvotro.clover_common.CSThreadpoolExecutorHelper;
import com.calvotro.daysmatter.cosmi.models.SelectableDateCardItem;
import com.calvotro.daysmatter.cosmi.ui.activity.ImportActivity;

import java.util.List;

public final class ImportDataRunnable implements Runnable {
    public final int switching_field;
    /**
     * Only an Activity is accepted, and the branch casts it further, so a mismatched subtype fails
     * with ClassCastException.
     */
    public final Activity target;

    public ImportDataRunnable(Activity activity, int type) {
        this.switching_field = type;
        this.target = activity;
    }

    @Override
    public final void run() {
        try {
            switch (this.switching_field) {
                case 0: {
                    Activity activity = (BaseWxPayEntryActivity) this.target;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    activity.finish();
                    return;
                }
                default: {
                    ImportActivity importActivity = (ImportActivity) this.target;
                    // The default Realm instance stays open while the events are read and
                    // converted, and the finally block closes it even when loading throws.
                    io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
                    try {
                        // The events of the home list (not archived, locked or trashed), read on this thread.
                        final List cardEntryObjectsLocal = ModelPresenter.getDatesByCategory("CATEGORY_LOCAL_ID_HOME");
                        final List<SelectableDateCardItem> items =
                            DateEventHelper.toSelectableItems(importActivity,
                                cardEntryObjectsLocal
                            );
                        // The items reach the activity only through ListenerRunnable with type 0
                        // on the main thread; it runs after this method has queued it and closed
                        // the Realm.
                        CSThreadpoolExecutorHelper.getMainThreadInstance().execute(new ListenerRunnable(importActivity, 0,
                            items
                        ));
                    } finally {
                        realm.close();
                    }
                    return;
                }
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows checked exceptions from the callees without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
