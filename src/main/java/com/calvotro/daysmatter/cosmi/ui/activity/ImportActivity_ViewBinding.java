/*
 * Fills ImportActivity's list and its two button fields from a source view, looking each one up by
 * id and checking its type. unbind is empty, so the fields stay set.
 */
package com.calvotro.daysmatter.cosmi.ui.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.calvotro.daysmatter.cosmi.R;
import com.calvotro.daysmatter.cosmi.ViewBindingHelper;

public class ImportActivity_ViewBinding implements Unbinder {
    /**
     * Each lookup passes a string naming the target field alongside the view id and the expected
     * class.
     */
    public ImportActivity_ViewBinding(ImportActivity target, View source) {
        target.mListSelect = ViewBindingHelper.findRequiredViewAsType(source, R.id.list_select, "field 'mListSelect'", ListView.class);
        target.mTextCancel = ViewBindingHelper.castView(ViewBindingHelper.findRequiredView(source, R.id.txt_cancel, "field 'mTextCancel'"), R.id.txt_cancel, "field 'mTextCancel'", TextView.class);
        target.mTextConfirm = ViewBindingHelper.castView(ViewBindingHelper.findRequiredView(source, R.id.txt_confirm, "field 'mTextConfirm'"), R.id.txt_confirm, "field 'mTextConfirm'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
