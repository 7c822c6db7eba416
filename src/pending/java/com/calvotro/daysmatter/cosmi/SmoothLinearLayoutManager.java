package com.calvotro.daysmatter.cosmi;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SmoothLinearLayoutManager extends LinearLayoutManager {
    public SmoothLinearLayoutManager(int orientation) {
        super(orientation);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, int position) {
        Context context = recyclerView.getContext();
        RecyclerView.SmoothScroller smoothScroller = new FastSmoothScroller(context);
        smoothScroller.mTargetPosition = position;
        startSmoothScroll(smoothScroller);
    }
}
