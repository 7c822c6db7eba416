/*
 * Holds a task's outcome, a result or an exception, behind one lock and hands it to listeners.
 * Success and failure callbacks are wrapped with the background executor's config and go through
 * addListener. addListener either queues a callback or, once the task is complete, calls it at
 * once. dispatchCompletion runs the queue under the lock and then sets it to null, so the queue
 * exists only until that call.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.ArrayList;
import java.util.Iterator;

public final class TaskImpl<TResult> extends Task<TResult> {

	/**
	 * Guards completed, result, exception and listeners; every accessor synchronizes on it.
	 */
	public final Object lock = new Object();
	public ArrayList listeners = new ArrayList();

	public boolean completed;
	public TResult result;
	public Exception exception;

	@Override
	public final TaskImpl addOnSuccessListener(OnSuccessListener2 listener) {
		ThreadPool.Config config = BackgroundExecutor.INSTANCE.executorConfig;
		addListener(new SuccessCallback<TResult>(config, listener));
		return this;
	}

	@Override
	public final TaskImpl addOnFailureListener(OnSuccessListener3 listener) {
		ThreadPool.Config config = BackgroundExecutor.INSTANCE.executorConfig;
		addListener(new FailureCallback<TResult>(config, listener));
		return this;
	}

	@Override
	public final Exception getException() {
		synchronized (this.lock) {
			Exception current = this.exception;
			return current;
		}
	}

	@Override
	public final TResult getResult() {
		synchronized (this.lock) {
			// A stored exception wins over any result, and the caller gets it wrapped in
			// RuntimeException.
			if (this.exception != null) {
				throw new RuntimeException(this.exception);
			}
			Object current = this.result;
			return (TResult) current;
		}
	}

	// Notifies every queued listener, then drops the queue.
	public final void dispatchCompletion() {
		synchronized (this.lock) {
			Iterator iterator = this.listeners.iterator();
			try {
				while (iterator.hasNext()) {
					TaskListener listener = (TaskListener) iterator.next();
					listener.onComplete(this);
				}
			} catch (RuntimeException e) {
				// Runtime exceptions from a listener propagate unchanged, which skips clearing the
				// queue; checked ones are wrapped first.
				throw e;
			} catch (Exception e2) {
				throw new RuntimeException(e2);
			}
			this.listeners = null;
		}
	}

	// Queues the listener, or runs it at once if the task is already complete.
	public final void addListener(TaskListener o) {
		boolean complet = false;
		synchronized (this.lock) {
			complet = isComplete();
			if (!complet) {
				this.listeners.add(o);
			}
		}
		// The callback runs outside the lock, so a slow listener does not block other threads
		// waiting on it.
		if (complet) {
			o.onComplete(this);
		}
	}

	public final boolean isComplete() {
		synchronized (this.lock) {
			return this.completed;
		}
	}
}
