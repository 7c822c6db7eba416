package com.calvotro.daysmatter.cosmi;

/**
 * What a fragment component gives HiltFragmentBase to build its view-model factory.
 */
public interface FragmentFactoryEntryPoint {
    FactoryInputs getFactoryInputs();
}
