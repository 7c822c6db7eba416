package com.calvotro.daysmatter.cosmi;

import com.calvotro.daysmatter.cosmi.models.RealmDateCateModel;
import com.calvotro.daysmatter.cosmi.ui.fragment.EditCategoryFragment;
import com.calvotro.daysmatter.cosmi.ui.views.ScalableGridView;

/**
 * Any cover tap sets coverHandled. After that, picking an icon no longer scrolls to the cover.
 */
public final class GridCoverClickListener implements ScalableGridView.OnItemClickListener {

    public final EditCategoryFragment fragment;

    public GridCoverClickListener(EditCategoryFragment editCategoryFragment) {
        this.fragment = editCategoryFragment;
    }

    @Override
    public final void onItemClick(ScalableGridView.GridItem gridItem) {
        EditCategoryFragment fragment = this.fragment;
        fragment.hasChanges = true;
        fragment.coverHandled = true;
        fragment.coverChanged = true;
        fragment.markEdited();
        // Type 4 is the entry for picking a custom cover image
        if (gridItem.type == 4) {
            // The picker opens only when the Pro feature check passes. 2001 is the request code the
            // picked result comes back with.
            if (DateEventHelper.checkFeatureEnabled((BaseActivity) fragment.getActivity(), fragment.mGridCover)) {
                ImagePicker.pickImage(fragment, 2001);
            }
        } else {
            RealmDateCateModel category = fragment.category;
            // Every other cover stores its grid id as the category's default cover.
            category.setDefaultCover(gridItem.itemId);
        }
    }
}
