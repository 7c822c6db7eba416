/*
 * Finishes setting up the web view screen once the main thread's message queue goes idle. When
 * activity.isIdaily is set, it paints a white status bar and toolbar and adds a custom action view
 * with share and close buttons; otherwise it uses the standard toolbar. It then creates the web
 * view with the listener for that variant, loads activity.url, and adds the view to the container
 * at full size.
 */
package com.calvotro.daysmatter.cosmi.ui.activity;

import android.os.Build;
import android.os.MessageQueue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.calvotro.clover_app.models.CSWebViewHelper;
import com.calvotro.clhaze.R;
import com.calvotro.daysmatter.cosmi.DefaultWebViewListener;
import com.calvotro.daysmatter.cosmi.IdailyWebViewListener;
import com.calvotro.daysmatter.cosmi.WebViewCloseClickListener;

public final class WebViewIdleHandler implements MessageQueue.IdleHandler {
    public final WebViewActivity activity;

    public WebViewIdleHandler(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean queueIdle() {
        CSWebViewHelper.WebViewListener listener;
        if (activity.isIdaily) {
            // 设置状态栏颜色
            int color = activity.getResources().getColor(R.color.white);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // 6.0 及以上使用浅色状态栏
                Window window = activity.getWindow();
                // Clearing translucency and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS are required
                // for setStatusBarColor to take effect. The light status bar flag switches to dark
                // icons so they stay visible on the white bar.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                window.setStatusBarColor(color);
            }
            // 设置 toolbar
            activity.mToolbar = (Toolbar) activity.findViewById(R.id.id_toolbar);
            activity.mToolbar.setBackgroundColor(color);
            // Inflating with a null parent drops the layout root's own params, so explicit
            // MATCH_PARENT params are passed to addView below.
            ViewGroup action =
                    (ViewGroup) LayoutInflater.from(activity).inflate(
                            R.layout.layout_actionbar_webview,
                            null);
            ImageView shareView = (ImageView) action.findViewById(R.id.iv_share_share);
            ImageView closeView = (ImageView) action.findViewById(R.id.iv_share_close);
            closeView.setOnClickListener(new WebViewCloseClickListener(activity));
            shareView.setOnClickListener(new ShareClickListener(activity));
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            activity.mToolbar.addView(action, params);
            listener = new IdailyWebViewListener(activity);
        } else {
            activity.setupToolbar();
            listener = new DefaultWebViewListener(activity);
        }
        // The web view is created only here, so activity.webView stays null until this idle
        // callback has run.
        activity.webView =
                CSWebViewHelper.generateWebView(activity, R.id.webview, null,
                                                listener);
        activity.webView.loadUrl(activity.url);
        activity.webViewContainer.addView(activity.webView,
                                  new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                               ViewGroup.LayoutParams.MATCH_PARENT));
        // Returning false removes this handler after its first run, so the setup happens only
        // once.
        return false;
    }
}
