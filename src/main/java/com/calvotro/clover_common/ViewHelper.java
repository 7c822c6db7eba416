package com.calvotro.clover_common;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.calvotro.daysmatter.cosmi.DebouncedClickListener;

import kotlin.Unit;

/**
 * Small view helpers: dp to px with the system density, screen size, keyboard and click
 * listeners that ignore a second click arriving too soon after the first.
 */
public final class ViewHelper {
    private ViewHelper() {
    }

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            focus = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** The listener runs on a click, then the view stays disabled for 300 ms so a second tap is lost. */
    public static void setOnClickListenerWithoutDuplicate(View view, final View.OnClickListener listener) {
        if (listener == null) {
            view.setOnClickListener(null);
            return;
        }
        view.setOnClickListener(new DebouncedClickListener(v -> {
            listener.onClick((View) v);
            return Unit.INSTANCE;
        }));
    }
}
