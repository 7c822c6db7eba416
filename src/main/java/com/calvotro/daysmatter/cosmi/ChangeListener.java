/*
 * Callback interface whose one method signals that something has changed.
 */
package com.calvotro.daysmatter.cosmi;

public interface ChangeListener<T> {
    void onChange();
}
