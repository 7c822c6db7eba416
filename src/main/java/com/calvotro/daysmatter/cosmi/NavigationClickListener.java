package com.calvotro.daysmatter.cosmi;

import android.view.View;

import com.calvotro.daysmatter.cosmi.ui.activity.DetailActivity;

/**
 * The detail toolbar's navigation button: leaves the way the back key does.
 */
public final class NavigationClickListener implements View.OnClickListener {
    public final DetailActivity activity;

    public NavigationClickListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishToMain();
    }
}
