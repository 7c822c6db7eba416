package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function0;

import com.calvotro.clover_cloud.models.CSBaseSyncAttribute;

/**
 * Type 0 returns a delete log line. Type 1 refreshes after an archive row click. Any other type
 * returns a recovery-failure message.
 */
public final class DeleteModelLambda implements Function0<Object> {
    public final int type;
    public final Object target;

    public DeleteModelLambda(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return "deleteModel Sync model:" + ((CSBaseSyncAttribute) this.target);
            case 1:
                ArchiveListAdapter.RowListener rowListener = ((ArchiveListAdapter.RowListener.ClickListener) this.target).this$1;
                Function0 callback = rowListener.this$0.onRefresh;
                if (callback != null) {
                    callback.invoke();
                }
                ArchiveListAdapter adapter = rowListener.this$0;
                // onEmpty runs only after the refresh callback, and only when a listener is set
                // and no items remain.
                if (adapter.emptyListener != null && adapter.items.size() == 0) {
                    adapter.emptyListener.onEmpty();
                }
                return null;
            default:
                return recoveryFailedMessage((String) this.target);
        }
    }

    private static Object recoveryFailedMessage(String str) {
        // Only str.length() reaches the message, never the text. A null str throws here.
        return ConcatHelper.concat(str.length(), "buildRecoveryFailedMessage length:");
    }
}
