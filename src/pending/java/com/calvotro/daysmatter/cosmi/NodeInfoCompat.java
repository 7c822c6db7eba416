/*
 * Reads an accessibility node's minimum time between content changes and converts it to the
 * desugared j$.time Duration type.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.accessibility.AccessibilityNodeInfo;

import j$.time.Duration;
import j$.time.TimeConversions;

public final class NodeInfoCompat {

    public static Duration getMinContentChangeDuration(AccessibilityNodeInfo nodeInfo) {
        return TimeConversions.convert(nodeInfo.getMinDurationBetweenContentChanges());
    }
}
