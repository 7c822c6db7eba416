/*
 * A base activity that moves its content into a SwipeBackLayout and registers a
 * SwipeFinishListener for itself. onCreate makes the window transparent and inflates the swipe
 * layout into a SwipeBackHelper. onPostCreate, which Android calls after onCreate, moves the
 * decor's first child into that layout. findViewById falls back to the layout, and opening and
 * finishing use the push-in and push-out animations.
 */
package com.calvotro.daysmatter.cosmi;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.calvotro.daysmatter.cosmi.utils.swipebacklayout.lib.SwipeBackLayout;

public class SwipeBackActivity extends BaseActivity {
    public SwipeBackHelper swipeBackHelper;

    /**
     * An exception thrown during dispatch is printed and the event is reported as handled (true),
     * so the exception does not propagate out of the activity.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * Searches the activity first; on a miss it looks inside the helper's swipeBackLayout if both
     * exist, and otherwise returns the null result.
     */
    @Override
    public final View findViewById(int i) {
        SwipeBackLayout swipeBackLayout;
        View findViewById = super.findViewById(i);
        if (findViewById == null) {
            SwipeBackHelper swipeBackHelper = this.swipeBackHelper;
            if (swipeBackHelper != null && (swipeBackLayout = swipeBackHelper.swipeBackLayout) != null) {
                return swipeBackLayout.findViewById(i);
            }
        }
        return findViewById;
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation applies after finish; 0 leaves the incoming activity unanimated.
        overridePendingTransition(0, R.anim.activity_push_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SwipeBackHelper swipeBackHelper = new SwipeBackHelper();
        swipeBackHelper.activity = this;
        this.swipeBackHelper = swipeBackHelper;
        // A ColorDrawable of 0 is fully transparent, and one instance is shared by the window and
        // the decor view.
        ColorDrawable colorDrawable = new ColorDrawable(0);
        getWindow().setBackgroundDrawable(colorDrawable);
        getWindow().getDecorView().setBackgroundDrawable(colorDrawable);
        this.swipeBackHelper.swipeBackLayout = (SwipeBackLayout) LayoutInflater.from(this).inflate(2131558811, (ViewGroup) null);
        overridePendingTransition(R.anim.activity_push_in, 0);
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        SwipeBackHelper swipeBackHelper = this.swipeBackHelper;
        SwipeBackLayout swipeBackLayout = swipeBackHelper.swipeBackLayout;
        // getClass() here throws a NullPointerException early if the layout was never set.
        swipeBackLayout.getClass();
        Activity activity = swipeBackHelper.activity;
        // Move the decor's content into the swipe-back layout, keeping the window background
        TypedArray obtainStyledAttributes = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        int resourceId = obtainStyledAttributes.getResourceId(0, 0);
        obtainStyledAttributes.recycle();
        ViewGroup viewGroup = (ViewGroup) activity.getWindow().getDecorView();
        // The decor's first child is cast to ViewGroup; because onCreate made the window
        // transparent, this child carries the theme's background instead.
        View childAt = (ViewGroup) viewGroup.getChildAt(0);
        childAt.setBackgroundResource(resourceId);
        viewGroup.removeView(childAt);
        swipeBackLayout.addView(childAt);
        swipeBackLayout.setContentView(childAt);
        swipeBackLayout.addSwipeListener(new SwipeFinishListener(activity));
        viewGroup.addView(swipeBackLayout);
    }

    /**
     * Unlike dispatch, a failure here reports the event as not handled (false).
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        try {
            return super.onTouchEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
