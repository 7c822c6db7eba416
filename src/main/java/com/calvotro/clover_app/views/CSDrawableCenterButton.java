package com.calvotro.clover_app.views;

import android.content.Context;
import android.util.AttributeSet;

import com.calvotro.daysmatter.cosmi.ui.views.DrawableCenterButton;

/**
 * The common views' name for the button that centres its drawable with its text: the same view
 * as DrawableCenterButton.
 */
public class CSDrawableCenterButton extends DrawableCenterButton {
    public CSDrawableCenterButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
