/*
 * Runs each submitted task at once on the calling thread, with no queue and no thread switch.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
    public DirectExecutor() {
    }

    @Override
    public final void execute(Runnable command) {
        command.run();
    }
}
