package com.calvotro.daysmatter.cosmi;

public final class DeferredFlushTask implements Runnable {
    public final TaskConfig request;
    public final TimerTask2 owner;

    public DeferredFlushTask(TimerTask2 owner, TaskConfig request) {
        this.request = request;
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.request.ensureInitialized();
        // On the main thread the work is handed over to the scheduler instead of running here.
        if (CloseUtil.isMainThread()) {
            this.request.getScheduler().post(this);
            return;
        }
        boolean deferred = this.owner.scheduledAt != 0L;
        this.owner.scheduledAt = 0L;
        if (deferred) {
            this.owner.execute();
        }
    }
}
