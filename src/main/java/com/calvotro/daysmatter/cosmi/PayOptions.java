/*
 * Holds eleven views in final fields, all passed to the constructor, with a ScrollView as the
 * root; it inflates nothing and looks nothing up.
 */
package com.calvotro.daysmatter.cosmi;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * The upgrade popup's views that its listeners need: the root, the two payment check boxes (Alipay
 * first, WeChat second) and the rows and texts around them.
 */
public final class PayOptions {
    public final CheckBox firstCheckBox;
    public final CheckBox secondCheckBox;
    public final ScrollView scrollView;
    public final ImageView imageClose;
    public final ImageView imageIcon;
    public final TextView textAlarm;
    public final TextView textConfirm;
    public final LinearLayout typeAliPay;
    public final LinearLayout typeWeChatPay;
    public final LinearLayout viewPayType;
    public final LinearLayout viewSelectSku;

    /**
     * Arguments map by position: the two images go to imageClose and then imageIcon, the two texts
     * to textAlarm and then textConfirm, and the four layouts to typeAliPay, typeWeChatPay,
     * viewPayType and viewSelectSku in that order, so callers must pass them in this sequence.
     */
    public PayOptions(ScrollView rootView, CheckBox firstBox, CheckBox secondBox, ImageView firstImage, ImageView secondImage, TextView firstText, TextView secondText, LinearLayout firstLayout, LinearLayout secondLayout, LinearLayout thirdLayout, LinearLayout fourthLayout) {
        this.scrollView = rootView;
        this.firstCheckBox = firstBox;
        this.secondCheckBox = secondBox;
        this.imageClose = firstImage;
        this.imageIcon = secondImage;
        this.textAlarm = firstText;
        this.textConfirm = secondText;
        this.typeAliPay = firstLayout;
        this.typeWeChatPay = secondLayout;
        this.viewPayType = thirdLayout;
        this.viewSelectSku = fourthLayout;
    }
}
