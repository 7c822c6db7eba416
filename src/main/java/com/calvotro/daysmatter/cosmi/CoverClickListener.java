package com.calvotro.daysmatter.cosmi;

import android.view.View;

import com.calvotro.daysmatter.cosmi.models.recycler_items.CategoryItem;
import com.calvotro.daysmatter.cosmi.models.recycler_items.DisplayCategoryItem;

/**
 * Kind 0: a tap on a category cover in the category list opens that category's event list.
 * Any other kind is a grid cell tap, handled as CardClickListener handles it.
 */
public final class CoverClickListener implements View.OnClickListener {
    private final Object host;
    private final int kind;
    private final Object payload;

    public CoverClickListener(Object host, int kind, Object payload) {
        this.host = host;
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            DisplayCategoryItem.DisplayCategoryViewHolder.onCategoryClick(
                    (DisplayCategoryItem.DisplayCategoryViewHolder) host, (CategoryItem) payload, view);
        } else {
            new CardClickListener(host, kind, payload).onClick(view);
        }
    }
}
