package com.calvotro.daysmatter.cosmi;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory3 implements ThreadFactory {
    public final String name;

    public NamedThreadFactory3(String name) {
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
