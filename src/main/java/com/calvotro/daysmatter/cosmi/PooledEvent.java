/*
 * Recycles event objects through a shared free list: obtain reuses the last pooled instance under
 * a lock, or allocates a new one when the pool is empty.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.ArrayList;

public final class PooledEvent {

    public static final ArrayList<PooledEvent> POOL = new ArrayList<>();
    public ListenerKey target;
    public PooledEvent next;
    public Object payload;

    public static PooledEvent obtain(ListenerKey target, Object object) {
        synchronized (POOL) {
            int popIndex = POOL.size();
            if (popIndex > 0) {
                // Taking the last element avoids shifting the rest of the list.
                PooledEvent poped = POOL.remove(popIndex - 1);
                poped.payload = object;
                poped.target = target;
                // Clears a link left over from the event's earlier use.
                poped.next = null;
                return poped;
            }
        }
        PooledEvent created = new PooledEvent();
        created.payload = object;
        created.target = target;
        return created;
    }

}
