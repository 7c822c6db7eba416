/*
 * Groups the eleven views of one history card page so that code can reach them through one object.
 * These are the close and share buttons, the label and badge, the content, date, title and years
 * texts, and the content layouts. Each field is final and set once, in the constructor.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvotro.clover_cloud.ui.view.CSMaxWidthFrameLayout;

/**
 * Holds the views of a history card page. Callers construct it directly, with no lookup.
 */
public final class HistoryCardBinding {
    public final FrameLayout root;
    public final ImageView buttonClose;
    public final TextView buttonShare;
    public final ImageView label;
    public final ConstraintLayout contentLayout;
    public final View badge;
    public final TextView content;
    public final TextView date;
    public final TextView title;
    public final TextView years;
    public final CSMaxWidthFrameLayout viewContent;

    /**
     * The arguments follow the field order. Five of them are TextViews (buttonShare, content,
     * date, title, years), so if a caller swaps two of them the code still compiles. Nothing is
     * checked here, so a null argument becomes a null field.
     */
    public HistoryCardBinding(FrameLayout root, ImageView buttonClose, TextView buttonShare, ImageView label,
            ConstraintLayout contentLayout, View badge, TextView content, TextView date, TextView title,
            TextView years, CSMaxWidthFrameLayout viewContent) {
        this.root = root;
        this.buttonClose = buttonClose;
        this.buttonShare = buttonShare;
        this.label = label;
        this.contentLayout = contentLayout;
        this.badge = badge;
        this.content = content;
        this.date = date;
        this.title = title;
        this.years = years;
        this.viewContent = viewContent;
    }
}
