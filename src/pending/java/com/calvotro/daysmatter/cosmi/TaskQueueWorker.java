/*
 * Drains a FactoryQueue on its own thread and hands each event to the owner's dispatch. When
 * pollWithWait returns null, it checks the queue again while holding this worker's monitor and
 * clears running before exiting. A caller that enqueues and checks running under the same monitor
 * therefore either has its event picked up or sees the worker stopped.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.logging.Level;

public final class TaskQueueWorker implements Runnable {
    public final EventBusHolder owner;
    /**
     * Volatile, so other threads read the current value without locking. The finally block clears
     * it on every exit from run, including exceptions from dispatch.
     */
    public volatile boolean running;
    public final FactoryQueue queue;

    public TaskQueueWorker(EventBusHolder owner) {
        this.owner = owner;
        this.queue = new FactoryQueue();
    }

    @Override
    public final void run() {
        try {
            while (true) {
                PooledEvent pooledEvent = queue.pollWithWait();
                if (pooledEvent == null) {
                    synchronized (this) {
                        // Check if still idle after acquiring lock
                        pooledEvent = queue.dequeue();
                        if (pooledEvent == null) {
                            running = false;
                            return;
                        }
                    }
                }
                owner.dispatch(pooledEvent);
            }
        } catch (InterruptedException e) {
            // An interrupt ends the loop and logs a warning naming the thread.
            owner.logger.log(Level.WARNING, Thread.currentThread().getName() + " was interruppted", e);
        } finally {
            running = false;
        }
    }
}
