/*
 * Callback that takes a view and a ClipContentInfo and returns a ClipContentInfo.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;

public interface WindowInsetsListener {
    ClipContentInfo onApplyWindowInsets(View paramView, ClipContentInfo paramClipContentInfo);
}
