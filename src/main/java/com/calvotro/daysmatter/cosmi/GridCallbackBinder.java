package com.calvotro.daysmatter.cosmi;

import com.calvotro.daysmatter.cosmi.hmUtils.controller.HuaweiController;
import com.calvotro.daysmatter.cosmi.models.recycler_items.CategoryCoverGridItem;
import com.calvotro.daysmatter.cosmi.ui.views.ScalableGridView;

/**
 * Forwards grid item clicks to the cover grid view holder and success callbacks to the Huawei
 * controller; {@link #owner} is whichever of the two created it.
 */
public final class GridCallbackBinder implements ScalableGridView.OnItemClickListener, OnSuccessListener3 {

    /**
     * The owner must match the callback used. onItemClick casts it to CategoryCoverGridViewHolder
     * and onSuccess to HuaweiController.
     */
    public final Object owner;

    public GridCallbackBinder(final Object owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(final ScalableGridView.GridItem gridItem) {
        CategoryCoverGridItem.CategoryCoverGridViewHolder.onItemClick((CategoryCoverGridItem.CategoryCoverGridViewHolder) this.owner,
                gridItem);
    }

    @Override
    public void onSuccess(final Object obj) {
        // A non-null obj cannot be cast to Void, so obj is expected to be null.
        HuaweiController.onReceiverRegistered((HuaweiController) this.owner, (Void) obj);
    }
}
