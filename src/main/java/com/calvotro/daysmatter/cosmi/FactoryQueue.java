package com.calvotro.daysmatter.cosmi;

/**
 * The fields serve two uses. For the queue, they are head and tail PooledEvents; for the date
 * picker, the close and confirm views. One instance must stick to one use. (The script-scope use
 * stands in FactoryQueueScopeFactory.)
 */
public final class FactoryQueue {
    public Object primary;
    public Object secondary;

    public FactoryQueue(Object primary, Object secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    public FactoryQueue() {
    }

    /**
     * Invariant: head and tail are both null or both set; a head without a tail is rejected.
     * Waiting threads are woken after every append.
     */
    public synchronized void enqueue(PooledEvent pooledEvent) {
        PooledEvent tail = (PooledEvent) this.secondary;
        if (tail != null) {
            tail.next = pooledEvent;
            this.secondary = pooledEvent;
        } else if (((PooledEvent) this.primary) != null) {
            throw new IllegalStateException("Head present, but no tail");
        } else {
            this.secondary = pooledEvent;
            this.primary = pooledEvent;
        }
        notifyAll();
    }

    public synchronized PooledEvent dequeue() {
        PooledEvent pooledEvent = (PooledEvent) this.primary;
        if (pooledEvent != null) {
            PooledEvent next = ((PooledEvent) this.primary).next;
            this.primary = next;
            // Taking the last node also clears the tail, keeping the invariant.
            if (next == null) {
                this.secondary = null;
            }
        }
        return pooledEvent;
    }

    public synchronized PooledEvent pollWithWait() throws InterruptedException {
        if (((PooledEvent) this.primary) == null) {
            // Waits at most once, for up to one second. It can still return null after a timeout
            // or an early wakeup.
            wait(1000);
        }
        return dequeue();
    }
}
