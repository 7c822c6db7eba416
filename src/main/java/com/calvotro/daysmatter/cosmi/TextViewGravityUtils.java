package com.calvotro.daysmatter.cosmi;

import android.view.Gravity;
import android.widget.TextView;

public final class TextViewGravityUtils {
    public static void setCenteredForeground(TextView textView) {
        // Centres the foreground on both axes.
        textView.setForegroundGravity(Gravity.CENTER);
    }
}
