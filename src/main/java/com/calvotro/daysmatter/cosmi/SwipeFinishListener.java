package com.calvotro.daysmatter.cosmi;

import android.app.Activity;

import com.calvotro.daysmatter.cosmi.utils.swipebacklayout.lib.SwipeBackLayout;

/**
 * Closes the activity once its content has been swiped away, with no exit animation since the
 * content has already left the screen.
 */
public final class SwipeFinishListener implements SwipeBackLayout.SwipeListener {
    public final Activity activity;

    public SwipeFinishListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwipeBack() {
        if (!activity.isFinishing()) {
            activity.finish();
            activity.overridePendingTransition(0, 0);
        }
    }
}
