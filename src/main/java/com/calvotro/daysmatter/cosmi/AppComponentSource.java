package com.calvotro.daysmatter.cosmi;

/**
 * The app component's entry point for the builder of an activity's retained component.
 */
public interface AppComponentSource {
    EmptyStateBinding getComponent();
}
