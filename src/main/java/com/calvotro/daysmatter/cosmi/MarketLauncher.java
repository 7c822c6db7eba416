/*
 * Opens an app's store page. It prefers a signed link fetched from a server when the device can
 * handle the mimarket scheme, and otherwise uses a market details URL. openWithFallback guards
 * against a missing bundle id and sends synchronous failures to a web fallback URL.
 * openMarketDetails picks the route, and on the server route it finishes asynchronously in a
 * Retrofit callback that chooses the URL. openUrl fires the final ACTION_VIEW intent, and each
 * route logs which kind of store link it opened.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.calvotro.clover_app.models.CSSignedMarketUrlModel;
import com.google.gson.Gson;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;
import java.util.UUID;

/**
 * 应用市场跳转：已安装小米应用商店时尝试获取 mimarket 链接，否则打开应用市场
 */
public final class MarketLauncher {
    /**
     * Returns a new random UUID string on each call.
     */
    public static String generateUuid() {
        return UUID.randomUUID().toString();
    }

    public static void openWithFallback(Context context, AppConfigManager appConfigManager, String bundleId, String fallbackUrl) {
        // 如果 bundleId 为空，尝试打开
        if (bundleId == null || bundleId.length() <= 1) {

            if (fallbackUrl != null) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(fallbackUrl));
                context.startActivity(i);
            }
            return;
        }

        try {
            openMarketDetails(context, appConfigManager, bundleId);

        } catch (Exception e) {
            if (fallbackUrl != null && fallbackUrl.length() > 0) {
                Intent webIntent = new Intent(Intent.ACTION_VIEW);
                webIntent.setData(Uri.parse(fallbackUrl));
                webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                context.startActivity(webIntent);
            }

        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        try {
            ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
            // Looking the package up with no flags is enough: NameNotFoundException means it is
            // not installed, so the method answers false instead of throwing.
            return info != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openMarketDetails(Context context, AppConfigManager appConfigManager, String bundleID) {
        Uri uri = Uri.parse("mimarket://details");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        //验证用户手机是否有安装小米应用商店
        PackageManager manager = context.getPackageManager();
        boolean isInstallMimarket;
        isInstallMimarket = appConfigManager != null && intent.resolveActivity(manager) != null;

        // Built from the bundle id, this is the fallback for every failure path below.
        String openUrl = "market://details?id=" + bundleID;

        if (isInstallMimarket) {

            //获取小米超链接失败则默认打开应用商店
            ErrorReportingCallback<ResponseBody> errorReportingCallback = new ErrorReportingCallback<ResponseBody>() {
                @Override
                public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                    try {
                        // A null body, malformed JSON or missing req_params all throw here and are
                        // caught below, which falls back to the market URL.
                        String rawJson = response.body().string();
                        // 将字符串解析为 CSSignedMarketUrlModel 对象
                        Gson gson = new Gson();
                        CSSignedMarketUrlModel paymentModel = gson.fromJson(rawJson, CSSignedMarketUrlModel.class);
                        // 从模型中提取跳转链接
                        String mimarketUrl = paymentModel.getReq_params().getUrl();


                        if (mimarketUrl != null) {
                            // The server-provided link opens without the new-task flag, unlike
                            // every market fallback.
                            openUrl(context, mimarketUrl, false);
                            Analytics.logEvent("market", "open mimarket", bundleID, null);
                        } else {
                            openUrl(context, openUrl, true);
                            Analytics.logEvent("market", "open market", bundleID, null);
                        }
                    } catch (Exception e) {
                        openUrl(context, openUrl, true);
                        Analytics.logEvent("market", "open market", bundleID, null);
                    }

                }

                @Override
                public final void doOnFailure(Call<ResponseBody> call, Throwable t) {
                    openUrl(context, openUrl, true);
                    Analytics.logEvent("market", "open market", bundleID, null);
                }
            };

            // initApi is called before getApi on every request. The POST path ends with the bundle
            // id and carries a single android_bundle field, and the outcome is handled only in the
            // callback above.
            appConfigManager.initApi();
            Map<String, String> map = Collections.singletonMap("android_bundle", "com.example.app");
            appConfigManager.getApi().postRequest("https://api.example/api/vendor/market/mimarket/".concat(bundleID), map, new HashMap<>()).enqueue(errorReportingCallback);

        } else {
            openUrl(context, openUrl, true);
            Analytics.logEvent("market", "open market", bundleID, null);
        }
    }

    public static void openUrl(Context context, String url, boolean newTask) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


}
