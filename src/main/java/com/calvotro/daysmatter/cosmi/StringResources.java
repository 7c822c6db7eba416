package com.calvotro.daysmatter.cosmi;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class StringResources {
    /**
     * 获取字符串
     * @param context 上下文
     * @param id 当前apk中的资源id
     * @param errMsg 错误信息
     */
    public static String getStringChecked(Context context, String context2, ShareCardFragment v, int id, String errMsg) {
        // The string is read through v. Context is used only in this first call, together with
        // context2.
        Intrinsics.checkNotNullExpressionValue(context, context2);
        // 根据字符串资源id获取字符串
        String string = v.getString(id);
        // 判断结果是否空指针
        Intrinsics.checkNotNullExpressionValue(string, errMsg);
        return string;
    }
}
