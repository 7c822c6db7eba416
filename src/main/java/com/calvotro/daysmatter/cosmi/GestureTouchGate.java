/*
 * Touch listener that passes events to the GestureDetector only while the touched view is checked,
 * and returns false otherwise so the event is left for the view's normal handling. It must be
 * attached only to views that implement Checkable, because the cast throws for any other view.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;

public final class GestureTouchGate implements View.OnTouchListener {
    public final GestureDetector detector;

    public GestureTouchGate(GestureDetector detector) {
        this.detector = detector;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View v, MotionEvent event) {
        // only checked views hand their touches to the gesture detector
        if (((Checkable) v).isChecked()) {
            return this.detector.onTouchEvent(event);
        }
        return false;
    }
}
