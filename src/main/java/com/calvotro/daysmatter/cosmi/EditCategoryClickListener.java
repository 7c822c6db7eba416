package com.calvotro.daysmatter.cosmi;

import android.view.View;

import com.calvotro.daysmatter.cosmi.ui.activity.SettingActivity;
import com.calvotro.daysmatter.cosmi.ui.fragment.EditCategoryFragment;

/**
 * index picks the behaviour and the target's type. 0 enters digit 4, 1 launches the save coroutine
 * in the fragment's lifecycle scope, and any other value finishes the SettingActivity.
 */
public final class EditCategoryClickListener implements View.OnClickListener {
    public final int index;
    public final Object target;

    public EditCategoryClickListener(int i, Object obj) {
        this.index = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (index) {
            case 0:
                ((PasswordLockFragment) this.target).addDigit(4);
                return;
            case 1:
                EditCategoryFragment this$0 = (EditCategoryFragment) this.target;
                this$0.getClass();
                CoroutineHelper.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this$0), null, new EditCategorySaveContinuation(this$0, null), 3);
                return;
            default:
                SettingActivity this$02 = (SettingActivity) this.target;
                this$02.finish();
                return;
        }
    }
}
