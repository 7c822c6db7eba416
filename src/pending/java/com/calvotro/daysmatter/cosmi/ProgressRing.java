/*
 * Drives an indeterminate circular indicator from two float animators. A linear, endlessly
 * repeating 5400 ms animator feeds animationFraction. Its setter turns elapsed time into a
 * rotating arc, stored as start and end positions in turns, and into a colour blended within four
 * 333 ms windows, then invalidates the drawable. A separate 333 ms animator, started through
 * startAnimation, drives completeEnd, which pulls the arc's start toward its end. startAnimators
 * must run first because it creates both animators; until then startAnimation does nothing.
 */
package com.calvotro.daysmatter.cosmi;

import android.animation.ObjectAnimator;
import android.util.Property;

import com.google.android.material.progressindicator.OooO00o$OooO0OO;

public final class ProgressRing extends IndicatorAnimator {
    /**
     * Cycle times in ms at which each of the four colour blends begins; each blend lasts 333 ms,
     * for example from 1000 to 1333.
     */
    public static final int[] colorOffsets = {1000, 2350, 3700, 5050};
    /**
     * The setter does all the per-frame work: it converts the fraction to ms within the 5400 ms
     * cycle and rewrites segmentPositions and the first segment colour.
     */
    public static final Property animationFraction = new Property(Float.class, "animationFraction") {
        @Override
        public final Object get(Object obj) {
            return ((ProgressRing) obj).fraction;
        }

        @Override
        public final void set(Object obj, Object obj2) {
            ProgressRing progressRing = (ProgressRing) obj;
            float floatValue = ((Float) obj2).floatValue();
            progressRing.fraction = floatValue;
            // For example, fraction 0.5 gives i = 2700 ms and a base rotation of 760 degrees; the
            // start begins 20 degrees behind the end before the steps are added.
            int i = (int) (5400.0f * floatValue);
            float f = floatValue * 1520.0f;
            float[] fArr = (float[]) progressRing.segmentPositions;
            fArr[0] = f - 20.0f;
            fArr[1] = f;
            int i2 = 0;
            // The loop applies the four line steps, then its else branch finishes the frame and
            // returns; that return is its only exit.
            while (true) {
                CurveInterpolator curve = progressRing.interpolator;
                if (i2 < 4) {
                    float f2 = i - ProgressRing.lineEndOffsets[i2];
                    // Each step adds 250 degrees times the curve value of (i - offset)/667 to the
                    // end.
                    fArr[1] = (curve.getInterpolation(f2 / 667) * 250.0f) + fArr[1];
                    // The start is advanced the same way using lineStartOffsets, so it follows the
                    // end.
                    fArr[0] = (curve.getInterpolation((i - ProgressRing.lineStartOffsets[i2]) / 667.0f) * 250.0f) + fArr[0];
                    i2++;
                } else {
                    float f4 = fArr[0];
                    // Linear blend of the start toward the end: completeEnd 0 leaves the start in
                    // place, and 1 moves it onto the end, closing the arc.
                    fArr[0] = ((fArr[1] - f4) * progressRing.completeEnd) + f4;
                    // Dividing by 360 stores positions as fractions of a full turn; for example,
                    // 540 degrees becomes 1.5.
                    fArr[0] = fArr[0] / 360.0f;
                    fArr[1] = fArr[1] / 360.0f;
                    for (int i3 = 0; i3 < 4; i3++) {
                        // The cast comes before the division, so this is float division: i = 1080
                        // gives (1080 - 1000)/333 ≈ 0.24, inside the first window.
                        float f5 = (float) (i - ProgressRing.colorOffsets[i3]) / 333;
                        if (f5 >= 0.0f && f5 <= 1.0f) {
                            // The colour pair is shifted by rotationIndex and wraps with modulo;
                            // for example, with 3 colours and rotationIndex 0, window 3 blends
                            // index 0 into index 1.
                            int i4 = progressRing.rotationIndex + i3;
                            IndicatorStyle style = progressRing.spec;
                            int[] iArr = style.indicatorColors;
                            int length = i4 % iArr.length;
                            int length2 = (length + 1) % iArr.length;
                            int startColor = ColorBlending.compositeWithAlpha(iArr[length], ((IndicatorDrawable) progressRing.drawable).indicatorAlpha);
                            int endColor = ColorBlending.compositeWithAlpha(style.indicatorColors[length2], ((IndicatorDrawable) progressRing.drawable).indicatorAlpha);
                            ((int[]) progressRing.segmentColors)[0] = GammaColorEvaluator.interpolateColor(curve.getInterpolation(f5), startColor, endColor);
                            // Only the first matching window is applied; outside all four windows
                            // the previous colour stays.
                            break;
                        }
                    }
                    ((IndicatorDrawable) progressRing.drawable).invalidateSelf();
                    return;
                }
            }
        }
    };
    /**
     * Cycle times in ms at which each of the four steps of the arc's end begins.
     */
    public static final int[] lineEndOffsets = {0, 1350, 2700, 4050};
    /**
     * Property for the 333 ms closing animator; its setter only stores the value, which the next
     * animationFraction frame applies.
     */
    public static final Property completeEndFraction = new Property(Float.class, "completeEndFraction") {
        @Override
        public final Object get(Object obj) {
            return Float.valueOf(((ProgressRing) obj).completeEnd);
        }

        @Override
        public final void set(Object obj, Object obj2) {
            ((ProgressRing) obj).completeEnd = ((Float) obj2).floatValue();
        }
    };
    /**
     * Each start step begins 667 ms after its matching end step, for example 2017 versus 1350.
     */
    public static final int[] lineStartOffsets = {667, 2017, 3367, 4717};
    public ObjectAnimator animator;
    public final SmoothCurveInterpolator interpolator;
    public AnimatorCompleteCallback endCallback = null;
    public ObjectAnimator completeEndAnimator;
    /**
     * Fraction from 0 to 1 that closes the arc; resetAnimation and startAnimators set it back to
     * 0.
     */
    public float completeEnd;
    public float fraction;
    /**
     * Offset into the indicator colour array used for the colour blends; it is set back to 0 on
     * reset and on start.
     */
    public int rotationIndex = 0;
    public final CustomView spec;

