/*
 * Holds a list of grid cells plus optional open and close button labels, and shows them in a
 * ScalableGridView inside one recycler row. The holder's bindTo puts the grid in mode 0 and routes
 * cell clicks through a GridCallbackBinder built with this holder. It then applies the labels only
 * when they are set, and hands over the cell list last. Clicks reach handleItemClick through the
 * static onItemClick, which starts either the category editor or a category's entry list depending
 * on the cell's type.
 */
package com.calvotro.daysmatter.cosmi.models.recycler_items;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.calvotro.daysmatter.cosmi.GenericRecyclerAdapter;
import com.calvotro.daysmatter.cosmi.GridCallbackBinder;
import com.calvotro.daysmatter.cosmi.R;
import com.calvotro.daysmatter.cosmi.ui.activity.EditActivity;
import com.calvotro.daysmatter.cosmi.ui.activity.EntryListActivity;
import com.calvotro.daysmatter.cosmi.ui.views.ScalableGridView;

import java.util.List;

public class CategoryCoverGridItem extends GenericRecyclerAdapter.ListItem {

    /**
     * The layout resource id serves both as the view type constant and as the value getLayoutId
     * returns.
     */
    public static final int VIEW_TYPE = R.layout.category_cover_grid_recycler_view_item;
    private List<ScalableGridView.GridItem> mGridItemList;
    String mOpenText;
    String mCloseText;

    public CategoryCoverGridItem(List<ScalableGridView.GridItem> gridItemList) {
        mGridItemList = gridItemList;
    }

    /**
     * Null labels are allowed; bindTo then leaves the grid's current button texts in place.
     */
    public CategoryCoverGridItem(List<ScalableGridView.GridItem> gridItemList, String openText, String closeText) {
        mGridItemList = gridItemList;
        mOpenText = openText;
        mCloseText = closeText;
    }


    public String getCloseText() {
        return mCloseText;
    }

    public List<ScalableGridView.GridItem> getGridItemList() {
        return mGridItemList;
    }

    @Override
    public int getLayoutId() {
        return VIEW_TYPE;
    }

    public String getOpenText() {
        return mOpenText;
    }

    public CategoryCoverGridItem setCloseText(String closeText) {
        mCloseText = closeText;
        return this;
    }

    public CategoryCoverGridItem setGridItemList(List<ScalableGridView.GridItem> gridItemList) {
        mGridItemList = gridItemList;
        return this;
    }

    public CategoryCoverGridItem setOpenText(String openText) {
        mOpenText = openText;
        return this;
    }

    public static class CategoryCoverGridViewHolder extends GenericRecyclerAdapter.BindingViewHolder<CategoryCoverGridItem> {


        public CategoryCoverGridViewHolder(View view) {
            super(view);
        }

        /**
         * Static entry point, so code that holds only the holder can reach the private click
         * handler.
         */
        public static void onItemClick(CategoryCoverGridViewHolder holder, ScalableGridView.GridItem gridItem) {
            holder.handleItemClick(gridItem);
        }

        private void handleItemClick(ScalableGridView.GridItem gridItem) {
            // type 3 opens the category editor, type 0 opens the category's entry list
            if (gridItem.type == 3) {
                Context context = itemView.getContext();
                int type = EditActivity.DEFAULT_EDIT_PAGE;
                if (context != null) {
                    Intent intent = new Intent(context, EditActivity.class);
                    // EditActivity receives page 1 and category page mode 3 as extras; cells whose
                    // type is neither 0 nor 3 start nothing.
                    intent.putExtra("EditPage", 1);
                    intent.putExtra("ARG_CATEGORY_PAGE_MODE", 3);
                    context.startActivity(intent);
                }
            } else if (gridItem.type == 0) {
                Context context = itemView.getContext();
                String categoryId = gridItem.itemId;
                String categoryName = gridItem.title;
                Intent intent = new Intent(context, EntryListActivity.class);
                // The cell's itemId and title travel under the category id and category name keys.
                intent.putExtra("ARG_CATEGORY_Id", categoryId);
                intent.putExtra("ARG_CATEGORY_NAME", categoryName);
                context.startActivity(intent);
            }
        }

        @Override
        public void bindTo(final CategoryCoverGridItem coverGridItem) {
            final ScalableGridView gridView = (ScalableGridView) getView(R.id.view_grid);
            gridView.setGridMode(0);
            gridView.setOnItemClickListener(new GridCallbackBinder(this));

            List<ScalableGridView.GridItem> gridItemList = coverGridItem.getGridItemList();

            // Labels are overridden only when non-null, so a recycled holder bound to an item
            // without labels keeps whatever texts the grid already showed.
            if (coverGridItem.getOpenText() != null)
                gridView.setButtonOpenText(coverGridItem.getOpenText());
            if (coverGridItem.getCloseText() != null)
                gridView.setButtonCloseText(coverGridItem.getCloseText());

            // The cell list is handed over after mode, listener and labels are configured.
            gridView.setGridItemList(gridItemList);

        }


    }


}
