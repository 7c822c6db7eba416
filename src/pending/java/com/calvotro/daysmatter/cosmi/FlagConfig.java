/*
 * Holds settings shared by a family of flags: name, uri, packageName, prefix and three booleans.
 * It creates BooleanFlag3, LongFlag and StringFlag objects bound to this config, each given a name
 * s and a value. Boolean and long values are boxed before being passed. newLongFlag takes its
 * value before the name, unlike the other two factories.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.net.Uri;

public final class FlagConfig {
    public final boolean hasOverride;
    public final boolean isAllowed;
    public final boolean isEnabled;
    public final String name;
    public final String packageName;
    public final String prefix;
    public final Uri uri;
    
    public FlagConfig(final String name, final Uri uri, final String packageName, final String prefix, final boolean hasOverride, final boolean isEnabled, final boolean b2, final boolean isAllowed, final Converter2<Context, Boolean> converter2) {
        super();
        this.name = name;
        this.uri = uri;
        this.packageName = packageName;
        this.prefix = prefix;
        this.hasOverride = hasOverride;
        this.isEnabled = isEnabled;
        this.isAllowed = isAllowed;
    }
    
    public final BooleanFlag3 newBooleanFlag(final String s, final boolean b) {
        final Boolean value = b;
        return new BooleanFlag3(this, s, value);
    }
    
    public final LongFlag newLongFlag(final long i, final String s) {
        final Long n = i;
        return new LongFlag(this, s, n);
    }
    
    public final StringFlag newStringFlag(final String s, final String s2) {
        return new StringFlag(this, s, s2);
    }
}
