package com.calvotro.daysmatter.cosmi;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public final class PayOptions {
    public final CheckBox firstCheckBox;
    public final CheckBox secondCheckBox;
    public final ScrollView scrollView;

    /**
     * Only the root and the two check boxes are stored; the other eight arguments are accepted but
     * not kept.
     */
    public PayOptions(ScrollView rootView, CheckBox firstBox, CheckBox secondBox, ImageView firstImage, ImageView secondImage, TextView firstText, TextView secondText, LinearLayout firstLayout, LinearLayout secondLayout, LinearLayout thirdLayout, LinearLayout fourthLayout) {
        this.scrollView = rootView;
        this.firstCheckBox = firstBox;
        this.secondCheckBox = secondBox;
    }
}
