package com.calvotro.daysmatter.cosmi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvotro.clover_cloud.R;

/**
 * Typed holder for the views of cs_include_product_item; every field is assigned once in the
 * constructor and never changes.
 */
public final class ProductItemBinding {
    public final ConstraintLayout rootLayout;
    public final TextView textBuyButton;
    public final TextView textPeriod;
    public final TextView textPriceOrigin;
    public final TextView textSpace;
    public final TextView textTip;

    public ProductItemBinding(ConstraintLayout constraintLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        this.rootLayout = constraintLayout;
        this.textBuyButton = textView;
        this.textPeriod = textView2;
        this.textPriceOrigin = textView3;
        this.textSpace = textView4;
        this.textTip = textView5;
    }

    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with a null parent and without attaching, so the caller must add rootLayout to a
     * parent itself.
     */
    public static ProductItemBinding inflate(LayoutInflater layoutInflater) {
        View inflate = layoutInflater.inflate(R.layout.cs_include_product_item, (ViewGroup) null, false);
        // i2 always holds the id being looked up, so the exception at the end names the first view
        // that was missing.
        int i2 = R.id.text_buy_button;
        TextView textView = (TextView) DurationFormatter.findViewByIdRecursive(i2, inflate);
        if (textView != null) {
            i2 = R.id.text_period;
            TextView textView2 = (TextView) DurationFormatter.findViewByIdRecursive(i2, inflate);
            if (textView2 != null) {
                i2 = R.id.text_price_origin;
                TextView textView3 = (TextView) DurationFormatter.findViewByIdRecursive(i2, inflate);
                if (textView3 != null) {
                    i2 = R.id.text_space;
                    TextView textView4 = (TextView) DurationFormatter.findViewByIdRecursive(i2, inflate);
                    if (textView4 != null) {
                        i2 = R.id.text_tip;
                        TextView textView5 = (TextView) DurationFormatter.findViewByIdRecursive(i2, inflate);
                        if (textView5 != null) {
                            // view_bg must exist but is not stored; the inflated root itself
                            // becomes rootLayout.
                            i2 = R.id.view_bg;
                            ConstraintLayout constraintLayout = (ConstraintLayout) DurationFormatter.findViewByIdRecursive(i2, inflate);
                            if (constraintLayout != null) {
                                // The cast requires the layout's root to be a ConstraintLayout, or
                                // a ClassCastException is thrown.
                                return new ProductItemBinding((ConstraintLayout) inflate, textView, textView2, textView3, textView4, textView5);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }
}
