/*
 * Hosts a web page inside a container frame. start puts the URL into an intent and adds a new-task
 * flag when the caller is not an Activity. onCreate reads the URL, the isIdaily flag, the share
 * text, the share image URL and an optional header map from the intent, then queues an idle
 * handler that holds the activity. onDestroy empties the container and tears down any WebView held
 * in the field.
 */
package com.calvotro.daysmatter.cosmi.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvotro.daysmatter.cosmi.SwipeBackActivity;

import java.util.HashMap;

public class WebViewActivity extends SwipeBackActivity {
    public static final int DEFAULT_FLAG = 0;
    public String url;
    public String shareImageUrl;
    public String shareContent;
    public WebView webView;
    @BindView(2131362920)
    FrameLayout webViewContainer;

    public boolean isIdaily;

    public WebViewActivity() {
        new Handler();
    }

    /**
     * A null URL launches nothing.
     */
    public static void start(Context startingContext, String url) {
        if (url == null) {
            return;
        }

        Intent webIntent = new Intent(startingContext, WebViewActivity.class);
        webIntent.putExtra("PARAM_URL", url);
        // Starting an activity from a context that is not an Activity, such as the application
        // context, requires FLAG_ACTIVITY_NEW_TASK, or the platform throws.
        if (startingContext instanceof Activity) {
            // We can use the default parent activity.
        } else {
            webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startingContext.startActivity(webIntent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558441);
        ButterKnife.bind(this, getWindow().getDecorView());

        Intent targetIntent = getIntent();
        url = targetIntent.getStringExtra("PARAM_URL");
        // Missing extras leave the share fields null and isIdaily false.
        isIdaily = targetIntent.getBooleanExtra("PARAM_IS_IDAILY", false);
        shareContent = targetIntent.getStringExtra("PARAM_SHARE_CONTENT");
        shareImageUrl = targetIntent.getStringExtra("PARAM_SHARE_IMAGE_URL");

        HashMap<String, String> headerHashMap = (HashMap<String, String>) targetIntent.getSerializableExtra("PARAM_HEADERS");
        Looper.myQueue().addIdleHandler(new WebViewIdleHandler(this));

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(2131623945, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        if (id == 2131361874) {
            return true;
        }

        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The container is emptied first so the WebView is detached from the view hierarchy before
        // destroy is called on it.
        if (webViewContainer != null) {
            webViewContainer.removeAllViews();
        }
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            // Clearing the field makes any later pass through this block skip the WebView
            // teardown.
            webView = null;
        }
    }
}
