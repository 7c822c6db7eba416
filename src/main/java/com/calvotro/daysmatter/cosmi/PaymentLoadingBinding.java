/*
 * Inflates the payment progress layout and keeps typed references to its five views. Callers can
 * then switch between the spinner and the result icon and title without looking the views up
 * again. inflate builds the view tree with no parent, then passes its views to the constructor.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The payment progress panel: a spinner while the payment runs, then a result icon and title.
 */
public final class PaymentLoadingBinding {
    public final FrameLayout rootLayout;
    public final TextView titleText;
    public final TextView contentText;
    public final ImageView imageIcon;
    public final ProgressBar progressIndicator;

    public PaymentLoadingBinding(FrameLayout rootLayout, TextView titleText, TextView contentText, ImageView imageIcon, ProgressBar progressIndicator) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.contentText = contentText;
        this.imageIcon = imageIcon;
        this.progressIndicator = progressIndicator;
    }

    public static PaymentLoadingBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes are not turned into layout parameters;
        // whoever adds the view supplies its own.
        View root = inflater.inflate(R.layout.cs_payment_loading, null, false);
        // The casts expect a FrameLayout root and views of the matching types under these ids; a
        // view of another type throws ClassCastException.
        return new PaymentLoadingBinding((FrameLayout) root,
                (TextView) root.findViewById(R.id.text_title),
                (TextView) root.findViewById(R.id.text_content),
                (ImageView) root.findViewById(R.id.image_icon),
                (ProgressBar) root.findViewById(R.id.progress_indicator));
    }
}
