/*
 * Dialog click handler that launches a coroutine on ModelPresenter.io for a list of event ids,
 * passing a callback that wraps onDone. When sortDescending is set, DeleteDateContentsCoroutine is
 * used. Otherwise, with hasCustomAction set, the ids go to TrashDateContentByIdsAsyncCoroutine.
 * onClick returns as soon as the job is launched, so any work on onDone happens later, not inside
 * the click.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

public final class ExportConfirmClickListener implements DialogInterface.OnClickListener {
    public final boolean sortDescending;

    public ExportConfirmClickListener(Context context, Function0 onDone, ArrayList eventIds, boolean sortDescending) {
        this.sortDescending = sortDescending;
        this.context = context;
        this.eventIds = eventIds;
        // This constructor always sets this to true, so a false sortDescending leads to the
        // TrashDateContentByIdsAsyncCoroutine branch.
        this.hasCustomAction = true;
        this.onDone = onDone;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CoroutineDispatchers dispatchers = CoroutineDispatchers.INSTANCE;
        if (sortDescending) {
            Function0 callback = new TaskCallable(5, onDone);
            ArrayList eventIds = (ArrayList) this.eventIds;
            // Throws if context is null, before anything is launched. The same eventIds list
            // object is handed to the coroutine.
            Intrinsics.checkNotNullParameter(context, "context");
            CoroutineHelper.launch(dispatchers, ModelPresenter.io, new DeleteDateContentsCoroutine(context, null, callback, eventIds), 2);
            return;
        }

        if (hasCustomAction) {
            // 标记为回收站中
            Function0 callback = new ArchiveLockRefreshAction(1, onDone);
            Intrinsics.checkNotNullParameter(context, "context");
            // Both context and the id list are checked here, so a null list throws before the
            // launch.
            Intrinsics.checkNotNullParameter(this.eventIds, "eventIds");
            ArrayList eventIds = (ArrayList) this.eventIds;
            CoroutineHelper.launch(dispatchers, ModelPresenter.io, new TrashDateContentByIdsAsyncCoroutine(context, eventIds, callback, null), 2);
            return;
        }

        Function0 callback = new MiscAction(4, onDone);
        ArrayList eventIds = (ArrayList) this.eventIds;
        Intrinsics.checkNotNullParameter(context, "context");
        CoroutineHelper.launch(dispatchers, ModelPresenter.io, new DeleteDateContentsCoroutine(context, null, callback, eventIds), 2);
    }

    public final boolean hasCustomAction;
    public final Function0 onDone;
    public final List eventIds;
    public final Context context;
}
