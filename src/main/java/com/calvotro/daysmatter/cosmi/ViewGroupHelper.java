/*
 * Each method passes its call straight to the given ViewGroup and adds no checks, so a null group
 * throws a NullPointerException at the call.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.ViewGroup;

/**
 * Static wrappers around a few {@link ViewGroup} methods.
 */
public final class ViewGroupHelper {

  public static int getNestedScrollAxes(final ViewGroup vg) {
    return vg.getNestedScrollAxes();
  }

  public static boolean isTransitionGroup(final ViewGroup vg) {
    return vg.isTransitionGroup();
  }

  public static void setTransitionGroup(final ViewGroup vg, final boolean isTransitionGroup) {
    vg.setTransitionGroup(isTransitionGroup);
  }
}
