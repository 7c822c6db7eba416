/*
 * Animates a progress indicator in and out by moving a growFraction between 0 and 1. Every
 * visibility change (setVisible, start, stop) goes through startVisibilityAnimation. On first use
 * it builds a 500 ms show animator (0 to 1) and a hide animator (1 to 0), both writing the
 * fraction through GROWTH_FRACTION. The spec's show and hide behaviors decide whether an animator
 * plays or is jumped to its end. The hide animator's listener makes the drawable invisible and
 * notifies registered callbacks, except while suppressCallbacks is set around silent end() calls.
 */
package com.calvotro.daysmatter.cosmi;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.util.Property;

import com.google.android.material.progressindicator.OooO00o$OooO0Oo;

import java.util.ArrayList;

public abstract class BaseIndicatorDrawable extends Drawable implements Animatable {
    /**
     * Shared by both animators; get reports getGrowFraction rather than the raw field, and set
     * skips invalidateSelf when the value is unchanged, so frames that repeat a value cause no
     * redraw.
     */
    public static final Property<BaseIndicatorDrawable, Float> GROWTH_FRACTION = new Property<BaseIndicatorDrawable, Float>(Float.class, "growFraction") {
        @Override // android.util.Property
        public final Float get(BaseIndicatorDrawable object) {
            return Float.valueOf(object.getGrowFraction());
        }

        @Override // android.util.Property
        public final void set(BaseIndicatorDrawable object, Float value) {
            float fraction = value.floatValue();
            if (object.growFraction != fraction) {
                object.growFraction = fraction;
                object.invalidateSelf();
            }
        }
    };
    public int alpha;
    public final Context context;
    public ValueAnimator hideAnimator;
    /**
     * Callbacks told when the hide animation ends; null when none are registered, because
     * unregisterAnimationCallback drops the list once it becomes empty.
     */
    public ArrayList listeners;
    public AnimationScale scale;
    public ValueAnimator showAnimator;
    public final BaseDrawableView spec;
    /**
     * While true, HideEndListener skips notifying listeners; it is set only around end() calls and
     * then restored to its previous value, so a nested use keeps the outer setting.
     */
    public boolean suppressCallbacks;
    public final Paint paint = new Paint();
    /**
     * Written only by the GROWTH_FRACTION setter, so every change is followed by a redraw.
     */
    public float growFraction;

    public BaseIndicatorDrawable(Context context, BaseDrawableView spec) {
        this.context = context;
        this.spec = spec;
        this.scale = new AnimationScale();
        setAlpha(255);
    }

    /**
     * Calls Drawable.setVisible directly, bypassing the overridden setVisible, so hiding from the
     * hide animator's own end callback does not start another hide animation.
     */
    public static void setVisibleWithoutAnimation(BaseIndicatorDrawable drawable) {
        drawable.superSetVisible(false, false);
    }

    @Override // android.graphics.drawable.Drawable
    public final boolean setVisible(boolean visible, boolean restart) {
        // All visibility changes, including those from the framework, take the animated path;
        // setVisibleAnimated then checks the system animator scale.
        return setVisibleAnimated(visible, restart, true);
    }

    @Override // android.graphics.drawable.Drawable
    public final void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override // android.graphics.drawable.Drawable
    public final int getAlpha() {
        return this.alpha;
    }

    @Override // android.graphics.drawable.Drawable
    public final void setColorFilter(ColorFilter filter) {
        this.paint.setColorFilter(filter);
        invalidateSelf();
    }

    @Override // android.graphics.drawable.Drawable
    public final int getOpacity() {
        // Reports PixelFormat.TRANSLUCENT (-3) whatever the alpha is.
        return -3;
    }

    @Override // android.graphics.drawable.Animatable
    public final void start() {
        // Passes animate false, so start shows the drawable at once by ending the show animator
        // instead of playing it.
        startVisibilityAnimation(true, true, false);
    }

    @Override // android.graphics.drawable.Animatable
    public final void stop() {
        // Also non-animated: a running hide animator is ended with callbacks, and an idle one is
        // ended silently.
        startVisibilityAnimation(false, true, false);
    }

    @Override // android.graphics.drawable.Animatable
    public final boolean isRunning() {
        return isShowAnimating() || isHideAnimating();
    }

    /**
     * When both behaviors are 0, nothing ever animates the size, so this reports full size 1
     * whatever the field holds.
     */
    public final float getGrowFraction() {
        if (this.spec.showAnimationBehavior != 0 || this.spec.hideAnimationBehavior != 0) {
            return this.growFraction;
        }
        return 1.0f;
    }

    public final boolean isHideAnimating() {
        ValueAnimator valueAnimator = this.hideAnimator;
        return valueAnimator != null && valueAnimator.isRunning();
    }

    public final boolean isShowAnimating() {
        ValueAnimator valueAnimator = this.showAnimator;
        return valueAnimator != null && valueAnimator.isRunning();
    }

