/*
 * Linear RecyclerView layout that never reverses its items and replaces the default smooth scroll
 * with a FastSmoothScroller aimed at the requested position.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SmoothLinearLayoutManager extends LinearLayoutManager {
    public SmoothLinearLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        Context context = recyclerView.getContext();
        // A new scroller is built on each call with the recycler view's context, and the state
        // argument is not used.
        RecyclerView.SmoothScroller smoothScroller = new FastSmoothScroller(context);
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
