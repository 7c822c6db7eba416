package com.calvotro.daysmatter.cosmi;

import com.calvotro.daysmatter.cosmi.models.RealmDateCateModel;
import com.calvotro.daysmatter.cosmi.ui.fragment.EditCategoryFragment;
import com.calvotro.daysmatter.cosmi.ui.views.ScalableGridView;

/**
 * The target's type depends on the role. As a grid listener it is the fragment. As a result
 * callback it is a String handed to the scope. Using the wrong role throws ClassCastException.
 */
public final class GridIconClickListener implements ScalableGridView.OnItemClickListener, ResultCallback3 {

    public final Object target;

    public GridIconClickListener(Object obj) {
        this.target = obj;
    }

    @Override
    public void onResult(io.sentry.OooO0o0 scope) {
        scope.Oooo00o((String) this.target);
    }

    @Override
    public void onItemClick(ScalableGridView.GridItem gridItem) {
        EditCategoryFragment fragment = (EditCategoryFragment) this.target;
        fragment.markEdited();
        RealmDateCateModel category = fragment.category;
        category.setIcon(gridItem.id);
        // Bring the cover grid into view the first time an icon is picked
        if (!fragment.coverHandled && fragment.mScrollContainer != null && fragment.mGridCover != null) {
            fragment.scrollToCover();
        }
    }
}
