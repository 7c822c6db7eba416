package com.calvotro.daysmatter.cosmi;

import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * Holds a ListView and its LinearLayout root.
 */
public final class ListViewBinding {
    public final ListView listView;
    public final LinearLayout rootView;

    public ListViewBinding(LinearLayout linearLayout, ListView listView) {
        this.rootView = linearLayout;
        this.listView = listView;
    }
}
