/*
 * Binds the search field and the location list of LocationActivity from the given root view by
 * their ids, assigning them straight into the activity's fields. unbind does nothing, so the
 * activity keeps those view references.
 */
package com.calvotro.daysmatter.cosmi.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.calvotro.clhaze.R;
import com.calvotro.daysmatter.cosmi.ViewBindingHelper;

public class LocationActivity_ViewBinding implements Unbinder {
    public LocationActivity_ViewBinding(LocationActivity activity, View root) {
        activity.mSearchEditText = ViewBindingHelper.findRequiredViewAsType(root, R.id.search_edit_text, "field 'mSearchEditText'", EditText.class);
        activity.mRecyclerView = ViewBindingHelper.castView(ViewBindingHelper.findRequiredView(root, R.id.location, "field 'mRecyclerView'"), R.id.location, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
