/*
 * Stores the views of an EditCategoryFragment's layout into its fields. Each view is looked up
 * with findViewById on the given root, and no listeners are attached. All but three lookups go
 * through castView with a target class, including the ScalableGridView and CSDrawableCenterButton
 * types.
 */
package com.calvotro.daysmatter.cosmi.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.Unbinder;

import com.calvotro.clover_app.views.CSDrawableCenterButton;
import com.calvotro.daysmatter.cosmi.ViewBindingHelper;
import com.calvotro.daysmatter.cosmi.ui.views.ScalableGridView;

public final class EditCategoryFragment_ViewBinding implements Unbinder {
    @Override
    public void unbind() {

    }
    public EditCategoryFragment_ViewBinding(EditCategoryFragment editCategoryFragment,
        View view) {

        editCategoryFragment.mScrollContainer = ViewBindingHelper
            .castView(view.findViewById(2131362553), 2131362553,
                "field 'mScrollContainer'", ScrollView.class);
        editCategoryFragment.mTitle = ViewBindingHelper
            .castView(view.findViewById(2131362792), 2131362792, "field 'mTitle'", EditText.class);
        editCategoryFragment.mGridIcon = ViewBindingHelper
            .castView(view.findViewById(2131362218), 2131362218, "field 'mGridIcon'", ScalableGridView.class);
        editCategoryFragment.mGridCover = ViewBindingHelper
            .castView(view.findViewById(2131362217), 2131362217,"field 'mGridCover'",
                ScalableGridView.class);
        // These three fields take the raw View from findViewById with no cast and no description
        // string, so an absent ID leaves the field null.
        editCategoryFragment.mViewBackGround = view.findViewById(2131362328);
        editCategoryFragment.mViewIcon = view.findViewById(2131362885);
        editCategoryFragment.mViewCover = view.findViewById(2131362880);
        editCategoryFragment.mImagePreView = ViewBindingHelper
            .castView(view.findViewById(2131362268), 2131362268, "field 'mImagePreView'", ImageView.class);
        // The save and delete buttons are bound as fields only; no click handling is attached in
        // this class.
        editCategoryFragment.mButtonSave = ViewBindingHelper
            .castView(view.findViewById(2131361970), 2131361970, "field 'mButtonSave'", CSDrawableCenterButton.class);
        editCategoryFragment.mButtonDelete = ViewBindingHelper
            .castView(view.findViewById(2131361957),
                2131361957, "field 'mButtonDelete'", CSDrawableCenterButton.class);
    }
}
