/*
 * Holds a DefaultClock together with shared constants: one hour expressed in seconds and a pattern
 * for identifiers.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public final class TokenHelper {
    public static TokenHelper instance;
    public static final long HOUR_IN_SECONDS = TimeUnit.HOURS.toSeconds(1L);
    /**
     * Matches only a whole input made of the letter A followed by exactly 38 word characters or
     * hyphens, 39 characters in total.
     */
    public static final Pattern ID_PATTERN = Pattern.compile("\\AA[\\w-]{38}\\z");
    public final DefaultClock client;

    public TokenHelper(DefaultClock client) {
        this.client = client;
    }
}
