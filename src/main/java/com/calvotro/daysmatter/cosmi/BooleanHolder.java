/*
 * A mutable, serializable box around one boolean flag, whose string form is just that flag's
 * value.
 */
package com.calvotro.daysmatter.cosmi;

import java.io.Serializable;

public final class BooleanHolder implements Serializable {
    public boolean enabled;

    @Override
    public final String toString() {
        return String.valueOf(this.enabled);
    }
}
