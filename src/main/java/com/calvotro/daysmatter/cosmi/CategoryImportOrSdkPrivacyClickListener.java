/*
 * Handles clicks for two unrelated targets, picked by action. Action 0 opens ImportActivity from
 * the target EntryListActivity and passes its category id under ARG_CATEGORY_ID. Any other action
 * opens WebViewActivity on the SDK privacy list URL from AdManager, using the target
 * SettingListAdapter's context.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.calvotro.daysmatter.cosmi.ui.activity.EntryListActivity;
import com.calvotro.daysmatter.cosmi.ui.activity.ImportActivity;
import com.calvotro.daysmatter.cosmi.ui.activity.WebViewActivity;

public final class CategoryImportOrSdkPrivacyClickListener implements View.OnClickListener {
  public final int action;
  public final Object target;

  public CategoryImportOrSdkPrivacyClickListener(int action, Object target) {
    this.action = action;
    this.target = target;
  }

  @Override
  public final void onClick(View v) {
    switch (this.action) {
      case 0:
        EntryListActivity activity = (EntryListActivity)this.target;
        String categoryId = activity.categoryId;
        Intent intent = new Intent(activity, ImportActivity.class);
        // categoryId is passed as it stands, null included.
        intent.putExtra("ARG_CATEGORY_ID", categoryId);
        activity.startActivity(intent);
        return;
      default:
        SettingListAdapter adapter = (SettingListAdapter)this.target;
        Context context = adapter.context;
        // The URL is looked up again on every click, not kept.
        AdManager adManager = AdManager.getInstance(context);
        WebViewActivity.start(context, adManager.getUrl(Urls.UrlType.CS_APP_URL_TYPE_SDK_PRIVACY_LIST));
    }
  }
}
