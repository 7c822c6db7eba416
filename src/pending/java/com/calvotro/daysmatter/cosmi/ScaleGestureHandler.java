/*
 * Adds pinch-zoom handling to MultiTouchGestureDetector. Each touch event goes first to a platform
 * ScaleGestureDetector, then to the parent's own handling. The detector's listener forwards each
 * finite scale factor, with its focus point, to the inherited listener cast to ZoomController.
 */
package com.calvotro.daysmatter.cosmi;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

@TargetApi(8)
public final class ScaleGestureHandler extends MultiTouchGestureDetector {

    public final ScaleGestureDetector gestureDetector;

    public ScaleGestureHandler(final Context context) {
        super(context);
        ScaleGestureDetector.OnScaleGestureListener mScaleGestureListener = new ScaleGestureDetector.OnScaleGestureListener() {

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                // Returning true accepts the gesture, so the detector goes on to call onScale.
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scaleFactor = detector.getScaleFactor();
                // A NaN or infinite factor is dropped. Returning false makes the detector keep
                // accumulating movement until a later event is handled.
                if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor))
                    return false;
                ((ZoomController) listener).onScale(scaleFactor, detector.getFocusX(), detector.getFocusY());
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                // NO - OP
            }

        };
        gestureDetector = new ScaleGestureDetector(context, mScaleGestureListener);
    }

    @Override
    public void handleTouchEvent(MotionEvent e) {
        // The detector sees each event before the parent, so both receive the full event stream.
        gestureDetector.onTouchEvent(e);
        super.handleTouchEvent(e);
    }
}
