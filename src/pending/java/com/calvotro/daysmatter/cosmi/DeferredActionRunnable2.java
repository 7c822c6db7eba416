/*
 * Runs one of three deferred actions chosen by actionId, casting target to the type that action
 * needs. Action 0 takes a DrawerLayout.OooO0o and computes a target left position for the view on
 * its gravity side. If that view is short of the position and OooO0oO returns 0, it passes the
 * view to OooO0O0.OooOOoo and applies OooO0O0 to the opposite-side view. Action 1 sets a newly
 * created background on a FontPickerDialog's bottom sheet. Any other id reads a Sentry OooO0O0's
 * state and notifies its callbacks and listeners, each under a lifecycle token.
 */
package com.calvotro.daysmatter.cosmi;

import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class DeferredActionRunnable2 implements Runnable {
    public final int actionId;
    public final Object target;

    public DeferredActionRunnable2(int actionId, Object target) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void run() {
        Object obj = target;
        switch (actionId) {
            case 0:
                DrawerLayout.OooO0o dragCallback = (DrawerLayout.OooO0o)obj;
                int childLeft = dragCallback.OooO0O0.OooOOOO;
                int gravity = dragCallback.OooO00o;
                // leftEdge is a flag: 1 only when gravity is 3 (Gravity.LEFT), which selects the
                // left-side computation.
                int leftEdge = 0;
                if (gravity == 3) {
                    leftEdge = 1;
                }
                DrawerLayout drawerLayout = dragCallback.this$0;
                View view = null;
                int widthPixels = 0;
                int drawerOffset = 0;
                // Left side: the target is the position read from OooOOOO minus the view's width,
                // e.g. 40 with width 300 gives -260; a missing view leaves the offset at 0. Right
                // side: the target is the layout width minus that position, e.g. 1080 - 40 = 1040.
                if (leftEdge != 0) {
                    view = drawerLayout.OooO0Oo(3);
                    if (view != null) {
                        drawerOffset = -view.getWidth();
                    }
                    childLeft += drawerOffset;
                } else {
                    view = drawerLayout.OooO0Oo(5);
                    widthPixels = drawerLayout.getWidth();
                    childLeft = -childLeft;
                }
                childLeft += widthPixels;
                if (view != null) {
                    // Acts only when the view's left edge has not reached the target: below it on
                    // the left side, above it on the right side.
                    if ((leftEdge != 0 && view.getLeft() < childLeft) || (leftEdge == 0 && view.getLeft() > childLeft)) {
                        if (drawerLayout.OooO0oO(view) == 0) {
                            DrawerLayout.OooO0o0 layoutParams = (DrawerLayout.OooO0o0)view.getLayoutParams();
                            dragCallback.OooO0O0.OooOOoo(view, childLeft, view.getTop());
                            layoutParams.OooO0OO = true;
                            drawerLayout.invalidate();
                            int otherGravity;
                            // The opposite gravity (5 for 3, otherwise 3) selects the other side's
                            // view, which is passed to OooO0O0 when present.
                            if (gravity == 3) {
                                otherGravity = 5;
                            }
                            else {
                                otherGravity = 3;
                            }
                            View otherDrawer = drawerLayout.OooO0Oo(otherGravity);
                            if (otherDrawer != null) {
                                drawerLayout.OooO0O0(otherDrawer);
                            }
                            // The cancel broadcast is sent only while OooOooO is false, and the
                            // flag is set afterwards. Action 3 is MotionEvent.ACTION_CANCEL,
                            // dispatched to each child; the event is then recycled because obtain
                            // takes it from a pool.
                            if (!drawerLayout.OooOooO) {
                                long uptimeMillis = SystemClock.uptimeMillis();
                                MotionEvent motionEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis,
                                        3, 0, 0, 0);
                                int childCount = drawerLayout.getChildCount();
                                for (int index = 0; index < childCount; index++) {
                                    drawerLayout.getChildAt(index).dispatchTouchEvent(motionEvent);
                                }
                                motionEvent.recycle();
                                drawerLayout.OooOooO = true;
                            }
                        }
                    }
                }
                break;
            case 1:
                FontPickerDialog fontPickerDialog = (FontPickerDialog)obj;
                // Without a context the action does nothing.
                if (fontPickerDialog.getContext() != null) {
                    FrameLayout frameLayout = fontPickerDialog.bottomSheet;
                    if (frameLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bottomSheet");
                        throw null;
                    }
                    // A null result leaves the sheet's current background in place; bottomSheet is
                    // read and checked again before use.
                    SheetBackgroundDrawable background = fontPickerDialog.createBackground(frameLayout);
                    if (background != null) {
                        View sheet = fontPickerDialog.bottomSheet;
                        if (sheet == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bottomSheet");
                            throw null;
                        }
                        // Touches ViewCompat's static state; the value is not used.
                        WeakHashMap<View, ViewPropertyAnimatorCompat> map = ViewCompat.sViewPropertyAnimatorMap;
                        sheet.setBackground(background);
                    }
                }
                break;
            default:
                io.sentry.android.core.internal.util.OooO0O0 provider = (io.sentry.android.core.internal.util.OooO0O0)obj;
                // OooOooo is called with null before OooOO0O reads the state. A DISCONNECTED state
                // also clears OooOo0 and calls onLost(null) on each callback in the static
                // OooOoO0_2 list.
                provider.OooOooo(null);
                WearConnection.ConnectionState connectionState = provider.OooOO0O();
                if (connectionState == WearConnection.ConnectionState.DISCONNECTED) {
                    provider.OooOo0.set(false);
                    io.sentry.ISentryLifecycleToken callbacksToken = io.sentry.android.core.internal.util.OooO0O0.OooOo.OooO00o();
                    // Each loop runs while holding a token from OooO00o. On failure the token is
                    // closed, any close error is attached as suppressed, and the original
                    // exception is rethrown, as try-with-resources would.
                    try {
                        for (ConnectivityManager.NetworkCallback callback : (ArrayList<ConnectivityManager.NetworkCallback>) io.sentry.android.core.internal.util.OooO0O0.OooOoO0_2) {
                            callback.onLost(null);
                        }
                    }
                    catch (Throwable throwable) {
                        try {
                            callbacksToken.close();
                        }
                        catch (Throwable closeError) {
                            throwable.addSuppressed(closeError);
                        }
                        throw throwable;
                    }
                    callbacksToken.close();
                }
                // State listeners hear the state whether or not it is DISCONNECTED, under a
                // separate token taken from OooOOOo.
                io.sentry.ISentryLifecycleToken listenersToken = provider.OooOOOo.OooO00o();
                try {
                    for (WearConnection.StateListener listener : (ArrayList<WearConnection.StateListener>) provider.OooOOOO) {
                        listener.onConnectionStateChanged(connectionState);
                    }
                }
                catch (Throwable throwable) {
                    try {
                        listenersToken.close();
                    }
                    catch (Throwable closeError) {
                        throwable.addSuppressed(closeError);
                    }
                    throw throwable;
                }
                listenersToken.close();
                // OooOO0 runs last, and only if every listener returned without throwing.
                provider.OooOO0();
                break;
        }
    }
}
