/*
 * Forwards both execution and its string form to a wrapped Runnable, so the wrapper runs and
 * prints like the task it holds.
 */
package com.calvotro.daysmatter.cosmi;

public final class RunnableWrapper implements Runnable {
    public final Runnable runnable;

    public RunnableWrapper(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        this.runnable.run();
    }

    @Override
    public final String toString() {
        return this.runnable.toString();
    }
}
