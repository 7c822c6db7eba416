/*
 * Lazily builds one of two log strings around the stored value. Kind 0 gives the image-relation
 * message. Every other kind, negatives included, falls to the default and gives the
 * category-lookup message.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function0;

public final class LogMessageSupplier3 implements Function0 {
    public final int kind;
    public final String value;

    public LogMessageSupplier3(String value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    /**
     * 按 kind 生成对应的日志消息
     */
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return "generateMatterImageRelation iOSPath:" + value;
            default:
                return "getDateCategoryModelById modelId:" + value;
        }
    }
}
