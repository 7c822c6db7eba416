/*
 * Dispatches one click to one of four actions chosen by index, casting target to the type that
 * action needs. Index 0 enters digit 2 on a PasswordLockFragment, 1 updates an
 * EditCategoryFragment's category through RealmHelper, 2 finishes an EntryListActivity, and any
 * other value opens SettingActivity from a MoreFragment's activity. A target whose type does not
 * match its index fails with ClassCastException when clicked.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Intent;
import android.view.View;

import com.calvotro.daysmatter.cosmi.ui.activity.EntryListActivity;
import com.calvotro.daysmatter.cosmi.ui.activity.SettingActivity;
import com.calvotro.daysmatter.cosmi.ui.fragment.EditCategoryFragment;
import com.calvotro.daysmatter.cosmi.ui.fragment.MoreFragment;

public final class CategoryClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; it selects the switch branch and so the runtime type that target must
     * have.
     */
    public final int index;
    public final Object target;

    public CategoryClickListener(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (index) {
            case 0:
                ((PasswordLockFragment) this.target).addDigit(2);
                return;
            case 1:
                EditCategoryFragment fragment = (EditCategoryFragment) this.target;
                // The FragmentClickListener3 built with index 1 is handed to RealmHelper as the
                // callback for the category update.
                RealmHelper.updateCategory(fragment.getContext(), fragment.category.getCategoryId(), new FragmentClickListener3(fragment, 1));
                return;
            case 2:
                EntryListActivity entryListActivity = (EntryListActivity) this.target;
                int i2 = EntryListActivity.NONE;
                entryListActivity.finish();
                return;
            default:
                MoreFragment moreFragment = (MoreFragment) this.target;
                androidx.fragment.app.FragmentActivity activity = moreFragment.getActivity();
                Intent intent = new Intent(activity, SettingActivity.class);
                intent.putExtra("ARG_PAGE_TYPE", SettingActivity.PAGE_TYPE_DEFAULT);
                // Request code 4 identifies this launch when its result returns to the activity.
                // If the fragment is detached, getActivity() returns null and the Intent
                // construction above fails.
                activity.startActivityForResult(intent, 4);
                AnalyticsLogger.logClickEvent(moreFragment.getClass().getName(), "Setting", "Setting");
                return;
        }
    }
}