    /**
     * Returns whether the visibility state changed; asking to hide a drawable that is already
     * invisible returns false.
     */
    public boolean startVisibilityAnimation(boolean visible, boolean restart, boolean animate) {
        ValueAnimator targetAnimator;
        // Animators are created on the first call and reused afterwards, so each gets its listener
        // only once.
        if (this.showAnimator == null) {
            ValueAnimator animatorOfFloat = ObjectAnimator.ofFloat(this, GROWTH_FRACTION, 0.0f, 1.0f);
            this.showAnimator = animatorOfFloat;
            animatorOfFloat.setDuration(500);
            this.showAnimator.setInterpolator(AnimationInterpolators.DEFAULT_INTERPOLATOR);
            ValueAnimator valueAnimator = this.showAnimator;
            if (valueAnimator != null && valueAnimator.isRunning()) {
                throw new IllegalArgumentException("Cannot set showAnimator while the current showAnimator is running.");
            }
            this.showAnimator = valueAnimator;
            this.showAnimator.addListener(new AnimationStartListener(this));
        }
        if (this.hideAnimator == null) {
            ValueAnimator animatorOfFloat2 = ObjectAnimator.ofFloat(this, GROWTH_FRACTION, 1.0f, 0.0f);
            this.hideAnimator = animatorOfFloat2;
            animatorOfFloat2.setDuration(500);
            this.hideAnimator.setInterpolator(AnimationInterpolators.DEFAULT_INTERPOLATOR);
            ValueAnimator valueAnimator2 = this.hideAnimator;
            if (valueAnimator2 != null && valueAnimator2.isRunning()) {
                throw new IllegalArgumentException("Cannot set hideAnimator while the current hideAnimator is running.");
            }
            this.hideAnimator = valueAnimator2;
            this.hideAnimator.addListener(new HideEndListener(this));
        }
        if (!isVisible() && !visible) {
            return false;
        }
        if (visible) {
            targetAnimator = this.showAnimator;
        } else {
            targetAnimator = this.hideAnimator;
        }
        // A running animator is ended normally so its listeners fire. An idle one is ended with
        // callbacks suppressed, so listeners hear nothing for an animation that never played.
        // Visibility is then set directly.
        if (!animate) {
            if (targetAnimator.isRunning()) {
                targetAnimator.end();
            } else {
                // Ends the animator at once without notifying the end listeners
                boolean suppressed = this.suppressCallbacks;
                this.suppressCallbacks = true;
                targetAnimator.end();
                this.suppressCallbacks = suppressed;
            }
            return super.setVisible(visible, false);
        }
        // An animation already running in the requested direction is left alone and reports no
        // change.
        if (animate && targetAnimator.isRunning()) {
            return false;
        }
        boolean visibilityChanged;
        // Showing turns visibility on before the animation so the indicator is drawn while it
        // grows. Hiding leaves that to HideEndListener and reports a change.
        if (visible && !super.setVisible(visible, false)) {
            visibilityChanged = false;
        } else {
            visibilityChanged = true;
        }
        // A behavior of 0 for the chosen direction means no animation: the animator is jumped to
        // its end with suppressCallbacks set.
        if (visible ? this.spec.showAnimationBehavior != 0 : this.spec.hideAnimationBehavior != 0) {
            // With restart false, a paused animator continues from where it stopped; otherwise it
            // starts from the beginning.
            if (!restart && targetAnimator.isPaused()) {
                targetAnimator.resume();
            } else {
                targetAnimator.start();
            }
            return visibilityChanged;
        }
        // Ends the animator at once without notifying the end listeners
        boolean suppressed = this.suppressCallbacks;
        this.suppressCallbacks = true;
        targetAnimator.end();
        this.suppressCallbacks = suppressed;
        return visibilityChanged;
    }

    public final boolean setVisibleAnimated(boolean visible, boolean restart, boolean animate) {
        ContentResolver contentResolver = this.context.getContentResolver();
        // Animations are skipped when the system animator duration scale is zero
        float durationScale = Settings.Global.getFloat(contentResolver, "animator_duration_scale", 1.0f);
        return startVisibilityAnimation(visible, restart, animate && durationScale > 0.0f);
    }

    /**
     * An unknown listener or a null list is ignored; removing the last listener resets the list to
     * null, matching the null check in HideEndListener.
     */
    public final void unregisterAnimationCallback(OooO00o$OooO0Oo animationListener) {
        ArrayList arrayList = this.listeners;
        if (arrayList != null && arrayList.contains(animationListener)) {
            this.listeners.remove(animationListener);
            if (this.listeners.isEmpty()) {
                this.listeners = null;
            }
        }
    }

    /**
     * Lets static and listener code reach Drawable.setVisible without the animated override.
     */
    private boolean superSetVisible(boolean visible, boolean restart) {
        return super.setVisible(visible, restart);
    }
}
