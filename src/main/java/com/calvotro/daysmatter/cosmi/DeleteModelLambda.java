/*
 * Packs three behaviours behind one Function0, chosen by the type code. Type 0 returns a log line
 * for a sync-model deletion, and 1 refreshes an archive list after a row action. Any other value
 * returns a recovery-failure log line. Each branch casts target, so its class must match the type.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function0;

import com.calvotro.clover_cloud.models.CSBaseSyncAttribute;

public final class DeleteModelLambda implements Function0<Object> {
    public final int type;
    public final Object target;

    public DeleteModelLambda(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return "deleteModel Sync model:" + ((CSBaseSyncAttribute) this.target);
            case 1:
                // The adapter is reached through the click listener's row.
                ArchiveListAdapter.RowListener rowListener = ((ArchiveListAdapter.RowListener.ClickListener) this.target).row;
                // The adapter's actionListener is optional, and a null one is skipped.
                Function0 callback = rowListener.adapter.actionListener;
                if (callback != null) {
                    callback.invoke();
                }
                ArchiveListAdapter adapter = rowListener.adapter;
                // onListEmpty runs only after the refresh callback, and only when a callback is
                // set and no items remain.
                if (adapter.callback != null && adapter.items.size() == 0) {
                    adapter.callback.onListEmpty();
                }
                return null;
            default:
                // Only the string's length enters the message, never its contents. A null target
                // throws at length().
                return recoveryFailedMessage((String) this.target);
        }
    }

    private static Object recoveryFailedMessage(String str) {
        // Example: "abcd" gives "buildRecoveryFailedMessage length:4".
        return "buildRecoveryFailedMessage length:" + str.length();
    }
}
