/*
 * Boolean view property whose reads and writes go through the platform access helper's flag
 * methods, with its own test for whether the value has changed.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;

public final class BooleanViewProperty extends ViewAccessibility.Property {
    @Override
    public final Object getValue(View view) {
        return ViewAccessibility.PlatformAccess.readFlag(view);
    }

    @Override
    public final boolean valueChanged(Object obj, Object obj2) {
        // Both values arrive untyped, so a value that is not a Boolean throws ClassCastException.
        // For example, null against false reports no change, while null against true reports a
        // change.
        Boolean bool3 = (Boolean) obj;
        Boolean bool4 = (Boolean) obj2;
        // A null value counts as false.
        return !((bool3 != null && bool3.booleanValue()) == (bool4 != null && bool4.booleanValue()));
    }

    @Override
    public final void setValue(View view, Object obj) {
        ViewAccessibility.PlatformAccess.writeFlag(view, (Boolean) obj);
    }

    public BooleanViewProperty(int i, Class c, int i1, int i2) {
        super(i, c, i1, i2);
    }
}
