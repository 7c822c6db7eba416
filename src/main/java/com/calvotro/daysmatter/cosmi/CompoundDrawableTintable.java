/*
 * Contract for setting a tint list and PorterDuff tint mode on compound drawables.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

public interface CompoundDrawableTintable {
    void setSupportCompoundDrawablesTintList(ColorStateList tint);

    void setSupportCompoundDrawablesTintMode(PorterDuff.Mode tintMode);
}
