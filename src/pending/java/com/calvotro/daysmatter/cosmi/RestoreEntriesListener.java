/*
 * Dialog click handler that, on any button, launches RestoreEventIdsCoroutine with the stored id
 * list and refresh callback on ModelPresenter's executor dispatcher.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

public final class RestoreEntriesListener implements DialogInterface.OnClickListener {

    public final List eventIds;

    public final ValueProducer callback;

    public RestoreEntriesListener(ArrayList list, DialogRefreshLambda dialogRefreshLambda) {
        this.eventIds = list;
        this.callback = dialogRefreshLambda;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        CoroutineDispatchers scope = CoroutineDispatchers.INSTANCE;
        ModelPresenter.Companion.getClass();
        // The casts hold because the constructor accepts only an ArrayList and a
        // DialogRefreshLambda; the dialog and the button index are unused.
        CoroutineHelper.launch(scope, ModelPresenter.executorDispatcher, new RestoreEventIdsCoroutine((ArrayList) this.eventIds, (DialogRefreshLambda) this.callback, null), 2);
    }
}
