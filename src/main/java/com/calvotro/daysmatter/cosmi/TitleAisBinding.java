/*
 * Finds a subtitle text, a title text and an AIS container under a given root view and keeps them,
 * along with the root, in one immutable object. bind is the usual entry point. The constructor
 * takes views that were already found and checks nothing.
 */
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

    public TitleAisBinding(LinearLayout rootLayout, TextView subtitleText, TextView titleText, CSAisContainer aisContainer) {
        this.rootLayout = rootLayout;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.aisContainer = aisContainer;
    }

    /**
     * missingId is set before each lookup, so the exception names the first missing id. Checks run
     * in order: subtitle, title, view_ais. The root must be a LinearLayout.
     */
    public static TitleAisBinding bind(View view) {
        int missingId = com.calvotro.clover_cloud.R.id.text_sub_title;
        // Lookups go through DurationFormatter.findViewByIdRecursive. A view found with the right
        // id but the wrong type fails its cast with ClassCastException instead of taking the null
        // path.
        TextView subtitleText = (TextView) DurationFormatter.findViewByIdRecursive(missingId, view);
        if (subtitleText != null) {
            missingId = com.calvotro.clover_cloud.R.id.text_title;
            TextView titleText = (TextView) DurationFormatter.findViewByIdRecursive(missingId, view);
            if (titleText != null) {
                missingId = com.calvotro.clover_cloud.R.id.view_ais;
                CSAisContainer aisContainer = (CSAisContainer) DurationFormatter.findViewByIdRecursive(missingId, view);
                if (aisContainer != null) {
                    return new TitleAisBinding((LinearLayout) view, subtitleText, titleText, aisContainer);
                }
            }
        }
        // Reached when any of the three lookups returned null. The message ends with the full
        // resource name of the missing id, in the form package:id/text_title.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
