/*
 * Queue wrapper that serialises access to a RingBufferQueue by holding a Sentry
 * AutoClosableReentrantLock around each delegated call. The lock is released through
 * try-with-resources, so it is freed even when the delegate throws. Each Queue and Collection
 * operation is forwarded to the one delegate after a cast to Queue, and the delegate's result is
 * returned unchanged. iterator is the exception: it hands out the delegate's iterator without
 * locking, so callers that iterate while other threads change the queue must coordinate that
 * themselves.
 */
package com.calvotro.daysmatter.cosmi;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.Queue;

public final class SynchronizedQueue<E> implements Queue<E>, Collection, Serializable {
    /**
     * The backing queue; it is held as a Collection but cast to Queue at each use.
     */
    public final Collection<Object> delegate;
    /**
     * One lock per wrapper, shared by every guarded method, so two guarded calls on the same
     * wrapper never overlap.
     */
    public final io.sentry.util.AutoClosableReentrantLock lock;

    public SynchronizedQueue(RingBufferQueue ringBufferQueue) {
        this.delegate = ringBufferQueue;
        this.lock = new io.sentry.util.AutoClosableReentrantLock();
    }

    @Override
    public final boolean add(Object obj) {
        // Acquiring the lock returns a token whose close, run as the try block exits, unlocks it
        // again.
        try (io.sentry.ISentryLifecycleToken token = this.lock.acquire()) {
            return ((Queue) this.delegate).add(obj);
        }
    }

    @Override
    public final boolean addAll(Collection collection) {
        try (io.sentry.ISentryLifecycleToken token = this.lock.acquire()) {
            return ((Queue) this.delegate).addAll(collection);
        }
    }

    @Override
    public final void clear() {
        try (io.sentry.ISentryLifecycleToken token = this.lock.acquire()) {
            ((Queue) this.delegate).clear();
        }
    }

    @Override
    public final boolean contains(Object obj) {
        try (io.sentry.ISentryLifecycleToken token = this.lock.acquire()) {
            return ((Queue) this.delegate).contains(obj);
        }
    }

    @Override
    public final boolean containsAll(Collection collection) {
        try (io.sentry.ISentryLifecycleToken token = this.lock.acquire()) {
            return ((Queue) this.delegate).containsAll(collection);
        }
    }

    @Override
    public final E element() {
        try (io.sentry.ISentryLifecycleToken token = this.lock.acquire()) {
            // element, and likewise remove(), pass on whatever the delegate throws on an empty
            // queue, whereas peek and poll return its empty result; the lock is released in both
            // cases.
            return (E) ((Queue) this.delegate).element();
        }
    }

    @Override
    public final boolean equals(Object obj) {
        // Comparing with itself returns true without taking the lock; any other object is judged
        // by the delegate's equals, so equality follows the delegate's rules.
        if (obj == this) {
            return true;
        }
        try (io.sentry.ISentryLifecycleToken token = this.lock.acquire()) {
            return ((Queue) this.delegate).equals(obj);
        }
    }

    @Override
    public final int hashCode() {
        try (io.sentry.ISentryLifecycleToken token = this.lock.acquire()) {
            return ((Queue) this.delegate).hashCode();
        }
    }

    @Override
    public final boolean isEmpty() {
        try (io.sentry.ISentryLifecycleToken token = this.lock.acquire()) {
            return ((Queue) this.delegate).isEmpty();
        }
    }

    // Iteration is not guarded by the lock.
    @Override
    public final Iterator<E> iterator() {
        return ((Queue) this.delegate).iterator();
    }

    @Override
    public final boolean offer(E item) {
        try (io.sentry.ISentryLifecycleToken token = this.lock.acquire()) {
            return ((Queue) this.delegate).offer(item);
        }
    }

    @Override
    public final E peek() {
        try (io.sentry.ISentryLifecycleToken token = this.lock.acquire()) {
            return (E) ((Queue) this.delegate).peek();
        }
    }

    @Override
    public final E poll() {
        try (io.sentry.ISentryLifecycleToken token = this.lock.acquire()) {
            return (E) ((Queue) this.delegate).poll();
        }
    }

    @Override
    public final E remove() {
        try (io.sentry.ISentryLifecycleToken token = this.lock.acquire()) {
            return (E) ((Queue) this.delegate).remove();
        }
    }

    @Override
    public final boolean removeAll(Collection collection) {
        try (io.sentry.ISentryLifecycleToken token = this.lock.acquire()) {
            return ((Queue) this.delegate).removeAll(collection);
        }
    }

    @Override
    public final boolean retainAll(Collection collection) {
        try (io.sentry.ISentryLifecycleToken token = this.lock.acquire()) {
            return ((Queue) this.delegate).retainAll(collection);
        }
    }

    @Override
    public final int size() {
        try (io.sentry.ISentryLifecycleToken token = this.lock.acquire()) {
            return ((Queue) this.delegate).size();
        }
    }

    @Override
    public final Object[] toArray() {
        try (io.sentry.ISentryLifecycleToken token = this.lock.acquire()) {
            return ((Queue) this.delegate).toArray();
        }
    }

    @Override
    public final String toString() {
        // toString and hashCode also take the lock, so each reads the delegate at one consistent
        // moment.
        try (io.sentry.ISentryLifecycleToken token = this.lock.acquire()) {
            return ((Queue) this.delegate).toString();
        }
    }

    @Override
    public final boolean remove(Object obj) {
        try (io.sentry.ISentryLifecycleToken token = this.lock.acquire()) {
            // Removes one element that matches by the delegate's equality test, unlike the
            // no-argument remove, which takes the head.
            return ((Queue) this.delegate).remove(obj);
        }
    }

    @Override
    public final Object[] toArray(Object[] objArr) {
        try (io.sentry.ISentryLifecycleToken token = this.lock.acquire()) {
            // The caller's array goes straight to the delegate, which decides whether to fill it
            // or allocate a new one.
            return ((Queue) this.delegate).toArray(objArr);
        }
    }
}
