/*
 * ConfigProvider whose three methods all throw NoSuchMethodError, so it fills the type but any
 * call to it fails at runtime.
 */
package com.calvotro.daysmatter.cosmi;

public final class UnsupportedAdapter implements ConfigProvider {
    @Override
    public final ScreenSessionState getScreenSession() {
        throw new NoSuchMethodError();
    }

    @Override
    public final ConfigValue getConfig() {
        throw new NoSuchMethodError();
    }

    @Override
    public final boolean isEnabled() {
        throw new NoSuchMethodError();
    }
}
