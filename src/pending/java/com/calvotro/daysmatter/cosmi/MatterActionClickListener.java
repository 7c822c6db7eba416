/*
 * Launches a RemoveNonTrashedEventsCoroutine on the IO dispatcher whenever any dialog button is
 * clicked, passing the stored items, both id sets and the callback; the dialog and button index
 * are unused. The fields are typed as List and InvokeFunction but hold the constructor's ArrayList
 * and BackupImportCallable, which the launch casts back to those types.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class MatterActionClickListener implements DialogInterface.OnClickListener {

    public final List items;
    /**
     * Both id sets are passed to the coroutine as given, with no copy or check here.
     */
    public final Set selectedIds;
    public final Set pendingIds;
    public final InvokeFunction callback;

    public MatterActionClickListener(ArrayList arrayList, Set set, Set set2, BackupImportCallable je) {
        this.items = arrayList;
        this.selectedIds = set;
        this.pendingIds = set2;
        this.callback = je;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Null check on the companion instance.
        ContextHelper.INSTANCE.getClass();
        CoroutineHelper.launch$default(CoroutineDispatchers.IO, ContextHelper.executorDispatcher, new RemoveNonTrashedEventsCoroutine((ArrayList) this.items, this.selectedIds, this.pendingIds, (BackupImportCallable) this.callback, null), 2);
    }
}
