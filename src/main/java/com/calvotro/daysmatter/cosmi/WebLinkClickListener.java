/*
 * View click handler chosen by actionType. Type 0 casts target to an Activity and passes it to
 * UpgradePopupHelper's window listener. Any other type casts target to a SettingListAdapter, gets
 * the CS_APP_URL_TYPE_USER_AGENT URL from AdManager and opens it in WebViewActivity.
 */
package com.calvotro.daysmatter.cosmi;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.calvotro.daysmatter.cosmi.ui.activity.WebViewActivity;

import kotlin.jvm.internal.Intrinsics;

public final class WebLinkClickListener implements View.OnClickListener {
    public final int actionType;

    public WebLinkClickListener(int actionType, Object target) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object obj = target;
        switch (actionType) {
            case 0: {
                Activity context = (Activity) obj;

                Intrinsics.checkNotNullParameter(context, "$context");

                UpgradePopupWindowListener windowListener = UpgradePopupHelper.windowListener;
                // UpgradePopupHelper.windowListener must be set before this click. If it is null, the
                // handler throws instead of returning.
                if (windowListener != null) {
                    windowListener.onPopupClick(context);
                    return;
                }

                // Reached only when windowListener is null. This runtime call throws, so the throw
                // null after it is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("windowListener");
                throw null;
            }
            default: {
                SettingListAdapter adapter = (SettingListAdapter) obj;
                Context context = adapter.context;

                // The URL is looked up on each click rather than stored in the listener.
                String uri = AdManager.getInstance(context).getUrl(Urls.UrlType.CS_APP_URL_TYPE_USER_AGENT);
                WebViewActivity.start(context, uri);
                return;
            }
        }
    }

    public final Object target;
}
