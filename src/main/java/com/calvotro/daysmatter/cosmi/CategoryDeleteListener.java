/*
 * Deletes a category from a dialog. Any button this listener is attached to launches
 * DeleteCategoryCoroutine on the global scope with the stored model and fragment listener, so the
 * delete is not tied to the dialog's lifetime.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.DialogInterface;
import android.view.View;

import com.calvotro.daysmatter.cosmi.models.RealmDateCateModel;

public final class CategoryDeleteListener
        implements DialogInterface.OnClickListener {
    public final RealmDateCateModel model;
    /**
     * Typed as View.OnClickListener, but it only ever holds the FragmentClickListener3 given to
     * the constructor, which onClick casts back.
     */
    public final View.OnClickListener listener;

    public CategoryDeleteListener(RealmDateCateModel realmDateCateModel, FragmentClickListener3 listener) {
        this.model = realmDateCateModel;
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CoroutineDispatchers scope = CoroutineDispatchers.GLOBAL;
        final FragmentClickListener3 listener = (FragmentClickListener3) this.listener;
        RealmDateCateModel realmDateCateModel = this.model;
        CoroutineHelper.launch$default(scope, null, new DeleteCategoryCoroutine(realmDateCateModel, listener, null), 3);
    }
}
