package com.calvotro.daysmatter.cosmi;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Describes one event-bus subscriber method with its event type, thread mode, priority and sticky
 * flag, and defines equality by a lazily built string of declaring class name, method name and
 * event type name.
 */
public final class EventSubscription {
    /** Executor to be used for a subscriber method. */
    public final ThreadMode threadMode;

    /** Class that the subscriber method is looking for. */
    public final Class<?> eventType;

    public final Method method;
    public final int priority;
    public final boolean sticky;
    public String methodString; // Must call {@link #buildMethodString()} before use.

    public EventSubscription(Method method, Class<?> eventType, ThreadMode threadMode, int priority, boolean sticky) {
        this.method = method;
        this.threadMode = threadMode;
        this.eventType = eventType;
        this.priority = priority;
        this.sticky = sticky;
    }

    /**
     * Builds the string at most once; synchronized so concurrent equals calls don't race on the
     * field.
     */
    public final synchronized void buildMethodString() {
        if (methodString == null) {
            StringBuilder builder = new StringBuilder(64);
            builder.append(method.getDeclaringClass().getName());
            builder.append('#').append(method.getName());
            builder.append('(').append(eventType.getName());
            methodString = builder.toString();
        }
    }

    /**
     * Priority, sticky and thread mode play no part in equality.
     */
    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (other instanceof EventSubscription) {
            buildMethodString();
            EventSubscription otherSubscription = (EventSubscription) other;
            otherSubscription.buildMethodString();
            return methodString.equals(otherSubscription.methodString);
        } else {
            return false;
        }
    }

    /**
     * Hashes only the Method, which stays consistent with equals because equal method strings mean
     * the same declaring class name and method name.
     */
    @Override
    public final int hashCode() {
        return method.hashCode();
    }
}
