/*
 * Launches a DeleteTrashEventsCoroutine on the IO dispatcher whenever any dialog button is
 * clicked, handing it the stored item list and callback. The button index is ignored. The
 * constructor's ArrayList and BackupImportCallable are stored under wider field types and cast
 * back at launch.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

public final class ListActionClickListener implements DialogInterface.OnClickListener {

    public final List items;
    public final InvokeFunction callback;

    public ListActionClickListener(ArrayList arrayList, BackupImportCallable je) {
        this.items = arrayList;
        this.callback = je;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Null check on the companion instance.
        ContextHelper.INSTANCE.getClass();
        CoroutineHelper.launch$default(CoroutineDispatchers.IO, ContextHelper.executorDispatcher, new DeleteTrashEventsCoroutine((ArrayList) this.items, (BackupImportCallable) this.callback, null), 2);
    }
}
