/*
 * Supplies a configuration format, a configuration message, and whether the compact form applies.
 */
package com.calvotro.daysmatter.cosmi;

public interface ConfigProvider {
    ConfigFormat format();

    ConfigMessage message();

    boolean isCompact();
}
