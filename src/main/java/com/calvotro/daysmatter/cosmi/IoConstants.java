/*
 * Shared I/O constants: the platform file separator and a UTF-8 charset.
 */
package com.calvotro.daysmatter.cosmi;

import java.io.File;
import java.nio.charset.Charset;

public final class IoConstants {

    public static final String FILE_SEPARATOR = File.separator;

    public static final Charset DEFAULT_CHARSET;

    /**
     * UTF8 Charset.
     */
    public static final Charset UTF8_CHARSET;

    static {
        DEFAULT_CHARSET = Charset.forName("UTF-8");

        // Both charset fields refer to the same UTF-8 instance.
        UTF8_CHARSET = DEFAULT_CHARSET;
    }
}
