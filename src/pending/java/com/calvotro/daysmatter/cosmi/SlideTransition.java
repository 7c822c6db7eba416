/*
 * Animates views entering or leaving a scene by translating them from or to one edge of the scene
 * root. setSlideEdge picks one of six SlideDistanceCalculator instances and installs an
 * EdgePropagation for that edge, and both constructors go through it. Each capture stores the
 * view's on-screen position under a private key. onAppear and onDisappear read that position back
 * and pass it, with the start, end and gone translations and an interpolator, to
 * TranslationAnimations.create.
 */
package com.calvotro.daysmatter.cosmi;

import android.animation.Animator;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

/**
 * Moves views in or out of the scene from a chosen edge.
 * <p/>
 * <p>The slide edge (the side from which the transition should come) is
 * set by passing a {@link Gravity} value to the
 * {@link #SlideTransition(int)} constructor or by calling
 * {@link #setSlideEdge(int)}.</p>
 */
public final class SlideTransition extends Transition2 {

    /**
     * Static and shared by every instance; appearing views decelerate as they arrive.
     */
    public static final DecelerateInterpolator decelerateInterpolator
        = new DecelerateInterpolator();
    /**
     * Used for disappearing views, so they speed up as they leave.
     */
    public static final AccelerateInterpolator accelerateInterpolator
        = new AccelerateInterpolator();

    /**
     * Gives the translation on each axis at which a view lies fully outside the scene root, from
     * its current translation and the parent's size.
     */
    public interface SlideDistanceCalculator {
        float getGoneX(View view, ViewGroup sceneRoot);

        float getGoneY(View view, ViewGroup sceneRoot);
    }

    public static final SlideDistanceCalculator slideLeft = new VerticalSlideDistance() {
        @Override
        public float getGoneX(View view, ViewGroup parent) {
            // Shifts left by the whole parent width: a view at translationX 10 in a 400-wide
            // parent is gone at -390.
            return view.getTranslationX() - parent.getWidth();
        }
    };
    public static final SlideDistanceCalculator slideStart = new VerticalSlideDistance() {
        @Override
        public float getGoneX(View view, ViewGroup parent) {
            // Resolves START against the parent's layout direction: in right-to-left layouts the
            // start edge is the right side, so the width is added there.
            final boolean isRtl = parent.getLayoutDirection()
                == View.LAYOUT_DIRECTION_RTL;
            return isRtl
                ? view.getTranslationX() + parent.getWidth()
                : view.getTranslationX() - parent.getWidth();
        }
    };
    public static final SlideDistanceCalculator slideTop = new HorizontalSlideDistance() {
        @Override
        public float getGoneY(View view, ViewGroup parent) {
            // Moves up by the parent's full height, while HorizontalSlideDistance keeps X at the
            // current translation.
            return view.getTranslationY() - parent.getHeight();
        }
    };
    public static final SlideDistanceCalculator slideRight = new VerticalSlideDistance() {
        @Override
        public float getGoneX(View view, ViewGroup parent) {
            return view.getTranslationX() + parent.getWidth();
        }
    };
    public static final SlideDistanceCalculator slideEnd = new VerticalSlideDistance() {
        @Override
        public float getGoneX(View view, ViewGroup parent) {
            final boolean isRtl = parent.getLayoutDirection()
                == View.LAYOUT_DIRECTION_RTL;
            // Mirror of slideStart: under RTL the end edge is the left side, so the width is
            // subtracted there.
            return isRtl
                ? view.getTranslationX() - parent.getWidth()
                : view.getTranslationX() + parent.getWidth();
        }
    };
    public static final SlideDistanceCalculator slideBottom = new HorizontalSlideDistance() {
        @Override
        public float getGoneY(View view, ViewGroup parent) {
            return view.getTranslationY() + parent.getHeight();
        }
    };

    /**
     * Default value only; both constructors overwrite it through setSlideEdge.
     */
    public SlideDistanceCalculator slideCalculator = slideBottom;

    /**
     * Key for the int[2] screen coordinates stored in each TransitionValues map; both capture
     * methods write it and both animation methods read it.
     */
    private static final String PROPNAME_SCREEN_POSITION = "android:slide:screenPosition";

    /**
     * Constructor sliding views from the bottom edge.
     */
    public SlideTransition() {
        // 80 is Gravity.BOTTOM; going through setSlideEdge instead of relying on the field default
        // also installs the matching edge propagation.
        setSlideEdge(80);
    }

