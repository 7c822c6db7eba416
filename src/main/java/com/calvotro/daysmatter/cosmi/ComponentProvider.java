package com.calvotro.daysmatter.cosmi;

/**
 * Implemented by the application, activities and fragments that hold an injection component.
 * getComponent returns the object whose inject methods fill their fields.
 */
public interface ComponentProvider {
    Object getComponent();
}
