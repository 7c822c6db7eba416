/*
 * Pairs a LinearLayout root with the ListView inside it; inflate creates both from the listview
 * layout.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

public final class ListViewBinding {
    public final ListView listView;
    public final LinearLayout rootView;

    public ListViewBinding(LinearLayout linearLayout, ListView listView) {
        this.rootView = linearLayout;
        this.listView = listView;
    }

    /**
     * Inflates the plain list layout, whose root is the LinearLayout holding the list.
     */
    public static ListViewBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns a detached root, so the caller must add it
        // to a hierarchy, and no parent layout params are applied.
        View root = inflater.inflate(R.layout.listview, null, false);
        // No null check is made, so an absent listView ID leaves the listView field null.
        return new ListViewBinding((LinearLayout) root, (ListView) root.findViewById(R.id.listView));
    }
}
