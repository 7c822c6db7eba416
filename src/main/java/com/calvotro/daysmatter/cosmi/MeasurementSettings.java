/*
 * Exposes read-only measurement settings as argument-free getters: 41 numbered long values, 12
 * numbered String values and 2 boolean flags. Numbering is kept separately per type and does not
 * follow declaration order, so getLongSetting10 is declared after getStringSetting1 and
 * isFlagSetting1. Callers get each value directly, with no key or fallback, unlike
 * StringResolver.resolve, which takes a default.
 */
package com.calvotro.daysmatter.cosmi;

public interface MeasurementSettings {
    long getLongSetting1();

    long getLongSetting2();

    long getLongSetting3();

    long getLongSetting4();

    long getLongSetting5();

    long getLongSetting6();

    long getLongSetting7();

    long getLongSetting8();

    long getLongSetting9();

    String getStringSetting1();

    boolean isFlagSetting1();

    long getLongSetting10();

    String getStringSetting2();

    long getLongSetting11();

    long getLongSetting12();

    long getLongSetting13();

    String getStringSetting3();

    String getStringSetting4();

    long getLongSetting14();

    boolean isFlagSetting2();

    long getLongSetting15();

    long getLongSetting16();

    long getLongSetting17();

    String getStringSetting5();

    long getLongSetting18();

    long getLongSetting19();

    String getStringSetting6();

    long getLongSetting20();

    long getLongSetting21();

    String getStringSetting7();

    long getLongSetting22();

    long getLongSetting23();

    long getLongSetting24();

    long getLongSetting25();

    long getLongSetting26();

    long getLongSetting27();

    String getStringSetting8();

    long getLongSetting28();

    long getLongSetting29();

    String getStringSetting9();

    long getLongSetting30();

    long getLongSetting31();

    String getStringSetting10();

    String getStringSetting11();

    long getLongSetting32();

    long getLongSetting33();

    long getLongSetting34();

    String getStringSetting12();

    long getLongSetting35();

    long getLongSetting36();

    long getLongSetting37();

    long getLongSetting38();

    long getLongSetting39();

    long getLongSetting40();

    long getLongSetting41();
}
