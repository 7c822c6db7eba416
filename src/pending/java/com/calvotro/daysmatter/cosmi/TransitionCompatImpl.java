/*
 * Adapts BaseTransition and TransitionGroup objects to the untyped hooks of
 * FragmentTransitionBase. Each Object parameter is cast to one of these types, so callers must
 * pass them, or null where a method checks for it. Methods combine transitions into groups, copy
 * them, set their epicenter, and add, swap or replace target views. Target changes recurse through
 * groups so that leaf transitions receive the views. One listener hides a view and shows others
 * when a transition ends.
 */
package com.calvotro.daysmatter.cosmi;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

@SuppressLint("RestrictedApi")
public class TransitionCompatImpl extends FragmentTransitionBase {

    @Override
    public void addTransitionTargets(Object transitionObj, Object first, ArrayList firstViews, final Object second, ArrayList secondViews) {
        BaseTransition transition = (BaseTransition) transitionObj;
        // No targets change here; both view sets are handed to a TargetReplacementListener that
        // the transition will call.
        transition.addListener(new TargetReplacementListener(this, first, firstViews, second, secondViews));
    }

    @Override
    public void beginDelayedTransition(ViewGroup viewGroup, Object transitionObj) {
        TransitionRunner.beginDelayedTransition(viewGroup, (BaseTransition) transitionObj);
    }

    @Override
    public void setEpicenter(View view, Object transitionObj) {
        // A null view leaves any existing epicenter unchanged.
        if (view != null) {
            BaseTransition transition = (BaseTransition) transitionObj;
            final Rect rect = new Rect();
            // The view's screen bounds are measured at this call, not when the transition runs.
            FragmentTransitionBase.getBoundsOnScreen(rect, view);
            transition.setEpicenterProvider(new RectEpicenterProvider(rect));
        }
    }

    @Override
    public void setEpicenterRect(Object transitionObj, Rect rect) {
        BaseTransition transition = (BaseTransition) transitionObj;
        final Rect epicenter = rect;
        // The provider keeps a reference to the caller's Rect, so later changes to that Rect are
        // seen when the epicenter is read.
        transition.setEpicenterProvider(new BaseTransition.EpicenterProvider() {
            @Override
            public Rect getEpicenter() {
                // an empty rect counts as no epicenter
                if (epicenter != null && !epicenter.isEmpty()) {
                    return epicenter;
                }
                return null;
            }
        });
    }

    @Override
    public Object cloneTransition(Object transitionObj) {
        // Null input gives null rather than an empty copy.
        BaseTransition copy = null;
        if (transitionObj != null) {
            BaseTransition transition = (BaseTransition) transitionObj;
            copy = transition.clone();
        }
        return copy;
    }

    @Override
    public Object mergeTransitionsTogether(Object first, Object second) {
        // Only first is optional; second is always added.
        TransitionGroup group = new TransitionGroup();
        if (first != null) {
            group.addTransition((BaseTransition) first);
        }
        group.addTransition((BaseTransition) second);
        return group;
    }

    // The first two run one after the other; the third runs alongside them.
    @Override
    public Object mergeTransitions(Object firstObj, Object secondObj, Object thirdObj) {
        BaseTransition staggered = (BaseTransition) firstObj;
        BaseTransition second = (BaseTransition) secondObj;
        BaseTransition third = (BaseTransition) thirdObj;
        // For first A, second B and third C, the result is a group holding the sequence A-then-B
        // together with C. With only A and C, it is a group of A and C. With no third, the
        // sequence, the single transition or null is returned as is.
        if (staggered != null && second != null) {
            TransitionGroup sequence = new TransitionGroup();
            sequence.addTransition(staggered);
            sequence.addTransition(second);
            sequence.setOrdering(1);
            staggered = sequence;
        } else if (staggered != null) {
        } else {
            if (second != null) {
                staggered = second;
            } else {
                staggered = null;
            }
        }
        if (third == null) {
            return staggered;
        }
        TransitionGroup together = new TransitionGroup();
        if (staggered != null) {
            together.addTransition(staggered);
        }
        together.addTransition(third);
        return together;
    }

    @Override
    public void addTargets(Object transitionObj, ArrayList<View> views) {
        BaseTransition transition = (BaseTransition) transitionObj;
        // Returning on null also ends the recursion for a missing child.
        if (transition == null) {
            return;
        }
        // Groups are walked recursively, so only leaf transitions receive views.
        if (transition instanceof TransitionGroup) {
            TransitionGroup group = (TransitionGroup) transition;
            int size = group.transitions.size();
            for (int i = 0; i < size; i++) {
                BaseTransition child = null;
                // The size is re-read on each pass, so a list that shrinks mid-loop yields a null
                // child, which the early return then skips.
                if (i >= 0 && i < group.transitions.size()) {
                    child = (BaseTransition) group.transitions.get(i);
                }
                addTargets(child, views);
            }
        } else if (FragmentTransitionBase.isNullOrEmpty(transition.targetIds) && FragmentTransitionBase.isNullOrEmpty(transition.targets)) {
            int size2 = views.size();
            for (int i2 = 0; i2 < size2; i2++) {
                transition.addTarget((View) views.get(i2));
            }
        }
    }

