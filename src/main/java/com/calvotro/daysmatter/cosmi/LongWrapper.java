/*
 * Holds one mutable, serializable long, and toString prints it in plain decimal form.
 */
package com.calvotro.daysmatter.cosmi;

import java.io.Serializable;

public final class LongWrapper
implements Serializable {
    public long value;

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
