/*
 * Gesture listener bound to an ImageAttacher. Only long press is overridden, and it just
 * dereferences the attacher, which throws if it is null, with no other effect.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class GestureListener extends GestureDetector.SimpleOnGestureListener {
    public final ImageAttacher listener;

    public GestureListener(ImageAttacher imageAttacher) {
        super();
        this.listener = imageAttacher;
    }

    @Override
    public final void onLongPress(MotionEvent motionEvent) {
        this.listener.getClass();
    }
}