    @Override
    public void removeTarget(View view, Object transitionObj) {
        ((BaseTransition) transitionObj).addTarget(view);
    }

    @Override
    public void setTargets(Object transitionObj, ArrayList<View> oldTargets, ArrayList<View> newTargets) {
        // transitionObj must be a TransitionGroup or null; null does nothing.
        TransitionGroup group = (TransitionGroup) transitionObj;
        if (group != null) {
            ArrayList<View> targets = group.targets;
            // The group's own target list is replaced by newTargets before its children are
            // updated.
            targets.clear();
            targets.addAll(newTargets);
            updateTargets(group, oldTargets, newTargets);
        }
    }

    @Override
    public void replaceTargets(Object transitionObj, View view, ArrayList<View> views) {
        // Unlike setTargets, this has no null check, so the group must be non-null.
        TransitionGroup group = (TransitionGroup) transitionObj;
        ArrayList<View> list = group.targets;
        list.clear();
        int size = views.size();
        for (int i = 0; i < size; i++) {
            FragmentTransitionBase.collectViews((View) views.get(i), list);
        }
        list.add(view);
        // view is also appended to the caller's list, which then grows by one. addTargets spreads
        // that list to leaf transitions that have no targets.
        views.add(view);
        addTargets(group, views);
    }

    /**
     * Swaps oldTargets for newTargets in every leaf transition that has no target ids.
     */
    public void updateTargets(Object transitionObj, ArrayList<View> oldTargets, ArrayList<View> newTargets) {
        BaseTransition transition = (BaseTransition) transitionObj;
        if (transition instanceof TransitionGroup) {
            TransitionGroup group = (TransitionGroup) transition;
            int size = group.transitions.size();
            for (int i = 0; i < size; i++) {
                BaseTransition child = null;
                if (i >= 0 && i < group.transitions.size()) {
                    child = (BaseTransition) group.transitions.get(i);
                }
                updateTargets(child, oldTargets, newTargets);
            }
        } else if (FragmentTransitionBase.isNullOrEmpty(transition.targetIds)) {
            ArrayList targets = transition.targets;
            // only swap when the current targets are exactly the old ones
            if (targets.size() == oldTargets.size() && targets.containsAll(oldTargets)) {
                // A null newTargets counts as empty, so the old targets are only removed. Example:
                // targets {a,b}, old {b,a}, new {c} match in size and content, so c is added and b
                // and a are removed, leaving {c}. Targets {a} with old {a,b} are left unchanged.
                int size2 = newTargets == null ? 0 : newTargets.size();
                for (int i2 = 0; i2 < size2; i2++) {
                    transition.addTarget((View) newTargets.get(i2));
                }
                for (int i3 = oldTargets.size() - 1; i3 >= 0; i3--) {
                    transition.removeTarget((View) oldTargets.get(i3));
                }
            }
        }
    }

    @Override
    public void addVisibilityListener(Object transitionObj, final View view, final ArrayList<View> views) {
        ((BaseTransition) transitionObj).addListener(new BaseTransition.Listener() {
            @Override
            public final void onTransitionCancel(BaseTransition transition) {
            }

            @Override
            public final void onTransitionEnd(BaseTransition transition) {
                // The listener removes itself first, so it runs only once.
                transition.removeListener(this);
                // 8 is View.GONE and 0 is View.VISIBLE: the single view is hidden and each listed
                // view is shown.
                view.setVisibility(8);
                int size = views.size();
                for (int i = 0; i < size; i++) {
                    ((View) views.get(i)).setVisibility(0);
                }
            }

            @Override
            public final void onTransitionPause(BaseTransition transition) {
            }

            @Override
            public final void onTransitionResume(BaseTransition transition) {
            }

            @Override
            public final void onTransitionStart(BaseTransition transition) {
            }
        });
    }

    @Override
    public boolean isTransition(Object transitionObj) {
        // True for any BaseTransition, including a TransitionGroup.
        return transitionObj instanceof BaseTransition;
    }

    @Override
    public Object wrapTransition(Object transitionObj) {
        // Null stays null; otherwise the transition is wrapped in a new one-child group.
        if (transitionObj == null) {
            return null;
        }
        TransitionGroup group = new TransitionGroup();
        group.addTransition((BaseTransition) transitionObj);
        return group;
    }
}
