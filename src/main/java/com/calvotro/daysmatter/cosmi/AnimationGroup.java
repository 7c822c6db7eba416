/*
 * Runs a set of view animators together as one group, applying shared duration, interpolator and
 * listener settings at start. start2 configures and starts every animator and sets running; cancel
 * stops them all, but only while running. A single adapter is attached to each animator and
 * funnels their callbacks into the group's StateListener, counting onStart reports so the listener
 * hears once per cycle rather than once per animator.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.Iterator;

public final class AnimationGroup {
    public final ArrayList<ViewAnimatorHelper> animators;
    public Interpolator interpolator;
    public StateListener listener;
    public final ApplicationHelper listenerAdapter;
    public long duration;
    public boolean running;

    public AnimationGroup() {
        this.duration = -1;
        this.animators = new ArrayList<>();
        // Counts onStart reports from member animators. Only when the count reaches the animator
        // count is the group listener told; with three animators, that is the third report. At
        // that point the counter, the onRefresh guard and the running flag are reset.
        this.listenerAdapter = new ApplicationHelper() {
            public int finishedCount = 0;
            public boolean ended = false;

            @Override
            public void onStart() {
                int finished = this.finishedCount + 1;
                this.finishedCount = finished;
                if (finished == AnimationGroup.this.animators.size()) {
                    if (AnimationGroup.this.listener != null) {
                        AnimationGroup.this.listener.onStart();
                    }
                    this.finishedCount = 0;
                    this.ended = false;
                    AnimationGroup.this.running = false;
                }
            }

            @Override
            public void onRefresh() {
                // Forwards only the first onRefresh of a cycle; later ones are dropped until all
                // animators have reported onStart.
                if (this.ended) {
                    return;
                }
                this.ended = true;
                if (AnimationGroup.this.listener != null) {
                    AnimationGroup.this.listener.onRefresh();
                }
            }
        };
    }

    public void cancel() {
        if (!this.running) {
            return;
        }
        Iterator<ViewAnimatorHelper> it = this.animators.iterator();
        while (it.hasNext()) {
            it.next().cancelAnimation();
        }
        this.running = false;
    }

    public void start2() {
        if (this.running) {
            return;
        }
        Iterator<ViewAnimatorHelper> it = this.animators.iterator();
        while (it.hasNext()) {
            ViewAnimatorHelper animator = it.next();
            // A negative duration, such as the default of -1, leaves each animator's own duration
            // untouched.
            if (this.duration >= 0) {
                animator.setDuration2(this.duration);
            }
            Interpolator interpolator = this.interpolator;
            if (interpolator != null) {
                View view = animator.viewRef.get();
                if (view != null) {
                    view.animate().setInterpolator(interpolator);
                }
            }
            if (this.listener != null) {
                animator.setListener2(this.listenerAdapter);
            }
            View animatedView = animator.viewRef.get();
            if (animatedView != null) {
                animatedView.animate().start();
            }
        }
        this.running = true;
    }
}
