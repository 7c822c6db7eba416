package com.calvotro.daysmatter.cosmi;

import android.view.View;

public final class ShareImageItemClickListener implements View.OnClickListener {
    public final ShareImageItem item;

    public ShareImageItemClickListener(ShareImageItem shareImageItem) {
        this.item = shareImageItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ShareImageItem shareImageItem = this.item;
        ShareImageItem.OnItemClickListener itemClickListener = shareImageItem.getClickListener();
        if (itemClickListener != null) {
            // The item's key is read at click time, not construction. Clicks are dropped while no
            // itemClickListener is set.
            itemClickListener.onClick(view, shareImageItem.getKey(), shareImageItem);
        }
    }
}
