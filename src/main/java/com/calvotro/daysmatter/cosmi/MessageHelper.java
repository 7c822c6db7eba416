package com.calvotro.daysmatter.cosmi;

import com.tencent.mm.opensdk.utils.Log;

import io.sentry.android.core.TombstoneIntegration;

// The timestamp extractor below stands for sentry's AndroidEnvelopeCache extractor, a package-private
// interface that the app can't implement.
public final class MessageHelper {

    public static String appendInt(int i, String num) {
        // The number goes after the text: appendInt(5, "id") gives "id5".
        return new StringBuilder(num).append(i).toString();
    }

    public static String concat(String prefix, String suffix) {
        return prefix + suffix;
    }

    // 将异常信息追加到构建器并记录日志
    public static void logException(Exception e, StringBuilder strBuilder, String TAG) {
        String message = e.getMessage();
        // Mutates the caller's builder. A null message is appended as "null".
        strBuilder.append(message);
        String finalMessage = strBuilder.toString();
        Log.e(TAG, finalMessage);
    }

    public Long extract(Object obj) {
        // Throws ClassCastException for any other argument type.
        TombstoneIntegration.TombstoneHint entry = (TombstoneIntegration.TombstoneHint) obj;
        return entry.timestamp();
    }
}