    public ProgressRing(CustomView customView) {
        super(1);
        this.spec = customView;
        this.interpolator = new SmoothCurveInterpolator();
    }

    @Override
    public final void cancelAnimation() {
        ObjectAnimator objectAnimator = this.animator;
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
    }

    @Override
    public final void resetAnimation() {
        // Puts back the same starting state that startAnimators sets: colour index 0, first colour
        // with the drawable's alpha, and an open arc.
        this.rotationIndex = 0;
        ((int[]) this.segmentColors)[0] = ColorBlending.compositeWithAlpha(this.spec.indicatorColors[0], ((IndicatorDrawable) this.drawable).indicatorAlpha);
        this.completeEnd = 0.0f;
    }

    @Override
    public final void startAnimation() {
        ObjectAnimator objectAnimator = this.completeEndAnimator;
        // Returns early before startAnimators has created the animator, or while the animator is
        // already running.
        if (objectAnimator == null || objectAnimator.isRunning()) {
            return;
        }
        // If the drawable is invisible, the main cycle is stopped instead of starting the closing
        // animation.
        if (((IndicatorDrawable) this.drawable).isVisible()) {
            this.completeEndAnimator.start();
        } else {
            cancelAnimation();
        }
    }

    @Override
    public final void registerAnimationCallback(OooO00o$OooO0OO callback) {
        this.endCallback = callback;
    }

    @Override
    public final void unregisterAnimationCallback() {
        this.endCallback = null;
    }

    @Override
    public final void startAnimators() {
        // Both animators are created once on first use and reused on later starts.
        if (this.animator == null) {
            this.animator = ObjectAnimator.ofFloat(this, animationFraction, 0.0f, 1.0f);
            this.animator.setDuration(5400L);
            // A null interpolator makes ObjectAnimator run linearly, so the fraction follows
            // elapsed time exactly.
            this.animator.setInterpolator(null);
            // -1 is ValueAnimator.INFINITE, so the 5400 ms cycle repeats until it is cancelled.
            this.animator.setRepeatCount(-1);
            this.animator.addListener(new RingRepeatListener(this));
        }
        if (this.completeEndAnimator == null) {
            this.completeEndAnimator = ObjectAnimator.ofFloat(this, completeEndFraction, 0.0f, 1.0f);
            this.completeEndAnimator.setDuration(333L);
            // The curve is applied here, so completeEnd eases rather than moving linearly.
            this.completeEndAnimator.setInterpolator(this.interpolator);
            this.completeEndAnimator.addListener(new SwitchedAnimatorListener(0, this));
        }
        // State is reset before start so the first frame begins with colour 0 and an open arc.
        this.rotationIndex = 0;
        ((int[]) this.segmentColors)[0] = ColorBlending.compositeWithAlpha(this.spec.indicatorColors[0], ((IndicatorDrawable) this.drawable).indicatorAlpha);
        this.completeEnd = 0.0f;
        this.animator.start();
    }
}
