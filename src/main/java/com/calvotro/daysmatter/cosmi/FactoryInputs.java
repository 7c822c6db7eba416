package com.calvotro.daysmatter.cosmi;

import java.util.Set;

/**
 * What a component hands to InjectingViewModelFactory: the names of the injected ViewModel classes
 * and the builder that makes them.
 */
public final class FactoryInputs {
    public final Set<String> keys;
    public final Object componentBuilder;

    public FactoryInputs(Set<String> keys, Object componentBuilder) {
        this.keys = keys;
        this.componentBuilder = componentBuilder;
    }
}
