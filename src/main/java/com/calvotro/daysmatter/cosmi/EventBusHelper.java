package com.calvotro.daysmatter.cosmi;

import org.greenrobot.eventbus.EventBus;

/** The app's event bus (see EventBusHolder), under the names the cloud and history code use. */
public final class EventBusHelper {
    private EventBusHelper() {
    }

    public static EventBus getEventBus() {
        return EventBusHolder.getDefault();
    }

    public static EventBus getInstance() {
        return EventBusHolder.getDefault();
    }
}
