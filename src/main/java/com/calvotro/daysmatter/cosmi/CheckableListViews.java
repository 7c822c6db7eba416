/*
 * Holds four views of one checkable list screen together so callers reach them by field rather
 * than by lookup: a root layout, the list, a view stub and a checked text view.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.ViewStub;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ListView;

public final class CheckableListViews {
    public final LinearLayout rootLayout;
    public final ListView listView;
    public final ViewStub stub;
    public final CheckedTextView checkedText;

    public CheckableListViews(LinearLayout linearLayout, ListView listView, ViewStub viewStub, CheckedTextView checkedTextView) {
        this.rootLayout = linearLayout;
        this.listView = listView;
        this.stub = viewStub;
        this.checkedText = checkedTextView;
    }
}
