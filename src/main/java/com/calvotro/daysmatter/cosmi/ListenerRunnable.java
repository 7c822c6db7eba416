/*
 * When run, hands a loaded list to an ImportActivity. The list becomes both the activity's
 * selectable items and its archive adapter's items, after which the adapter is marked loaded and
 * refreshed.
 */
package com.calvotro.daysmatter.cosmi;

import com.calvotro.daysmatter.cosmi.ui.activity.ImportActivity;

import java.util.List;

/**
 * Type 0 (the only one posted) hands a loaded list to an ImportActivity.
 */
public final class ListenerRunnable implements Runnable {
    public final Object arg;
    public final Object obj;
    public final int type;

    public ListenerRunnable(Object obj, int type, Object arg) {
        this.type = type;
        this.obj = obj;
        this.arg = arg;
    }

    @Override
    public final void run() {
        // type is never read here. run always treats obj as an ImportActivity and arg as a List,
        // so any other payload throws ClassCastException.
        ImportActivity importActivity = (ImportActivity) this.obj;
        List list = (List) this.arg;
        importActivity.selectableItems = list;
        ArchiveListAdapter archiveListAdapter = importActivity.adapter;
        archiveListAdapter.items = list;
        // loaded is set before notifyDataSetChanged, so any redraw that the notification triggers
        // already sees it as true.
        archiveListAdapter.loaded = true;
        archiveListAdapter.notifyDataSetChanged();
    }
}
