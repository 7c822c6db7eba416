package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.PopupWindow;

/**
 * The app's popup window for pickers and prompts: callers set the content, size and touch modes
 * and show it at a location. A transparent background lets outside touches dismiss it.
 */
public class LoadingDialog extends PopupWindow {
    public LoadingDialog(Context context) {
        super(context);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
