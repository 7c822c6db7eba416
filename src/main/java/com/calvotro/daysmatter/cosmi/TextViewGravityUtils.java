package com.calvotro.daysmatter.cosmi;

import android.widget.TextView;

public final class TextViewGravityUtils {
    public static void setCenteredForeground(TextView textView) {
        // 17 is Gravity.CENTER, centring the foreground on both axes.
        textView.setForegroundGravity(17);
    }
}
