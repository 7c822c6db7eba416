/*
 * Handles a tap on one inbox row. When the adapter has a listener, it passes that listener the
 * adapter's context, the view and the row's entry. It then logs an open event with the entry's URL
 * whether or not a listener exists.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;

import com.calvotro.clover_cloud.models.CSInboxEntity;

public final class InboxItemClickListener implements View.OnClickListener {

    public final InboxAdapter adapter;
    public final CSInboxEntity.EntriesEntity entry;

    public InboxItemClickListener(InboxAdapter adapter, CSInboxEntity.EntriesEntity entry) {
        this.adapter = adapter;
        this.entry = entry;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null){
            adapter.listener.onEntryClick(adapter.context, v, entry);
        }

        Analytics.logEvent("open", "open.inbox", entry.getUrl(), null);
    }
}
