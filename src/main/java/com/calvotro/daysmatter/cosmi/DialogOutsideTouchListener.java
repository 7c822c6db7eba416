/*
 * Touch listener that lets touches inside the dialog's content area through. Touches outside that
 * area become an event the dialog handles as an outside touch. The content bounds are the given
 * rect's top-left corner plus the content view's position and size.
 */
package com.calvotro.daysmatter.cosmi;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class DialogOutsideTouchListener implements View.OnTouchListener {
    public final Dialog dialog;
    public final int contentLeft;
    public final int contentTop;
    public final int touchSlop;

    public DialogOutsideTouchListener(Dialog dialog, Rect rect) {
        this.dialog = dialog;
        this.contentLeft = rect.left;
        this.contentTop = rect.top;
        this.touchSlop = ViewConfiguration.get(dialog.getContext())
                .getScaledWindowTouchSlop();
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {

        View container = v.findViewById(android.R.id.content);
        int left = contentLeft + container.getLeft();
        int right = left + container.getWidth();
        int top = contentTop + container.getTop();
        int bottom = top + container.getHeight();
        RectF rectDrawer = new RectF(left, top, right, bottom);
        // Returning false leaves touches inside the content to normal dispatch.
        if (rectDrawer.contains(event.getX(), event.getY())) {
            return false;
        }
        // The changes are made on a copy, so the caller's event stays unchanged.
        MotionEvent copy = MotionEvent.obtain(event);
        // On P and later, an up outside the content is marked ACTION_OUTSIDE; other actions are
        // forwarded as they are.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            copy.setAction(MotionEvent.ACTION_OUTSIDE);
        }

        // Before Android P the event is rewritten as a down at (-(slop+1), -(slop+1)). That point
        // lies beyond the window edge by more than the slop, so the platform's out-of-bounds check
        // counts it as outside. For example, a slop of 8 gives (-9, -9).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            copy.setAction(MotionEvent.ACTION_DOWN);
            int offset = touchSlop + 1;
            copy.setLocation(-offset, -offset);
        }

        v.performClick();

        return dialog.onTouchEvent(copy);
    }
}
