/*
 * Turns the captured view back on when run; UiUtils posts it with a delay to end a debounced
 * click.
 */
package com.calvotro.daysmatter.cosmi;

public final class ViewEnableRunnable implements Runnable {
    public final android.view.View view;

    public ViewEnableRunnable(android.view.View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        this.view.setEnabled(true);
    }
}
