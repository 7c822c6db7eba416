/*
 * Event filter that completes a shared task source with the event's string value, at most once,
 * for registration state events. It reports whether the event was handled.
 */
package com.calvotro.daysmatter.cosmi;

/**
 * String once 事件过滤
 */
public final class StringOnceListener implements EventFilter2 {
    public final TaskSource<String> stateHolder;

    public StringOnceListener(TaskSource<String> stateHolder) {
        this.stateHolder = stateHolder;
    }

    /**
     * 事件的过滤
     *
     * @param eventRecord     事件记录
     * @return boolean 是否匹配
     */
    @Override
    public final boolean matches(EventRecord eventRecord) {
        boolean isListener = false;
        // Only UNREGISTERED, REGISTERED and REGISTER_ERROR events are handled; any other state
        // returns false without touching the holder.
        if (eventRecord.getState() == RegistrationInfo.Status.UNREGISTERED || eventRecord.getState() == RegistrationInfo.Status.REGISTERED || eventRecord.getState() == RegistrationInfo.Status.REGISTER_ERROR) {
            Callback5 holder = stateHolder.source;
            String value = eventRecord.value;
            Object lock = holder.lock;
            // The lock makes checking and setting completed one step. A later matching event
            // returns true early without overwriting result or dispatching again.
            synchronized(lock) {
                if (holder.completed) {
                    return true;
                }

                holder.completed = true;
                holder.result = value;
            }

            // Dispatch runs outside the lock, and only in the call that set completed.
            holder.dispatcher.dispatch(holder);
            isListener = true;
        }

        return isListener;
    }
}
