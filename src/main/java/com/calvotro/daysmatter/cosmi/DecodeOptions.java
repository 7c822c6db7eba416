/*
 * Immutable decode settings: a count, a flag taken from the includeNullValues argument, and a
 * charset fixed at null.
 */
package com.calvotro.daysmatter.cosmi;

import java.nio.charset.Charset;

public final class DecodeOptions {
    public final Charset charset = null;

    public final int count;

    public final boolean flag;

    public DecodeOptions(int count, boolean includeNullValues) {
        this.count = count;
        this.flag = includeNullValues;
    }

}
