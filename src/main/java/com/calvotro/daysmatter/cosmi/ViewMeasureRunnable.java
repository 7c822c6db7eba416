/*
 * Starts a background snapshot once sizes are known. run() takes the container's measured width
 * and height as the snapshot size and, for a nonzero requestId, builds a BackgroundSnapshotTask on
 * the target group; a requestId of 0 does nothing.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public final class ViewMeasureRunnable implements Runnable {
    public final ViewGroup container;
    public final Context context;
    public final View target;
    public final int requestId;

    public ViewMeasureRunnable(ViewGroup viewGroup, Context context, ViewGroup view, int requestId) {
        this.container = viewGroup;
        this.context = context;
        this.target = view;
        this.requestId = requestId;
    }

    @Override
    public final void run() {
        // Read when run() executes; if the container has not been measured yet both values are 0
        // and are passed on as such.
        View view = this.container;
        int measuredWidth = view.getMeasuredWidth();
        int measuredHeight = view.getMeasuredHeight();
        ViewGroup group = (ViewGroup) this.target;
        int i = this.requestId;
        if (i != 0) {
            BackgroundSnapshotTask renderTask = new BackgroundSnapshotTask(group, measuredWidth, measuredHeight, i, this.context);
            int targetWidth = group.getMeasuredWidth();
            int targetHeight = group.getMeasuredHeight();
            // Render right away once the target has been measured, otherwise wait for its layout pass.
            if (targetWidth != 0 && targetHeight != 0) {
                renderTask.run();
            } else {
                group.post(renderTask);
            }
        }
    }
}
