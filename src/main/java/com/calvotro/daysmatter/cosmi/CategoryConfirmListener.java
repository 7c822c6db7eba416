package com.calvotro.daysmatter.cosmi;

import android.content.DialogInterface;
import android.view.View;

import com.calvotro.daysmatter.cosmi.models.RealmDateCateModel;

public final class CategoryConfirmListener implements DialogInterface.OnClickListener {
    public final RealmDateCateModel model;
    public final View.OnClickListener listener;

    public CategoryConfirmListener(RealmDateCateModel realmDateCateModel, View.OnClickListener onClickListener) {
        this.model = realmDateCateModel;
        this.listener = onClickListener;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        // Which button was pressed is ignored. The model and listener are handed to
        // DeleteCategoryCoroutine (the task CategoryDeleteListener launches), on the global scope.
        CoroutineHelper.launch$default(CoroutineDispatchers.GLOBAL, null, new DeleteCategoryCoroutine(this.model, this.listener, null), 3);
    }
}
