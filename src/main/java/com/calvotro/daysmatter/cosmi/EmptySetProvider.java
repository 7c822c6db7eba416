/*
 * Supplies the shared immutable empty set as this ValueProvider's value.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.Collections;

public final class EmptySetProvider implements ValueProvider {
    @Override
    public final Object get() {
        return Collections.emptySet();
    }
}
