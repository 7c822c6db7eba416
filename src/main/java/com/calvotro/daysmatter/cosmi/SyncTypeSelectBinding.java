/*
 * Holds in final fields the views a caller needs from a selection screen: three
 * CSSyncTypeSelectItemView items, the content, selector and footer layouts, and a frame layout
 * kept as cache. It only stores what the constructor is given and does no lookups or null checks.
 */
package com.calvotro.daysmatter.cosmi;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvotro.clover_cloud.ui.view.CSSyncTypeSelectItemView;

public final class SyncTypeSelectBinding {
    /**
     * Set from whaleLayout, the last constructor argument.
     */
    public final FrameLayout cache;
    public final ConstraintLayout contentLayout;
    public final LinearLayout footerLayout;
    public final LinearLayoutCompat selectorLayout;
    public final CSSyncTypeSelectItemView syncTypeItemFirst;
    public final CSSyncTypeSelectItemView syncTypeItemSecond;
    public final CSSyncTypeSelectItemView syncTypeItemThird;

    /**
     * Keeps the three item views, the three layouts and the whale banner; the scroll view, image view and
     * text view arguments are not stored.
     */
    public SyncTypeSelectBinding(ScrollView scrollView, ImageView imageView, CSSyncTypeSelectItemView cSSyncTypeSelectItemView, CSSyncTypeSelectItemView syncTypeItemSecond, CSSyncTypeSelectItemView syncTypeItemThird, TextView textView, ConstraintLayout constraintLayout, LinearLayoutCompat linearLayoutCompat, LinearLayout linearLayout, FrameLayout whaleLayout) {
        // The three item views keep their argument order as first, second and third, so callers
        // must pass them in that sequence.
        this.syncTypeItemFirst = cSSyncTypeSelectItemView;
        this.syncTypeItemSecond = syncTypeItemSecond;
        this.syncTypeItemThird = syncTypeItemThird;
        this.contentLayout = constraintLayout;
        this.selectorLayout = linearLayoutCompat;
        this.footerLayout = linearLayout;
        this.cache = whaleLayout;
    }
}
