/*
 * Runnable that tells an ImageLoadTask's listener its load was cancelled, passing the task's
 * wrapped view and uri.
 */
package com.calvotro.daysmatter.cosmi;

public final class DisplayRunnable implements Runnable {
    public final ImageLoadTask task;

    public DisplayRunnable(ImageLoadTask task) {
        this.task = task;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.task.listener.onLoadingCancelled(this.task.imageAware.getWrappedView(), this.task.uri);
    }
}
