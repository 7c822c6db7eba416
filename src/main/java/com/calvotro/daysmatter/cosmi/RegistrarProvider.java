/*
 * Wraps a Firebase ComponentRegistrar as a ValueProvider, returning the same stored instance from
 * every get call without creating or checking anything.
 */
package com.calvotro.daysmatter.cosmi;

import com.google.firebase.components.ComponentRegistrar;

public final class RegistrarProvider implements ValueProvider {
    public final ComponentRegistrar registrar;

    public RegistrarProvider(ComponentRegistrar componentRegistrar) {
        this.registrar = componentRegistrar;
    }

    @Override
    public final Object get() {
        return this.registrar;
    }
}
