/*
 * Pull-to-refresh header that a PtrFrameLayout drives through the PtrUIHandler callbacks: position
 * changes flip an arrow and swap the status text when the pull crosses the refresh offset, and the
 * reset, begin, complete and finish callbacks switch the arrow, progress view and texts. When
 * lastUpdateTimeKey is set, onUIReset stores the current time in SharedPreferences and
 * getLastUpdateTime turns the stored time into relative text. AutoRefreshTask reposts itself every
 * second to refresh that text until onUIRefreshFinish or detaching stops it. The callbacks
 * dereference the view fields, so those must be assigned before the frame calls them.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class ClassicPtrHeader extends FrameLayout implements PtrUIHandler {

    /**
     * Shared by all headers for times older than a day and formatted in the default locale.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public boolean isLoading;

    public TextView statusText;
    public TextView lastUpdateText;

    public View arrowView;
    public View progressView;

    public String lastUpdateTimeKey;
    /**
     * Milliseconds since the epoch; -1 is the value getLastUpdateTime treats as not yet loaded.
     */
    public long lastUpdateTime;
    public RotateAnimation flipUpAnimation, flipDownAnimation;
    /**
     * Duration in milliseconds for both flip animations; setRotateAniTime rebuilds them when it
     * changes.
     */
    public int rotateAniTime;

    public AutoRefreshTask autoRefresh = new AutoRefreshTask();

    public ClassicPtrHeader(Context context) {
        super(context);
    }

    /**
     * Returns null when no time is known, the time is in the future, or less than a second has
     * passed; otherwise a prefix string plus seconds, minutes, hours or the full date, e.g.
     * 7,500,000 ms is 7500 s and 125 minutes, over 60, so 2 hours.
     */
    private String getLastUpdateTime() {
        // Reads the preference only while the field is -1; a missing key yields -1 again.
        if (lastUpdateTime == -1 && !TextUtils.isEmpty(lastUpdateTimeKey)) {
            lastUpdateTime = getContext().getSharedPreferences("cube_ptr_classic_last_update", 0).getLong(lastUpdateTimeKey, -1);
        }
        if (lastUpdateTime == -1) {
            return null;
        }
        long diffTime = new Date().getTime() - lastUpdateTime;
        int seconds = (int) (diffTime / 1000);
        if (diffTime < 0) {
            return null;
        }
        if (seconds <= 0) {
            return null;
        }

        StringBuilder sb = new StringBuilder();
        sb.append(getContext().getString(2131886377));

        if (seconds < 60) {
            sb.append(seconds + getContext().getString(2131886384));
        } else {
            int minutes = (seconds / 60);
            // Exactly 60 minutes still shows minutes and exactly 24 hours still shows hours, since
            // only larger values move up a unit.
            if (minutes > 60) {
                int hours = minutes / 60;
                if (hours > 24) {
                    Date date = new Date(lastUpdateTime);
                    sb.append(DATE_FORMAT.format(date));
                } else {
                    sb.append(hours + getContext().getString(2131886376));
                }

            } else {
                sb.append(minutes + getContext().getString(2131886378));
            }
        }
        return sb.toString();
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {
        // Both branches fire only on the move that crosses the refresh offset, found by comparing
        // the previous and current positions.
        final int mOffsetToLoadMore = frame.getOffsetToRefresh();
        final int currentPos = indicator.currentPos;
        final int lastPos = indicator.lastPos;

        // Dropping back below the offset flips the arrow down; rising past it flips the arrow up.
        if (currentPos < mOffsetToLoadMore && lastPos >= mOffsetToLoadMore) {
            if (isUnderTouch && status == 2) {
                statusText.setVisibility(View.VISIBLE);
                if (frame.isRefreshing) {
                    statusText.setText(getResources().getString(2131886380));
                } else {
                    statusText.setText("下拉刷新");
                }
                if (arrowView != null) {
                    arrowView.clearAnimation();
                    arrowView.startAnimation(flipDownAnimation);
                }
            }
        } else if (currentPos > mOffsetToLoadMore && lastPos <= mOffsetToLoadMore) {
            if (isUnderTouch && status == 2) {
                if (!frame.isRefreshing) {
                    statusText.setVisibility(View.VISIBLE);
                    statusText.setText(2131886383);
                }
                if (arrowView != null) {
                    arrowView.clearAnimation();
                    arrowView.startAnimation(flipUpAnimation);
                }
            }
        }
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        arrowView.clearAnimation();
        arrowView.setVisibility(View.INVISIBLE);

        progressView.setVisibility(View.INVISIBLE);

        statusText.setVisibility(View.VISIBLE);
        statusText.setText(getResources().getString(2131886381));

        // All headers share one preferences file; the time is written with commit, which writes
        // synchronously.
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("cube_ptr_classic_last_update", 0);
        if (!TextUtils.isEmpty(lastUpdateTimeKey)) {
            lastUpdateTime = new Date().getTime();
            sharedPreferences.edit().putLong(lastUpdateTimeKey, lastUpdateTime).commit();
        }
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        arrowView.clearAnimation();
        arrowView.setVisibility(View.INVISIBLE);

        progressView.setVisibility(View.INVISIBLE);

        isLoading = true;
        updateLastUpdateText();
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        // Running the task directly updates the text now and, with autoUpdate set, schedules the
        // next run a second later.
        isLoading = true;
        updateLastUpdateText();
        // start refreshing the last update text every second
        if (!TextUtils.isEmpty(lastUpdateTimeKey)) {
            autoRefresh.autoUpdate = true;
            autoRefresh.run();
        }

        progressView.setVisibility(View.INVISIBLE);

        arrowView.setVisibility(VISIBLE);

        statusText.setVisibility(View.VISIBLE);
        if (frame.isRefreshing) {
            statusText.setText(getResources().getString(2131886380));
        } else {
            statusText.setText("下拉刷新");
        }
    }

    /**
     * Both animations turn 180 degrees about the view's center at constant speed and keep their
     * end rotation through setFillAfter.
     */
    public final void initAnimations() {
        flipUpAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipUpAnimation.setInterpolator(new LinearInterpolator());
        flipUpAnimation.setDuration(rotateAniTime);
        flipUpAnimation.setFillAfter(true);
        flipDownAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipDownAnimation.setInterpolator(new LinearInterpolator());
        flipDownAnimation.setDuration(rotateAniTime);
        flipDownAnimation.setFillAfter(true);
    }

    @Override
    public void onUIRefreshFinish(PtrFrameLayout frame) {
        // Clearing isLoading makes updateLastUpdateText hide the time text; the flag and
        // removeCallbacks together stop the repeating task.
        isLoading = false;
        arrowView.clearAnimation();
        arrowView.setVisibility(View.INVISIBLE);
        progressView.setVisibility(View.VISIBLE);
        statusText.setVisibility(View.VISIBLE);
        statusText.setText(2131886382);

        updateLastUpdateText();
        autoRefresh.autoUpdate = false;
        removeCallbacks(autoRefresh);
    }

    /**
     * Specify the last update time by this key string
     */
    public void setLastUpdateTimeKey(String key) {
        // Null or empty keys are ignored, so once a key is set it cannot be cleared here.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        lastUpdateTimeKey = key;
    }

    /**
     * Using an object to specify the last update time.
     */
    public void setLastUpdateTimeRelateObject(Object object) {
        // Uses the class name, so all objects of one class share a stored time; a null object
        // throws NullPointerException.
        setLastUpdateTimeKey(object.getClass().getName());
    }

    public final void updateLastUpdateText() {
        // The time text shows only with a key, while isLoading is true, and when getLastUpdateTime
        // yields text.
        if (TextUtils.isEmpty(lastUpdateTimeKey) || !isLoading) {
            lastUpdateText.setVisibility(View.GONE);
        } else {
            String time = getLastUpdateTime();
            if (TextUtils.isEmpty(time)) {
                lastUpdateText.setVisibility(View.GONE);
            } else {
                lastUpdateText.setVisibility(View.VISIBLE);
                lastUpdateText.setText(time);
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears the flag and any pending post so the task stops running for a detached view.
        if (autoRefresh != null) {
            autoRefresh.autoUpdate = false;
            removeCallbacks(autoRefresh);
        }
    }

    public void setRotateAniTime(int time) {
        // Zero and the current value are ignored, so the animations are rebuilt only on a real
        // change.
        if (time == rotateAniTime || time == 0) {
            return;
        }
        rotateAniTime = time;
        initAnimations();
    }

    public final class AutoRefreshTask implements Runnable {
        public boolean autoUpdate = false;

        @Override
        public void run() {
            updateLastUpdateText();
            if (autoUpdate) {
                // Reposts on the view's handler; removeCallbacks in the finish and detach paths
                // cancels a pending run.
                ClassicPtrHeader.this.postDelayed(this, 1000);
            }
        }
    }
}
