/*
 * Serves two roles, and the role depends on what target holds. As a Sentry scope callback, target
 * must be a String, which becomes the scope's screen name. As an icon-grid listener, target must
 * be the EditCategoryFragment whose category icon becomes the clicked item's id.
 */
package com.calvotro.daysmatter.cosmi;

import com.calvotro.daysmatter.cosmi.models.RealmDateCateModel;
import com.calvotro.daysmatter.cosmi.ui.fragment.EditCategoryFragment;
import com.calvotro.daysmatter.cosmi.ui.views.ScalableGridView;

import io.sentry.IScope;
import io.sentry.ScopeCallback;

public final class GridIconClickListener implements ScalableGridView.OnItemClickListener, ScopeCallback {

    public final Object target;

    public GridIconClickListener(Object target) {
        this.target = target;
    }

    @Override
    public void run(IScope scope) {
        scope.setScreen((String) this.target);
    }

    @Override
    public void onItemClick(ScalableGridView.GridItem gridItem) {
        EditCategoryFragment fragment = (EditCategoryFragment) this.target;
        fragment.markEdited();
        RealmDateCateModel category = fragment.category;
        category.setIcon(gridItem.itemId);
        // Bring the cover grid into view the first time an icon is picked
        if (!fragment.coverHandled && fragment.mScrollContainer != null && fragment.mGridCover != null) {
            fragment.scrollToCover();
        }
    }
}
