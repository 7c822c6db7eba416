/*
 * Declares two boolean queries reporting whether something is done and ready.
 */
package com.calvotro.daysmatter.cosmi;

public interface Checkable2 {
    boolean isDone();
    boolean isReady();
}
