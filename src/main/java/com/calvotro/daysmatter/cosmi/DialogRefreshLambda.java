package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function0;

import com.calvotro.daysmatter.cosmi.models.EventBusMessageLocalRefresh;

/**
 * Type 0 returns a log line. Any other type posts a local refresh event, runs the adapter's actionListener and
 * returns null.
 */
public final class DialogRefreshLambda implements Function0<Object> {
    public final int type;
    public final Object target;

    public DialogRefreshLambda(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return "saveCategoryMatterRelation skip relation, missing categoryId eventId:" + ((String) this.target);
            default:
                ArchiveListAdapter.RowListener.DialogListener dialogListener = (ArchiveListAdapter.RowListener.DialogListener) this.target;
                refresh(dialogListener);
                return null;
        }
    }

    private static void refresh(ArchiveListAdapter.RowListener.DialogListener dialogListener) {
        // The refresh event goes out before the optional callback runs. A null actionListener is
        // skipped, but the event is still posted.
        EventBusHolder.getInstance().post(new EventBusMessageLocalRefresh());
        Function0 callback = dialogListener.row.adapter.actionListener;
        if (callback != null) {
            callback.invoke();
        }
    }
}
