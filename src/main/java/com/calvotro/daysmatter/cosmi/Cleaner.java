/*
 * Runs a cleanup Runnable once an object becomes phantom reachable, on one daemon thread that the
 * constructor starts. register wraps the object in a CleanupReference tied to this cleaner's queue
 * and links it at the head of a doubly linked list. The thread blocks on the queue and calls clean
 * on each reference it receives. clean unlinks the node under the cleaner's lock and then runs the
 * Runnable outside it, only if the node was still linked, so a second clean on the same reference
 * does nothing.
 */
package com.calvotro.daysmatter.cosmi;

import java.lang.ref.PhantomReference;
import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class Cleaner {
    public static final Cleaner sInstance = new Cleaner();
    /**
     * Head of the list of registered references; the list keeps each CleanupReference strongly
     * reachable until it is cleaned, otherwise it could be collected before it is ever enqueued.
     */
    public CleanupReference head;
    public final ReferenceQueue<Object> queue = new ReferenceQueue<>();

    public interface CleanerRegistry {
    }

    public static final class CleanupReference extends PhantomReference<Object> implements CleanerRegistry {
        public final Cleaner cleaner;
        public CleanupReference next;
        public CleanupReference prev;
        /**
         * Must not hold a strong reference to the referent, or the referent stays reachable
         * through the list and is never enqueued.
         */
        public final Runnable runnable;

        public CleanupReference(Cleaner cleaner, Object referent, ReferenceQueue<? super Object> queue, Runnable runnable) {
            super(referent, queue);
            this.cleaner = cleaner;
            this.runnable = runnable;
        }

        public final void clean() {
            Cleaner cleaner = this.cleaner;
            boolean removed;
            synchronized (cleaner) {
                boolean wasHead = false;
                if (this == cleaner.head) {
                    cleaner.head = this.next;
                    wasHead = true;
                }
                CleanupReference previous = this.prev;
                if (previous != null) {
                    previous.next = this.next;
                }
                CleanupReference next = this.next;
                if (next != null) {
                    next.prev = previous;
                }
                // a node without neighbours was only still registered if it was the head
                removed = previous != null || next != null || wasHead;
                this.next = null;
                this.prev = null;
            }
            // Running after the synchronized block keeps a slow runnable from holding the lock
            // that register and other clean calls need.
            if (removed) {
                this.runnable.run();
            }
        }
    }

    public Cleaner() {
        Thread thread = new Thread() {
            public void run() {
                while (true) {
                    try {
                        Reference<? extends Object> remove = queue.remove();
                        if (remove instanceof CleanupReference) {
                            ((CleanupReference) remove).clean();
                        }
                    } catch (InterruptedException e) {
                        // An interrupt ends the thread for good; references enqueued afterwards
                        // are never cleaned.
                        Logger.getLogger(Cleaner.class.getName()).log(Level.SEVERE, null, e);
                        return;
                    } catch (Exception e) {
                        // Any other failure, including one thrown by a runnable, is logged and the
                        // loop keeps waiting for the next reference.
                        Logger.getLogger(Cleaner.class.getName()).log(Level.SEVERE, null, e);
                    }
                }
            }
        };
        thread.setName("JNA Cleaner");
        thread.setDaemon(true);
        thread.start();
    }

    public final synchronized void add(CleanupReference cleanupReference) {
        CleanupReference oldHead = this.head;
        if (oldHead == null) {
            this.head = cleanupReference;
        } else {
            // New nodes always go at the front, so adding is constant time and clean can unlink
            // any node through its prev and next links.
            cleanupReference.next = oldHead;
            oldHead.prev = cleanupReference;
            this.head = cleanupReference;
        }
    }

    public final synchronized CleanupReference register(Runnable runnable, Object object) {
        CleanupReference cleanupReference;
        cleanupReference = new CleanupReference(this, object, this.queue, runnable);
        add(cleanupReference);
        return cleanupReference;
    }
}
