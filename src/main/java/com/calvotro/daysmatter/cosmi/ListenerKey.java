/*
 * Pairs a target object with a subscription and gives them equality and hashing, so two keys match
 * when they share the same target and equal subscriptions; active starts true and is volatile so a
 * change made on one thread is seen on others.
 */
package com.calvotro.daysmatter.cosmi;

public final class ListenerKey {
    public final Object target;
    public final EventSubscription listener;
    public volatile boolean active;

    public ListenerKey(Object target, EventSubscription listener) {
        this.target = target;
        this.listener = listener;
        this.active = true;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = false;
        if (!(obj instanceof ListenerKey)) {
            return false;
        }
        ListenerKey other = (ListenerKey) obj;
        // Targets are compared by identity, not equals, while subscriptions are compared with
        // equals.
        if (this.target == other.target && this.listener.equals(other.listener)) {
            z = true;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.target.hashCode();
        return this.listener.methodString.hashCode() + hashCode;
    }
}
