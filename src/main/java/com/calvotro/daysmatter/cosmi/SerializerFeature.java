/*
 * Lists serializer options, each owning one bit equal to 1 << ordinal, so any set of options fits
 * in a single int. Static helpers test a bit in one or two masks or OR an array of options
 * together. NULL_AS_DEFAULT_MASK gathers the five options that write nulls as maps, false, empty
 * lists, zero or empty strings.
 */
package com.calvotro.daysmatter.cosmi;

public enum SerializerFeature {

    /**
     * Ordinal 0, so its mask is 1; each later constant doubles the previous mask.
     */
    QuoteFieldNames,

    /*** 使用单引号而不是双引号 */
    UseSingleQuotes,

    /*** Serialize Map which's value is null */
    WriteMapNullValue,

    /*** 用枚举toString()值输出 */
    WriteEnumUsingToString,

    /*** 用枚举name()输出 */
    WriteEnumUsingName,

    /*** 使用ISO8601日期格式输出 */
    UseISO8601DateFormat,

    /*** 输出空List而不是空值 */
    WriteNullListAsEmpty,

    /*** 输出空String而不是null值 */
    WriteNullStringAsEmpty,

    /*** 输出0而不是null值 */
    WriteNullNumberAsZero,

    /*** 输出false而不是null值 */
    WriteNullBooleanAsFalse,

    /** 会忽略有transient关键词修饰过的字段序列化 */
    SkipTransientField,

    /*** 按字段名称排序后输出 */
    SortField,

    /*** 把\t做转义输出 */
    WriteTabAsSpecial,

    PrettyFormat,

    /*** 输出类名 */
    WriteClassName,

    /*** 消除对同一对象循环应用的问题 */
    DisableCircularReferenceDetect,

    WriteSlashAsSpecial,

    /*** 浏览器友好输出html转换 */
    BrowserCompatible,

    /*** 输出Date使用dateformat定义格式 */
    WriteDateUseDateFormat,

    NotWriteRootClassName,

    DisableCheckSpecialChar,

    BeanToArray,

    WriteNonStringKeyAsString,

    NotWriteDefaultValue,

    BrowserSecure,

    IgnoreNonFieldGetter,

    WriteNonStringValueAsString,

    IgnoreErrorGetter,

    WriteBigDecimalAsPlain,

    MapSortField,


    ;


    /**
     * A shared zero-length array that callers can pass when they have no options.
     */
    public static final SerializerFeature[] EMPTY_FEATURES = new SerializerFeature[0];

    /**
     * 将空转换配置作为默认
     */
    public static final int NULL_AS_DEFAULT_MASK;
    static {
        // Enum constants are built before this block runs, so their masks are ready. The masks are
        // 4, 512, 64, 256 and 128, which OR to 964.
        int n = WriteMapNullValue.getMask();
        n |= WriteNullBooleanAsFalse.getMask();
        n |= WriteNullListAsEmpty.getMask();
        n |= WriteNullNumberAsZero.getMask();
        n |= WriteNullStringAsEmpty.getMask();
        NULL_AS_DEFAULT_MASK = n;
    }

    /** 特征词 */
    public final int mask;

    SerializerFeature() {
        // There are 30 constants, using bits 0 to 29. Java shifts ints by ordinal mod 32, so a
        // 33rd constant would reuse bit 0.
        mask = (1 << ordinal());
    }

    /** 是否启用 */
    public static boolean isEnabledEither(int features1, int features2, SerializerFeature features3) {
        int featureMask = features3.getMask();
        // True when either mask has the feature's bit; for example, masks 0 and 4 with
        // WriteMapNullValue give true.
        return (features1 & featureMask) != 0 || (features2 & featureMask) != 0;
    }

    /** 是否启用 */
    public static boolean isEnabled(int features, SerializerFeature feature) {
        return (features & feature.getMask()) != 0;
    }

    /** 特征词合并 */
    public static int combineMasks(SerializerFeature[] serializerFeatures) {
        // A null array yields 0, but a null element throws NullPointerException at getMask.
        if (serializerFeatures == null) {
            return 0;
        }
        int n = 0;
        for (SerializerFeature serializerFeature : serializerFeatures) {
            n |= serializerFeature.getMask();
        }
        return n;
    }

    public final int getMask() {
        return this.mask;
    }
}
