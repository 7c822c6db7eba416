/*
 * Fills InboxActivity's list field from a source view by id and checks that it is a ListView;
 * unbind does nothing.
 */
package com.calvotro.daysmatter.cosmi.ui.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;

import com.calvotro.daysmatter.cosmi.R;
import com.calvotro.daysmatter.cosmi.ViewBindingHelper;

public class InboxActivity_ViewBinding implements Unbinder {
    public InboxActivity_ViewBinding(InboxActivity target, View source) {
        target.mList = ViewBindingHelper.findRequiredViewAsType(source, R.id.list, "field 'mList'", ListView.class);
    }

    @Override
    public void unbind() {
    }
}
