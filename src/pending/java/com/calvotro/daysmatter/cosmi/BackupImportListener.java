/*
 * Dialog click handler that stores an event list, an id set and a callback, and on any button
 * launches RemoveUnmatchedEventsCoroutine with them on ModelPresenter's executor dispatcher.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class BackupImportListener implements DialogInterface.OnClickListener {

    public final List events;

    public final Set ids;

    public final ValueProducer callback;

    public BackupImportListener(ArrayList list, Set set, BackupImportCallable backupImportCallable) {
        this.events = list;
        this.ids = set;
        this.callback = backupImportCallable;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        CoroutineDispatchers scope = CoroutineDispatchers.INSTANCE;
        ModelPresenter.Companion.getClass();
        // The fields have broad types but are cast back to the constructor's concrete types, so
        // the casts hold; the dialog and the button index are ignored.
        CoroutineHelper.launch(scope, ModelPresenter.executorDispatcher, new RemoveUnmatchedEventsCoroutine((ArrayList) this.events, this.ids, (BackupImportCallable) this.callback, null), 2);
    }
}
