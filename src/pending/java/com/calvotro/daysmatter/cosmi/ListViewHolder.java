/*
 * BaseViewHolder for a ListView that also keeps that ListView in a typed field.
 */
package com.calvotro.daysmatter.cosmi;

import android.widget.ListView;

public final class ListViewHolder extends BaseViewHolder {
    public final ListView listView;

    public ListViewHolder(ListView listView) {
        super(listView);
        this.listView = listView;
    }
}
