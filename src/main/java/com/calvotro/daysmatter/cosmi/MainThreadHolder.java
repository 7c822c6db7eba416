package com.calvotro.daysmatter.cosmi;

/**
 * The app's main thread, looked up once by MainThreadDispatcher.
 */
public final class MainThreadHolder {
    public static Thread mainThread;

    private MainThreadHolder() {
    }
}
