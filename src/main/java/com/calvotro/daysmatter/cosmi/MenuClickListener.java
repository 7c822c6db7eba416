/*
 * Click handler picked by kind. Kind 0 opens EditActivity from a CategoryFragment with the extras
 * EditPage and ARG_CATEGORY_PAGE_MODE. Any other kind opens the privacy URL from AdManager's URL
 * provider in WebViewActivity, using a SettingListAdapter's context.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.calvotro.daysmatter.cosmi.ui.activity.EditActivity;
import com.calvotro.daysmatter.cosmi.ui.activity.WebViewActivity;
import com.calvotro.daysmatter.cosmi.ui.fragment.CategoryFragment;

public final class MenuClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public MenuClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object target = this.target;
        switch (kind) {
            case 0: {
                CategoryFragment fragment = (CategoryFragment) target;
                androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
                int defaultPage = EditActivity.DEFAULT_EDIT_PAGE;
                // A fragment with no activity, such as one not attached, ignores the click.
                if (activity != null) {
                    Intent intent = new Intent(activity, EditActivity.class);
                    intent.putExtra("EditPage", 1);
                    intent.putExtra("ARG_CATEGORY_PAGE_MODE", 3);
                    // Started from the fragment with request code 1, so the result comes back to
                    // the fragment's onActivityResult rather than the activity's.
                    fragment.startActivityForResult(intent, 1);
                    return;
                }
                return;
            }
            default: {
                Context context = ((SettingListAdapter) target).context;
                WebViewActivity.start(context, AdManager.getUrlProvider(context).getUrl(Urls.UrlType.CS_APP_URL_TYPE_PRIVACY));
                return;
            }
        }
    }
}
