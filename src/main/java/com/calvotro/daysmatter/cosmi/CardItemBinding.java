/*
 * Holds the seven views of a card item as final fields, set once by the constructor so callers
 * reach each view without repeated lookups.
 */
package com.calvotro.daysmatter.cosmi;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.calvotro.daysmatter.cosmi.ui.views.ScalableTextView;

public final class CardItemBinding {
    public final ImageView badgeView;
    public final CardView cardView;
    public final AppCompatTextView countText;
    public final FrameLayout container;
    public final TextView dateText;
    public final ImageView iconView;
    public final ScalableTextView titleText;

    /**
     * Argument order differs from field order. The first ImageView argument becomes iconView and
     * the second becomes badgeView, so callers must pass the icon before the badge.
     */
    public CardItemBinding(CardView cardView, ImageView imageView, ScalableTextView scalableTextView, ImageView badgeView, TextView textView, AppCompatTextView appCompatTextView, FrameLayout frameLayout) {
        this.cardView = cardView;
        this.iconView = imageView;
        this.titleText = scalableTextView;
        this.badgeView = badgeView;
        this.dateText = textView;
        this.countText = appCompatTextView;
        this.container = frameLayout;
    }
}
