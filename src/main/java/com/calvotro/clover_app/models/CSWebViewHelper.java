/*
 * Builds a WebView for in-app pages and routes its navigation, download and title events to a
 * caller's WebViewListener. generateWebView first attaches AndroidBug5497Workaround when the
 * context is an AppCompatActivity. It then creates the WebView, enables JavaScript, DOM storage
 * and file access, and sends downloads out through an ACTION_VIEW intent. Unless the caller
 * supplies its own WebViewClient, a default client reports titles and decides for each URL whether
 * the listener claims it, UrlOpener handles it, or the activity finishes. AndroidBug5497Workaround
 * watches a root view's layout and shrinks or restores its height as the visible window height
 * changes.
 */
package com.calvotro.clover_app.models;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.calvotro.clover_app.R;
import com.calvotro.daysmatter.cosmi.AppConfigManager;
import com.calvotro.daysmatter.cosmi.UrlOpener;
import com.calvotro.daysmatter.cosmi.SyncMarker2;

public class CSWebViewHelper {
    /**
     * These callbacks are invoked only by the default client built in generateWebView. Passing a
     * non-null client bypasses them entirely.
     */
    public interface WebViewListener {
        // 返回true，拦截url
        boolean shouldOverrideUrlLoading(WebView view, String url);

        // 设置title
        boolean setTitle(String title);

        void onPageFinished(WebView view, String url);

    }


    /**
     * Returns null for a null context. rootId must name a view in the activity's current layout,
     * otherwise the resize workaround registers nothing.
     */
    public static WebView generateWebView(Context activity, int rootId, WebViewClient client, final WebViewListener webViewListener) {
        if (activity == null) {
            return null;
        }
       if(activity instanceof AppCompatActivity){
           AndroidBug5497Workaround.assistActivity((AppCompatActivity)activity,rootId);
       }
        WebView view;
        try {
            view = new WebView(activity);
        } catch (Exception e) {
            // If constructing the WebView with the given context throws, it retries once with a
            // context created from an empty Configuration.
            view = new WebView(activity.createConfigurationContext(new Configuration()));
        }
        WebChromeClient wcc = new WebChromeClient();
        view.setWebChromeClient(wcc);
        WebSettings settings = view.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);
        //安全页面中不加载非安全的内容。
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        view.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // 设置意图视图的Action为VIEW
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                // 设置意图的类别
                Uri content_url = Uri.parse(url);
                // 得到解析过的Uri对象
                intent.setData(content_url);
                // 在手机平台寻找最适合的浏览器，存储为content_url
                if (!(activity instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                // When no app can open the download URL, the exception is only logged and the
                // download is dropped.
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        if (client != null) {
            view.setWebViewClient(client);
        } else {
            view.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    if (webViewListener != null) {
                        webViewListener.setTitle(view.getTitle());
                        webViewListener.onPageFinished(view, url);
                    }
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap bitmap) {
                    super.onPageStarted(view, url, bitmap);
                    if (webViewListener != null) {
                        webViewListener.setTitle(activity.getString(R.string.cs_title_webview));
                    }
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    if (webViewListener != null) {
                        webViewListener.setTitle(view.getTitle());
                    }
                }

                @Override
                public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                    super.onReceivedHttpError(view, request, errorResponse);
                    if (webViewListener != null) {
                        webViewListener.setTitle(view.getTitle());
                    }
                }

                @Override
                public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                    // Calling super keeps WebViewClient's default handling, which cancels the load
                    // on an SSL error.
                    super.onReceivedSslError(view, handler, error);
                }

                @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    Uri uri = request.getUrl();
                    if (uri != null) {
                        boolean overWride = false;
                        if (webViewListener != null) {
                            overWride = webViewListener.shouldOverrideUrlLoading(view, uri.toString());
                            if (overWride) {
                                return true;
                            }
                        }
                        // UrlOpener runs for every URL the listener does not claim, before the
                        // close decision. Its effects therefore happen even when the page is then
                        // closed.
                        boolean result = UrlOpener.handleUrlScheme(view.getContext(), AppConfigManager.Companion.getInstance(), uri.toString());
                        boolean needClose = true;
                        // A URL with the tbopen scheme always closes the page, whatever its query
                        // says.
                        if ("tbopen".equals(uri.getScheme())) {
                            needClose = true;
                        } else {
                            try {
                                // getBooleanQueryParameter throws on opaque URIs such as mailto:
                                // ones. Those are treated as not closing.
                                needClose = uri.getBooleanQueryParameter("_close", false);
                            } catch (Exception e) {
                                needClose = false;
                            }
                        }
                        if (!needClose) {
                            if (!result) {
                                return true;
                            }
                            return super.shouldOverrideUrlLoading(view, request);
                        } else {
                            if (activity instanceof Activity) {
                                ((Activity) activity).finish();
                            }
                            return true;
                        }
                    }

