/*
 * Groups the views of one big date item as public fields; callers build it once with all six views
 * and then read the fields directly.
 */
package com.calvotro.daysmatter.cosmi;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Holds one item's root RelativeLayout, three text views, a badge and a footer. All references are
 * final and set once in the constructor.
 */
public final class BigDateItemBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull public final TextView thirdText;
    @NonNull
    public final AppCompatTextView badgeText;
    @NonNull
    public final LinearLayout footerLayout;
    /**
     * Arguments map to fields by position; swapping the three TextView arguments still compiles,
     * since they share a type, but binds the wrong views.
     */
    public BigDateItemBinding(@NonNull RelativeLayout rootLayout,
                           @NonNull TextView firstText,
                           @NonNull TextView secondText,
                           @NonNull TextView thirdText,
                           @NonNull AppCompatTextView badgeText,
                           @NonNull LinearLayout footerLayout) {
        this.rootLayout = rootLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.badgeText = badgeText;
        this.footerLayout = footerLayout;
    }
}
