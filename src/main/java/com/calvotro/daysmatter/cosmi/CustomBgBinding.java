/*
 * Holds the views of an event bar layout whose root frame is also its left section. bind finds the
 * other five views by ID under that root and passes them to the constructor.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvotro.daysmatter.cosmi.utils.custom_bg_text.CustomBgTextView;

public final class CustomBgBinding {
    public final CustomBgTextView bgTextView;
    public final ImageView imageView;
    public final FrameLayout leftLayout;
    public final FrameLayout rightLayout;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * The first argument is stored as leftLayout; bind passes the root view here, so the root and
     * the left section are the same object.
     */
    public CustomBgBinding(FrameLayout frameLayout, FrameLayout rightLayout, TextView textView, TextView subtitleText, CustomBgTextView customBgTextView, ImageView imageView) {
        this.leftLayout = frameLayout;
        this.rightLayout = rightLayout;
        this.titleText = textView;
        this.subtitleText = subtitleText;
        this.bgTextView = customBgTextView;
        this.imageView = imageView;
    }

    /** Binds the views of view_bar_event_list, whose root is the left frame. */
    public static CustomBgBinding bind(View root) {
        // Each lookup is cast without a null check, so an absent ID leaves that field null and a
        // view of the wrong type throws ClassCastException. The IDs map as follows:
        // date_card_small_day to titleText, b_bar_unit to subtitleText, date_card_small_title to
        // bgTextView.
        return new CustomBgBinding((FrameLayout) root, (FrameLayout) root.findViewById(R.id.b_bar_right),
                (TextView) root.findViewById(R.id.date_card_small_day), (TextView) root.findViewById(R.id.b_bar_unit),
                (CustomBgTextView) root.findViewById(R.id.date_card_small_title), (ImageView) root.findViewById(R.id.b_bar_icon));
    }
}
