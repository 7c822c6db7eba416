package com.calvotro.daysmatter.cosmi;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's one event bus: greenrobot's default EventBus, under the names the screens use.
 */
public final class EventBusHolder {
    public static final EventBus instance = EventBus.getDefault();

    private EventBusHolder() {
    }

    public static EventBus getDefault() {
        return instance;
    }

    public static EventBus getInstance() {
        return instance;
    }

    public static EventBus getBusInstance() {
        return instance;
    }

    public static EventBus bus() {
        return instance;
    }
}
