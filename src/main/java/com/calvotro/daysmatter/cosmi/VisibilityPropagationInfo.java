/*
 * Holds a view's visibility and horizontal center, along with the transition property keys that
 * name them.
 */
package com.calvotro.daysmatter.cosmi;

public final class VisibilityPropagationInfo {
    public static final String[] PROPAGATION_NAMES = {"android:visibilityPropagation:visibility",
            "android:visibilityPropagation:center"};

    public float centerX;
    public int visibility;
}
