/*
 * Static wrappers over Android calls: one reads metric id 1 from a FrameMetrics, the other returns
 * index 0 of a LocaleList.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.LocaleList;
import android.view.FrameMetrics;

import java.util.Locale;

public final class DeviceCompat {
    public static long getMetricValue(FrameMetrics frameMetrics) {
        return frameMetrics.getMetric(1);
    }

    public static Locale getFirstLocale(LocaleList localeList) {
        return localeList.get(0);
    }
}
