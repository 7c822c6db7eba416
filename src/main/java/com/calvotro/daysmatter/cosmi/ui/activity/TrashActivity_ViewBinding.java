/*
 * Fills the seven view fields of the trash screen from a root view; ButterKnife.bind creates this
 * class for TrashActivity. Each field gets the view found under its id, cast to the field's type,
 * and the string passed with each id names the field being filled.
 */
package com.calvotro.daysmatter.cosmi.ui.activity;

import android.view.View;
import android.view.ViewStub;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.calvotro.daysmatter.cosmi.ViewBindingHelper;

public class TrashActivity_ViewBinding implements Unbinder {
    public TrashActivity_ViewBinding(TrashActivity trashActivity, View view) {
        // Only this field uses the combined find-and-cast helper; the others look the view up
        // first and then cast it in a separate call, passing the id and field name again.
        trashActivity.mTextRevert = ViewBindingHelper.findRequiredViewAsType(view, 2131362772, "field 'mTextRevert'", TextView.class);
        trashActivity.mTextDeleteAll = ViewBindingHelper.castView(ViewBindingHelper.findRequiredView(view, 2131362723, "field 'mTextDeleteAll'"), 2131362723, "field 'mTextDeleteAll'", TextView.class);
        trashActivity.mTextCancel = ViewBindingHelper.castView(ViewBindingHelper.findRequiredView(view, 2131362706, "field 'mTextCancel'"), 2131362706, "field 'mTextCancel'", TextView.class);
        trashActivity.mTextSelectAll = ViewBindingHelper.castView(ViewBindingHelper.findRequiredView(view, 2131362775, "field 'mTextSelectAll'"), 2131362775, "field 'mTextSelectAll'", TextView.class);
        // The footer is kept as a plain View, so it needs no cast.
        trashActivity.mFooter = ViewBindingHelper.findRequiredView(view, 2131362364, "field 'mFooter'");
        trashActivity.mStubEmpty = ViewBindingHelper.castView(ViewBindingHelper.findRequiredView(view, 2131362626, "field 'mStubEmpty'"), 2131362626, "field 'mStubEmpty'", ViewStub.class);
        trashActivity.mListTrash = ViewBindingHelper.castView(ViewBindingHelper.findRequiredView(view, 2131362389, "field 'mListTrash'"), 2131362389, "field 'mListTrash'", ListView.class);
    }

    @Override
    public void unbind() {
    }
}
