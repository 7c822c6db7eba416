/*
 * Draws a progress indicator whose fill runs from 0 to progress, a fraction between 0 and 1, and
 * eases that fill toward the drawable level divided by 10000 using a critically damped spring.
 * Level changes start SpringAnimator, which ticks through a per-thread FrameTicker, and LEVEL
 * exposes progress on the level scale. startVisibilityAnimation retunes the spring from the system
 * animator duration scale, and a scale of zero makes level changes jump instead.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Looper;
import android.provider.Settings;
import android.util.AndroidRuntimeException;

import java.util.ArrayList;

public final class SpringDrawable<S extends IndicatorSpec> extends VisibilityAnimatedDrawable {
    public boolean skipAnimation = false;
    public final TrackRenderer<S> drawDelegate;
    public float progress;
    public final SpringConfig spring;
    public final SpringAnimator springAnimation;

    public SpringDrawable(Context context, IndicatorSpec indicatorSpec, TrackRenderer<S> trackRenderer) {
        super(context, indicatorSpec);
        this.drawDelegate = trackRenderer;
        // The renderer gets a back reference to this drawable through helper.
        trackRenderer.helper = this;
        this.spring = new SpringConfig();
        // A damping ratio of 1 is critical damping, and a natural frequency of sqrt(50)
        // corresponds to stiffness 50 for unit mass.
        this.spring.dampingRatio = 1.0f;
        this.spring.initialized = false;
        this.spring.naturalFrequency = Math.sqrt(50.0f);
        this.spring.initialized = false;
        SpringAnimator springAnimator = new SpringAnimator(this);
        springAnimator.pendingPosition = Float.MAX_VALUE;
        springAnimator.endRequested = false;
        this.springAnimation = springAnimator;
        this.springAnimation.spring = this.spring;
        // Grow fraction is forced to full, and a redraw is requested only when the value was
        // different.
        if (this.growFraction != 1.0f) {
            this.growFraction = 1.0f;
            invalidateSelf();
        }
    }

    @Override
    public final boolean startVisibilityAnimation(boolean z, boolean z2, boolean z3) {
        boolean startVisibilityAnimation = super.startVisibilityAnimation(z, z2, z3);
        ContentResolver contentResolver = this.context.getContentResolver();
        // The global setting defaults to 1.0 when absent.
        float f = Settings.Global.getFloat(contentResolver, "animator_duration_scale", 1.0f);
        if (f == 0.0f) {
            this.skipAnimation = true;
        } else {
            this.skipAnimation = false;
            // Stiffness scales inversely with the system animation duration scale
            float stiffness = 50.0f / f;
            // A scale of 2.0 gives stiffness 25 and natural frequency 5; a scale of 0.5 gives 100
            // and 10.
            SpringConfig springConfig = this.spring;
            // A negative duration scale gives a negative stiffness and ends here.
            if (stiffness <= 0.0f) {
                throw new IllegalArgumentException("Spring stiffness constant must be positive.");
            }
            springConfig.naturalFrequency = Math.sqrt(stiffness);
            springConfig.initialized = false;
        }
        return startVisibilityAnimation;
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect rect = new Rect();
        // Nothing is drawn for empty bounds, an invisible drawable or an empty clip; save and
        // restore keep canvas changes inside this call.
        if (!getBounds().isEmpty() && isVisible() && canvas.getClipBounds(rect)) {
            canvas.save();
            TrackRenderer<S> trackRenderer = this.drawDelegate;
            float growFraction = getGrowFraction();
            // Order matters: the owner is prepared, then the overlay is drawn with the grow
            // fraction, then the label. The segment from 0 to progress is painted last, in the
            // first indicator color with the drawable's alpha applied.
            trackRenderer.owner.prepare();
            trackRenderer.drawOverlay(canvas, growFraction);
            this.drawDelegate.drawLabel(canvas, this.paint);
            int color = ColorResolver.applyAlpha(this.spec.indicatorColors[0], this.alpha);
            TrackRenderer<S> trackRenderer2 = this.drawDelegate;
            Paint paint = this.paint;
            float f = this.progress;
            trackRenderer2.drawSegment(canvas, paint, 0.0f, f, color);
            canvas.restore();
        }
    }

    @Override
    public final int getIntrinsicHeight() {
        return this.drawDelegate.getPreferredHeight();
    }

    @Override
    public final int getIntrinsicWidth() {
        return this.drawDelegate.getPreferredWidth();
    }

    @Override
    public final void jumpToCurrentState() {
        this.springAnimation.skipToEnd();
        // Stops the spring at its end, then snaps progress to the level, so level 2500 gives 0.25.
        this.progress = ((float) getLevel()) / 10000.0f;
        invalidateSelf();
    }

    @Override
    public final boolean onLevelChange(int i) {
        // With animations off, the level is applied at once in the same way.
        if (this.skipAnimation) {
            this.springAnimation.skipToEnd();
            this.progress = ((float) i) / 10000.0f;
            invalidateSelf();
        } else {
            SpringAnimator animation = this.springAnimation;
            // The spring starts from the progress on screen in level units, so a progress of 0.4
            // starts at 4000.
            animation.value = this.progress * 10000.0f;
            animation.startValueSet = true;
            float f = (float) i;
            // While the spring is running, the new target is only queued in pendingPosition.
            if (animation.running) {
                animation.pendingPosition = f;
            } else {
                if (animation.spring == null) {
                    animation.spring = new SpringConfig(f);
                }
                SpringConfig springConfig = animation.spring;
                double d = (double) f;
                springConfig.finalPosition = d;
                double d2 = (double) Float.MAX_VALUE;
                // The target must lie between minValue and Float.MAX_VALUE, or
                // UnsupportedOperationException is thrown.
                if (d <= d2) {
                    double d3 = (double) animation.minValue;
                    if (d >= d3) {
                        // Thresholds derive from minVisibleChange: a value of 1 gives a value
                        // threshold of 0.75 and a velocity threshold of 46.875.
                        springConfig.valueThreshold = Math.abs((double) (animation.minVisibleChange * 0.75f));
                        springConfig.velocityThreshold = springConfig.valueThreshold * 62.5d;
                        if (Looper.myLooper() != Looper.getMainLooper()) {
                            throw new AndroidRuntimeException("Animations may only be started on the main thread");
                        } else if (!animation.running && !animation.running) {
                            animation.running = true;
                            // startValueSet was set above, so the value taken from progress is
                            // kept rather than read from the property.
                            if (!animation.startValueSet) {
                                animation.value = animation.property.getValue(animation.target);
                            }
                            float f2 = animation.value;
                            if (f2 > Float.MAX_VALUE || f2 < animation.minValue) {
                                throw new IllegalArgumentException("Starting value need to be in between min value and max value");
                            }
                            ThreadLocal<FrameTicker> threadLocal = FrameTicker.LOCAL;
                            // The FrameTicker is created lazily for each thread. Its frame
                            // callback is posted only when its listener list is empty, so the
                            // first animation starts the ticking, and an animation already listed
                            // is not added twice.
                            if (threadLocal.get() == null) {
                                threadLocal.set(new FrameTicker());
                            }
                            FrameTicker frameTicker = threadLocal.get();
                            ArrayList<FrameTicker.Listener> arrayList = frameTicker.listeners;
                            if (arrayList.size() == 0) {
                                if (frameTicker.scheduler == null) {
                                    frameTicker.scheduler = new FrameTicker.Scheduler(frameTicker.dispatcher);
                                }
                                FrameTicker.Scheduler scheduler = frameTicker.scheduler;
                                scheduler.choreographer.postFrameCallback(scheduler.frameCallback);
                            }
                            if (!arrayList.contains(animation)) {
                                arrayList.add(animation);
                            }
                        }
                    } else {
                        throw new UnsupportedOperationException("Final position of the spring cannot be less than the min value.");
                    }
                } else {
                    throw new UnsupportedOperationException("Final position of the spring cannot be greater than the max value.");
                }
            }
        }
        // Returning true tells the framework that the drawable changed.
        return true;
    }

    // Exposes the indicator progress on the drawable level scale (0..10000)
    public static final CertificateCleaner LEVEL = new CertificateCleaner(0) {

        @Override
        public final float getValue(Object obj) {
            // getValue and setValue convert between progress and the level scale: setValue(5000)
            // sets progress to 0.5 and redraws, and getValue then returns 5000.
            return ((SpringDrawable) obj).progress * 10000.0f;
        }

        @Override
        public final void setValue(Object obj, float f) {
            SpringDrawable springDrawable = (SpringDrawable) obj;
            springDrawable.progress = f / 10000.0f;
            springDrawable.invalidateSelf();
        }
    };
}
