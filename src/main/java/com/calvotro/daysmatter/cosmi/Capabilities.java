package com.calvotro.daysmatter.cosmi;

/**
 * Two boolean queries an implementation answers: whether it is enabled and whether it is ready.
 */
public interface Capabilities {
    boolean isEnabled();

    boolean isReady();
}
