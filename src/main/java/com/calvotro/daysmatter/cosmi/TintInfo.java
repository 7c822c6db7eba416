/*
 * Plain mutable holder for a tint colour list and a PorterDuff tint mode, each paired with a
 * has-flag.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

public final class TintInfo {
    public boolean hasTint;
    public boolean hasTintMode;
    public ColorStateList tint;
    public PorterDuff.Mode tintMode;
}
