/*
 * Declares a memberless interface; ViewModelLazy's entry point returns this type.
 */
package com.calvotro.daysmatter.cosmi;

public interface ComponentMarker {
}
