/*
 * Inflates the cs_include_product_item layout and binds its root ConstraintLayout and five text
 * views into final fields. inflate checks six ids in a fixed order and fails on the first one that
 * is absent. view_bg must be present, but it is only checked and not kept. getRoot exposes the
 * root so callers can add the item to a parent.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvotro.clover_cloud.R;

public final class ProductItemBinding {
    public final ConstraintLayout rootLayout;
    public final TextView textBuyButton;
    public final TextView textPeriod;
    public final TextView textPriceOrigin;
    public final TextView textSpace;
    public final TextView textTip;

    /**
     * Stores the views as given; unlike inflate, it does no null checks.
     */
    public ProductItemBinding(ConstraintLayout rootLayout, TextView textBuyButton, TextView textPeriod, TextView textPriceOrigin, TextView textSpace, TextView textTip) {
        this.rootLayout = rootLayout;
        this.textBuyButton = textBuyButton;
        this.textPeriod = textPeriod;
        this.textPriceOrigin = textPriceOrigin;
        this.textSpace = textSpace;
        this.textTip = textTip;
    }

    /**
     * Returns the same root instance on every call.
     */
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static ProductItemBinding inflate(LayoutInflater layoutInflater) {
        // Inflated with no parent and attachToRoot false, so the returned view is the layout's top
        // element; it is cast to ConstraintLayout when the binding is built.
        View inflate = layoutInflater.inflate(R.layout.cs_include_product_item, (ViewGroup) null, false);
        // missingId always holds the id being looked up, so the exception at the end names the
        // first view that was missing.
        int missingId = R.id.text_buy_button;
        TextView textBuyButton = (TextView) DurationFormatter.findViewByIdRecursive(missingId, inflate);
        if (textBuyButton != null) {
            missingId = R.id.text_period;
            TextView textPeriod = (TextView) DurationFormatter.findViewByIdRecursive(missingId, inflate);
            if (textPeriod != null) {
                missingId = R.id.text_price_origin;
                TextView textPriceOrigin = (TextView) DurationFormatter.findViewByIdRecursive(missingId, inflate);
                if (textPriceOrigin != null) {
                    missingId = R.id.text_space;
                    TextView textSpace = (TextView) DurationFormatter.findViewByIdRecursive(missingId, inflate);
                    if (textSpace != null) {
                        missingId = R.id.text_tip;
                        TextView textTip = (TextView) DurationFormatter.findViewByIdRecursive(missingId, inflate);
                        if (textTip != null) {
                            missingId = R.id.view_bg;
                            ConstraintLayout constraintLayout = (ConstraintLayout) DurationFormatter.findViewByIdRecursive(missingId, inflate);
                            if (constraintLayout != null) {
                                return new ProductItemBinding((ConstraintLayout) inflate, textBuyButton, textPeriod, textPriceOrigin, textSpace, textTip);
                            }
                        }
                    }
                }
            }
        }
        // For example, when text_buy_button through text_tip are all found but view_bg is not,
        // missingId ends as view_bg and the message gives its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }
}
