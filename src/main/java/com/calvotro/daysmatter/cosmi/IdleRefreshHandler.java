package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.os.MessageQueue;

/**
 * Redraws every home-screen widget once the posting thread's queue goes idle, then removes itself.
 */
public final class IdleRefreshHandler implements MessageQueue.IdleHandler {
    public final Context context;

    public IdleRefreshHandler(Context context) {
        this.context = context;
    }

    @Override
    public final boolean queueIdle() {
        DateEventHelper.refreshAllWidgets(context);
        return false;
    }
}
