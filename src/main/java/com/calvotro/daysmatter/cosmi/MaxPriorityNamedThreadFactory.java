package com.calvotro.daysmatter.cosmi;

import java.util.concurrent.ThreadFactory;

public final class MaxPriorityNamedThreadFactory implements ThreadFactory {
    public final String name;

    public MaxPriorityNamedThreadFactory(String name) {
        this.name = name;
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, this.name);
        // Every thread from this factory shares the one given name.
        thread.setPriority(Thread.MAX_PRIORITY);
        return thread;
    }
}
