package com.calvotro.daysmatter.cosmi;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvotro.clover_cloud.cloudpage.views.CSAisContainer;

public final class TitleAisBinding {
    public final CSAisContainer aisContainer;
    public final LinearLayout rootLayout;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * The subtitle comes before the title in the parameter list. Both are TextViews, so swapping
     * them compiles silently.
     */
    public TitleAisBinding(LinearLayout linearLayout, TextView textView, TextView textView2, CSAisContainer cSAisContainer) {
        this.rootLayout = linearLayout;
        this.subtitleText = textView;
        this.titleText = textView2;
        this.aisContainer = cSAisContainer;
    }

    /**
     * i is set before each lookup, so the exception names the first missing id. Checks run in
     * order: subtitle, title, view_ais. The root must be a LinearLayout.
     */
    public static TitleAisBinding bind(View view) {
        int i = com.calvotro.clover_cloud.R.id.text_sub_title;
        TextView textView = (TextView) DurationFormatter.findViewByIdRecursive(i, view);
        if (textView != null) {
            i = com.calvotro.clover_cloud.R.id.text_title;
            TextView textView2 = (TextView) DurationFormatter.findViewByIdRecursive(i, view);
            if (textView2 != null) {
                i = com.calvotro.clover_cloud.R.id.view_ais;
                CSAisContainer cSAisContainer = (CSAisContainer) DurationFormatter.findViewByIdRecursive(i, view);
                if (cSAisContainer != null) {
                    return new TitleAisBinding((LinearLayout) view, textView, textView2, cSAisContainer);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
