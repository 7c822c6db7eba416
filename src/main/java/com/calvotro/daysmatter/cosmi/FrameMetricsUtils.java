/*
 * Reads a frame's total duration, in nanoseconds, from a FrameMetrics sample; callers must run on
 * API 26 or later, as annotated.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.Build;
import android.view.FrameMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

public final class FrameMetricsUtils {
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static long getTotalDuration(@NonNull FrameMetrics metrics) {
        return metrics.getMetric(FrameMetrics.TOTAL_DURATION); // nanosecond
    }
}