                    // Only a request whose Uri is null reaches this line, and it gets the default
                    // behavior.
                    return super.shouldOverrideUrlLoading(view, request);
                }
            });
        }
        return view;
    }
    /**
     * Each assistActivity call creates one instance that no caller keeps. It stays alive through
     * the layout listener and lifecycle observer that reference it.
     */
    public static class AndroidBug5497Workaround {
        /**
         * The root view's measured height at its first layout. It is the full-height baseline used
         * for the threshold and for restoring the height.
         */
        private int usableHeightInit;
        private View mParentView;
        private ViewTreeObserver.OnGlobalLayoutListener mListener;
        private ViewGroup.LayoutParams parentLayoutParams;
        /**
         * The last visible window height seen. A value of 0 means no layout has been measured yet,
         * so the next pass only records the height.
         */
        private int rootViewVisibleHeightPrevious;

        /**
         * The anonymous listener and observer reach the instance's fields through these static
         * accessors, which take the instance explicitly.
         */
        public static ViewTreeObserver.OnGlobalLayoutListener getListener(AndroidBug5497Workaround assistActivity){
            return assistActivity.mListener;
        }
        public static  View getParentView(AndroidBug5497Workaround assistActivity){
            return assistActivity.mParentView;
        }
        public static int getUsableHeightInit(AndroidBug5497Workaround assistActivity){
            return assistActivity.usableHeightInit;
        }

        public static void clearListener(AndroidBug5497Workaround assistActivity){
            assistActivity.mListener = null;
        }
        public static void resizeChildOfContent(AndroidBug5497Workaround assistActivity){
            assistActivity.possiblyResizeChildOfContent();
        }
        public static void setUsableHeightInit(AndroidBug5497Workaround assistActivity,int usableHeightInit){
                    assistActivity.usableHeightInit = usableHeightInit;
        }
        public static void assistActivity(AppCompatActivity activity,int rootId) {
            new AndroidBug5497Workaround(activity,rootId);
        }

        private AndroidBug5497Workaround(AppCompatActivity activity,int rootID) {
            mParentView = activity.findViewById(rootID);
            // Without a matching view, neither the layout listener nor the lifecycle observer is
            // registered.
            if(mParentView==null){
                return  ;
            }
            mListener =new ViewTreeObserver.OnGlobalLayoutListener() {
                public void onGlobalLayout() {
                            // The baseline is captured on the first layout. If the view still
                            // measures 0 at that point, capture is retried on the next layout.
                            if(getUsableHeightInit(AndroidBug5497Workaround.this) == 0){
                                setUsableHeightInit(AndroidBug5497Workaround.this,getParentView(AndroidBug5497Workaround.this).getMeasuredHeight());
                            }
                    resizeChildOfContent(AndroidBug5497Workaround.this);
                }
            };
            parentLayoutParams = mParentView.getLayoutParams();
            // Registration is posted to the view's message queue rather than done during
            // construction.
            mParentView.post(new Runnable() {
                @Override
                public void run() {
                    getParentView(AndroidBug5497Workaround.this).getViewTreeObserver()
                            .addOnGlobalLayoutListener(getListener(AndroidBug5497Workaround.this));
                }
            });
            // On destroy, the listener is removed from the tree observer and then nulled, so the
            // root view no longer holds this instance through it.
            activity.getLifecycle().addObserver(new LifecycleObserver() {
                    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                    public void onDestroy() {
                        if(getParentView(AndroidBug5497Workaround.this)!=null&&getListener(AndroidBug5497Workaround.this)!=null){
                            getParentView(AndroidBug5497Workaround.this).getViewTreeObserver()
                                    .removeOnGlobalLayoutListener(getListener(AndroidBug5497Workaround.this));
                        }
                        clearListener(AndroidBug5497Workaround.this);
                    }
            });
        }

        private int computeUsableHeight() {
            Rect r = new Rect();
            // The visible display frame is the part of the window not covered by system windows
            // such as the soft keyboard. Its height changes when the keyboard shows or hides.
            mParentView.getWindowVisibleDisplayFrame(r);
            return (r.height());
        }

        private void possiblyResizeChildOfContent() {
            int usableHeightNow = computeUsableHeight();
            int usableHeightPrevious = rootViewVisibleHeightPrevious;
            // The first pass only records a baseline and does not resize.
            if(usableHeightPrevious == 0){
                rootViewVisibleHeightPrevious = usableHeightNow;
                return;
            }
            if(usableHeightPrevious == usableHeightNow){
                return;
            }
            // Example: with a baseline of 2000 the threshold is 500. A drop from 2000 to 1200
            // gives a difference of 800, so the height becomes 2000 minus 800, which is 1200. A
            // rise from 1200 back to 2000 gives -800, so the height is restored to 2000. Changes
            // within plus or minus 500 leave the height unchanged.
            int heightDifference = (usableHeightPrevious - usableHeightNow);
            int divHeightThreshold = usableHeightInit/4;
            if (heightDifference > divHeightThreshold){
                // keyboard probably just became visible
                parentLayoutParams.height = usableHeightInit - heightDifference;
            }
            if(heightDifference < -divHeightThreshold){
                // keyboard probably just got hidden
                parentLayoutParams.height = usableHeightInit;
            }
            // A layout is requested whenever the visible height changes, even when the parameters
            // were not touched. The new height becomes the comparison point for the next pass.
            mParentView.requestLayout();
            rootViewVisibleHeightPrevious = usableHeightNow;
        }

    }

}
