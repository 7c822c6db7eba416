/*
 * Sets an accessibility node's minimum time between content-change events. The desugared j$.time
 * Duration is converted with TimeConversions into the platform java.time.Duration that the call
 * expects.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.accessibility.AccessibilityNodeInfo;

import j$.time.Duration;
import j$.time.TimeConversions;

public final class AccessibilityNodeUtils {
    public static void setContentChangeDelay(AccessibilityNodeInfo node, Duration duration) {
        node.setMinDurationBetweenContentChanges(TimeConversions.convert(duration));
    }
}
