/*
 * Supplies a log line, built only when invoked, that holds the activity's pendingTitle and the
 * size of the loaded list.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function0;

import com.calvotro.daysmatter.cosmi.ui.activity.EntryListActivity;

import java.util.List;

public final class RefreshDataLogAction implements Function0<Object> {
    public final EntryListActivity activity;
    public final List data;

    public RefreshDataLogAction(EntryListActivity activity, List data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public final Object invoke() {
        String str = "refreshData onDatasLoaded mDataToken:" + this.activity.pendingTitle + " data size:";
        List list = this.data;
        // A null list prints as null, giving "data size:null". Three items give "data size:3".
        return str + (list != null ? Integer.valueOf(list.size()) : null);
    }
}
