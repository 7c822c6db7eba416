/*
 * Chooses by index between entering digit 4 on a PasswordLockFragment, starting an asynchronous
 * save of an EditCategoryFragment, and finishing a SettingActivity.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;

import com.calvotro.daysmatter.cosmi.ui.activity.SettingActivity;
import com.calvotro.daysmatter.cosmi.ui.fragment.EditCategoryFragment;

public final class EditCategoryClickListener implements View.OnClickListener {
    public final int index;
    public final Object target;

    public EditCategoryClickListener(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (index) {
            case 0:
                ((PasswordLockFragment) this.target).addDigit(4);
                return;
            case 1:
                EditCategoryFragment editCategoryFragment = (EditCategoryFragment) this.target;
                // The getClass() call serves only to fail fast on a null fragment before its
                // lifecycle scope is used.
                editCategoryFragment.getClass();
                // The save coroutine runs in the fragment's lifecycleScope, so it is cancelled
                // once the fragment's lifecycle is destroyed. The null and 3 arguments are passed
                // to CoroutineHelper.launch as they stand.
                CoroutineHelper.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(editCategoryFragment), null, new EditCategorySaveContinuation(editCategoryFragment, null), 3);
                return;
            default:
                SettingActivity settingActivity = (SettingActivity) this.target;
                settingActivity.finish();
                return;
        }
    }
}
