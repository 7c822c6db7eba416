/*
 * Passes a view to an accessibility node as the element it is announced after during traversal.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.accessibility.AccessibilityNodeInfo;

public final class AccessibilityHelper {
    public static void applyTraversalAfter(android.view.View view, AccessibilityNodeInfo accessibilityNodeInfo) {
        accessibilityNodeInfo.setTraversalAfter(view);
    }
}
