/*
 * Drives a view's ViewPropertyAnimator through a weak reference, so holding this helper does not
 * keep the view alive. Each method fetches the view again and does nothing once the view has been
 * collected. Alpha, translation, duration and listener calls all go to the same animator the view
 * returns.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;

import java.lang.ref.WeakReference;

public final class ViewAnimatorHelper {
    public final WeakReference<View> viewRef;

    public ViewAnimatorHelper(View paramView) {
        this.viewRef = new WeakReference<>(paramView);
    }

    public final void setAlpha(float paramFloat) {
        View view = this.viewRef.get();
        if (view != null)
            view.animate().alpha(paramFloat);
    }

    public final void cancelAnimation() {
        View view = this.viewRef.get();
        if (view != null)
            view.animate().cancel();
    }

    public final void setDuration2(long paramLong) {
        View view = this.viewRef.get();
        if (view != null)
            view.animate().setDuration(paramLong);
    }

    public final void setListener2(StateListener paramStateListener) {
        View view = this.viewRef.get();
        if (view != null)
            if (paramStateListener != null) {
                // A non-null listener is wrapped together with the view in an
                // AnimatorCallbackAdapter. Passing null clears any listener previously set on the
                // animator.
                view.animate().setListener(new AnimatorCallbackAdapter(paramStateListener, view));
            } else {
                view.animate().setListener(null);
            }
    }

    public final void setTranslationY(float paramFloat) {
        View view = this.viewRef.get();
        if (view != null)
            view.animate().translationY(paramFloat);
    }
}
