/*
 * Bundles the nine views of a list screen: the root layout, the list, a progress bar, five text
 * views and an inner constraint layout. Fields are final and public, so callers read the views
 * directly.
 */
package com.calvotro.daysmatter.cosmi;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ListScreenViews {
    public final LinearLayout rootLayout;
    public final ListView listView;
    public final ProgressBar progressBar;
    public final TextView dayView;
    public final TextView dateView;
    public final TextView weekView;
    public final TextView monthView;
    public final TextView hintView;
    public final ConstraintLayout contentLayout;

    /**
     * The five TextView arguments share one type, so swapping two of them still compiles; keep the
     * order day, date, week, month, hint.
     */
    public ListScreenViews(LinearLayout rootLayout, ListView listView, ProgressBar progressBar, TextView dayView, TextView dateView, TextView weekView, TextView monthView, TextView hintView, ConstraintLayout contentLayout) {
        this.rootLayout = rootLayout;
        this.listView = listView;
        this.progressBar = progressBar;
        this.dayView = dayView;
        this.dateView = dateView;
        this.weekView = weekView;
        this.monthView = monthView;
        this.hintView = hintView;
        this.contentLayout = contentLayout;
    }
}