    /**
     * Change the edge that Views appear and disappear from.
     *
     * @param slideEdge The slide edge to use. This must be one of
     *                  the {@link Gravity} constants
     *                  {@link Gravity#LEFT}, {@link Gravity#TOP},
     *                  {@link Gravity#RIGHT}, or {@link Gravity#BOTTOM},
     *                  {@link Gravity#START}, or {@link Gravity#END}.
     */
    public void setSlideEdge(int slideEdge) {
        // Any value other than the six listed constants throws, so a combined gravity such as
        // TOP|LEFT (51) is rejected.
        switch (slideEdge) {
            case Gravity.LEFT:
                slideCalculator = slideLeft;
                break;
            case Gravity.TOP:
                slideCalculator = slideTop;
                break;
            case Gravity.RIGHT:
                slideCalculator = slideRight;
                break;
            case Gravity.BOTTOM:
                slideCalculator = slideBottom;
                break;
            case Gravity.START:
                slideCalculator = slideStart;
                break;
            case Gravity.END:
                slideCalculator = slideEnd;
                break;
            default:
                throw new IllegalArgumentException("Invalid slide direction");
        }
        // Propagation is rebuilt on each call so its edge matches the chosen calculator; the speed
        // of 3 is handed to EdgePropagation as is.
        EdgePropagation edgePropagation = new EdgePropagation();
        edgePropagation.speed = 3.0F;
        edgePropagation.edge = slideEdge;
        propagation = edgePropagation;
    }

    /**
     * Constructor using the provided slide edge direction.
     *
     * @param slideEdge The slide edge direction used to determine from which edge
     *                  Views should appear/disappear. This must be one of
     *                  the {@link Gravity} constants
     *                  {@link Gravity#LEFT}, {@link Gravity#TOP},
     *                  {@link Gravity#RIGHT}, or {@link Gravity#BOTTOM},
     *                  {@link Gravity#START}, or {@link Gravity#END}.
     */
    public SlideTransition(int slideEdge) {
        setSlideEdge(slideEdge);
    }

    @Override
    public void captureStartValues(TransitionValues transitionValues) {
        // Base values are captured first, then the view's screen coordinates are added under the
        // position key.
        Transition2.captureValues(transitionValues);
        View view = transitionValues.view;
        int[] position = new int[2];
        view.getLocationOnScreen(position);
        transitionValues.values.put(PROPNAME_SCREEN_POSITION, position);
    }

    @Override
    public void captureEndValues(TransitionValues transitionValues) {
        // Identical to captureStartValues, so either side's map can supply the position the
        // animators read.
        Transition2.captureValues(transitionValues);
        View view = transitionValues.view;
        int[] position = new int[2];
        view.getLocationOnScreen(position);
        transitionValues.values.put(PROPNAME_SCREEN_POSITION, position);
    }

    @Override
    public Animator onDisappear(ViewGroup sceneRoot, View view, TransitionValues transitionValues) {
        // With no captured values there is no position to animate from, so no animator is created.
        if (transitionValues == null) {
            return null;
        }
        int[] endValue = (int[]) transitionValues.values.get(PROPNAME_SCREEN_POSITION);
        int endX = endValue[0];
        int endY = endValue[1];
        float startX = view.getTranslationX();
        float startY = view.getTranslationY();
        // The view travels from its current translation to the gone translation, accelerating on
        // the way out.
        float terminalX = slideCalculator.getGoneX(view, sceneRoot);
        float terminalY = slideCalculator.getGoneY(view, sceneRoot);

        return TranslationAnimations.create(view, transitionValues,
            endX, endY, startX, startY,
            terminalX, terminalY, accelerateInterpolator, this);
    }

    @Override
    public Animator onAppear(ViewGroup sceneRoot, View view, TransitionValues startValues,
                             TransitionValues endValues) {
        // An appearing view needs end values for its final screen position; without them nothing
        // animates.
        if (endValues == null) {
            return null;
        }
        int[] endValue = (int[]) endValues.values.get(PROPNAME_SCREEN_POSITION);
        int endX = endValue[0];
        int endY = endValue[1];

        // Starts outside the chosen edge and ends at the view's present translation, decelerating
        // on the way in.
        final float startX = slideCalculator.getGoneX(view, sceneRoot);
        final float startY = slideCalculator.getGoneY(view, sceneRoot);

        return TranslationAnimations.create(view, endValues,
            endX, endY, startX, startY,
            view.getTranslationX(), view.getTranslationY(),
            decelerateInterpolator, this);
    }
    /**
     * Keeps X at the current translation, so subclasses only move along Y.
     */
    public abstract static class HorizontalSlideDistance implements SlideDistanceCalculator {

        @Override
        public final float getGoneX(View view, ViewGroup parent) {
            return view.getTranslationX();
        }

    }

    /**
     * Keeps Y at the current translation, so subclasses only move along X.
     */
    public abstract static class VerticalSlideDistance implements SlideDistanceCalculator {

        @Override
        public final float getGoneY(View view, ViewGroup parent) {
            return view.getTranslationY();
        }

    }
}
