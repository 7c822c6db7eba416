/*
 * One click listener that serves two roles, chosen by kind. Kind 0 treats first as item data and
 * second as a sync-type select item view. Any other kind treats first as a font list adapter and
 * second as its view holder. The casts in onClick only work if the constructor got objects that
 * match the kind.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calvotro.clover_cloud.ui.view.CSSyncTypeSelectItemView;

import java.lang.ref.Reference;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public ClickDispatcher(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                final CSSyncTypeSelectItemView.ItemData itemData = (CSSyncTypeSelectItemView.ItemData) this.first;
                final CSSyncTypeSelectItemView cSSyncTypeSelectItemView = (CSSyncTypeSelectItemView) this.second;
                // The item's own callback runs first and gets the view. A null callback is
                // skipped, but the selection toggle below still happens.
                Function1<View, Unit> onClick = itemData.getOnClick();
                if (onClick != null) {
                    onClick.invoke(cSSyncTypeSelectItemView);
                }
                cSSyncTypeSelectItemView.setSelected(!cSSyncTypeSelectItemView.isSelected());
                return;
            default:
                FontListAdapter fontListAdapter = (FontListAdapter) this.first;
                Reference reference = fontListAdapter.getRecyclerView();
                // The recycler view is held through a Reference. If the reference is missing or
                // already cleared, the click does nothing. Otherwise the list scrolls smoothly to
                // the holder's current layout position.
                if (reference == null || reference.get() == null) {
                    return;
                }
                ((RecyclerView) reference.get()).smoothScrollToPosition(((FontListAdapter.ItemViewHolder) this.second).getLayoutPosition());
                return;
        }
    }
}
