package com.calvotro.daysmatter.cosmi;

/**
 * The activity component's entry point for the inputs of its ViewModel factory.
 */
public interface ActivityFactoryEntryPoint {
    FactoryInputs getFactoryInputs();
}
