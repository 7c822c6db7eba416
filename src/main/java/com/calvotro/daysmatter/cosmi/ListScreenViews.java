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
     * The five TextViews must arrive in this order: day, date, week, month, hint. A swapped
     * argument still compiles but mislabels the views. No argument is checked for null.
     */
    public ListScreenViews(LinearLayout linearLayout, ListView listView2, ProgressBar progressBar2, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, ConstraintLayout constraintLayout) {
        this.rootLayout = linearLayout;
        this.listView = listView2;
        this.progressBar = progressBar2;
        this.dayView = textView;
        this.dateView = textView2;
        this.weekView = textView3;
        this.monthView = textView4;
        this.hintView = textView5;
        this.contentLayout = constraintLayout;
    }
}
