/*
 * Turns a view type into the matching view holder for a GenericRecyclerAdapter. createViewHolder
 * checks viewType against each item's VIEW_TYPE constant in a fixed order. It returns a new holder
 * around the given view for the first match.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.view.View;

import com.calvotro.daysmatter.cosmi.models.BigDateModel;
import com.calvotro.daysmatter.cosmi.models.BigDateModelKt;
import com.calvotro.daysmatter.cosmi.models.recycler_items.CategoryCoverGridItem;
import com.calvotro.daysmatter.cosmi.models.recycler_items.CategoryItem;
import com.calvotro.daysmatter.cosmi.models.recycler_items.CategoryPageBottomItem;
import com.calvotro.daysmatter.cosmi.models.recycler_items.CategoryPageBottomSplitItem;
import com.calvotro.daysmatter.cosmi.models.recycler_items.DisplayCategoryItem;
import com.calvotro.daysmatter.cosmi.models.recycler_items.EntryItem;
import com.calvotro.daysmatter.cosmi.models.recycler_items.LocationClearItem;
import com.calvotro.daysmatter.cosmi.models.recycler_items.LocationHeaderItem;
import com.calvotro.daysmatter.cosmi.models.recycler_items.LocationHistoryItem;

/**
 * The view holders of the app's list items, by view type (the item's layout id): the category
 * page, the location picker and the entries / day cards of the event detail page. Any other view
 * type yields null.
 */
public final class CoverLoader extends GenericRecyclerAdapter.ViewHolderFactory {

    /**
     * The context only goes up to ViewHolderFactory; this class keeps no fields of its own.
     */
    public CoverLoader(Context context) {
        super(context);
    }

    /**
     * A new holder is built on every call. The view is passed through unchanged, and no data is
     * bound here.
     */
    @Override
    public GenericRecyclerAdapter.BindingViewHolder createViewHolder(View view, int viewType) {
        if (viewType == CategoryItem.VIEW_TYPE) return new CategoryItem.BaseCategoryViewHolder(view);
        if (viewType == DisplayCategoryItem.VIEW_TYPE) return new DisplayCategoryItem.DisplayCategoryViewHolder(view);
        if (viewType == CategoryCoverGridItem.VIEW_TYPE) return new CategoryCoverGridItem.CategoryCoverGridViewHolder(view);
        if (viewType == CategoryPageBottomItem.VIEW_TYPE) return new CategoryPageBottomItem.BottomViewHolder(view);
        if (viewType == CategoryPageBottomSplitItem.VIEW_TYPE) return new CategoryPageBottomSplitItem.BottomSplitViewHolder(view);
        if (viewType == LocationHeaderItem.VIEW_TYPE) return new LocationHeaderItem.LocationHeaderViewHolder(view);
        if (viewType == LocationHistoryItem.VIEW_TYPE) return new LocationHistoryItem.LocationHistoryViewHolder(view);
        if (viewType == LocationClearItem.VIEW_TYPE) return new LocationClearItem.LocationClearViewHolder(view);
        // The entry row has no VIEW_TYPE constant, so its layout id, view_item_entry, serves as
        // the view type itself.
        if (viewType == R.layout.view_item_entry) return new EntryItem.ViewHolder(view);
        // BigDateModel's view type constant sits in BigDateModelKt, the class that holds the
        // file-level members of BigDateModel's file, not in the model class.
        if (viewType == BigDateModelKt.VIEW_TYPE) return new BigDateModel.ViewHolder(view);
        // An unknown view type gets null rather than an exception.
        return null;
    }
}
