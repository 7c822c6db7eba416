/*
 * A list scroll listener that calls AlertController's static OooO0O0 with the list and the two
 * stored views on every scroll callback. Changes of scroll state are ignored.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;
import android.widget.AbsListView;

import androidx.appcompat.app.AlertController;

public final class ListViewScrollSync implements AbsListView.OnScrollListener {
    public final View viewA;
    public final View viewB;

    public ListViewScrollSync(View viewA, View viewB) {
        this.viewA = viewA;
        this.viewB = viewB;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public final void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        AlertController.OooO0O0(listView, viewA, viewB);
    }

}
