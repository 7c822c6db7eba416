/*
 * SDK task that requests sdkConfig/obtain at API version 5.0.0. Before delegating to the base
 * class, it adds one header, ap_req, whose value is a JSON object of device and session details.
 * Values come from the StatInfo when there is one, with fallbacks for a missing context, a failing
 * uid lookup and an empty app list. Any exception while gathering them is logged and leaves the
 * header map unchanged, so the base request is still built.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.util.Base64;

import java.security.SecureRandom;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class ApLinkRequestBuilder extends BaseSdkTask {
    @Override // com.calvotro.daysmatter.cosmi.BaseSdkTask
    public final boolean isEnabled() {
        return true;
    }

    @Override // com.calvotro.daysmatter.cosmi.BaseSdkTask
    public final JSONObject getActionJson() throws JSONException {
        return BaseSdkTask.createAction("sdkConfig", "obtain");
    }

    @Override // com.calvotro.daysmatter.cosmi.BaseSdkTask
    public final String getApiVersion() {
        return "5.0.0";
    }

    @Override // com.calvotro.daysmatter.cosmi.BaseSdkTask
    public final String buildRequest(StatInfo stat, HashMap<String, String> form, HashMap<String, String> header) throws JSONException {
        HashMap hashMap = new HashMap();
        try {
            ByteResult result = OrderResultFactory.buildResult();
            JSONObject jSONObject = new JSONObject();
            // A null stat or a null appContext falls back to the application context held by
            // ConsentManager.
            Context context = stat != null ? stat.appContext : null;
            if (context == null) {
                context = ((Context) ConsentManager.getInstance().context).getApplicationContext();
            }
            String deviceInfo = com.alipay.sdk.m.u.OooO0O0.OooO0OO(context, stat);
            String authInfo = AuthHelper.getInfo(context, stat);
            String encodeToString = "";
            // Without a result, the encoded field stays an empty string.
            if (result != null) {
                // reading the holder makes sure its SecureRandom is initialised
                SecureRandom random = SecureRandomHolder.random;
                // Flags 3 combine NO_PADDING and NO_WRAP, which gives a single-line string with no
                // trailing padding.
                encodeToString = Base64.encodeToString(result.bytes, 3);
            }
            jSONObject.put("", encodeToString);
            jSONObject.put("ap_link_token", stat != null ? stat.token : "");
            int myUid;
            // If the uid lookup throws, the error is logged and -200 is used so the field is still
            // filled.
            try {
                myUid = android.os.Process.myUid();
            } catch (Throwable e) {
                ExceptionLogger.log(e);
                myUid = -200;
            }
            jSONObject.put("", String.valueOf(myUid));
            String str = "com.eg.android.AlipayGphone";
            // If the registry list is empty or missing, the error is swallowed and the hard-coded
            // package name is kept.
            try {
                str = ActiveAppRegistry.apps.get(0).packageName;
            } catch (Throwable unused) {
            }
            jSONObject.put("", String.valueOf(com.alipay.sdk.m.u.OooO0O0.OooOOO0(str)));
            jSONObject.put("", String.valueOf(stat != null ? stat.callType : "_"));
            jSONObject.put("", deviceInfo);
            jSONObject.put("", authInfo);
            hashMap.put("ap_req", jSONObject.toString());
            LogUtils.logEvent(stat, "", "", encodeToString + "|" + deviceInfo);
        } catch (Exception e) {
            LogUtils.logError(stat, "", "", e);
        }
        // hashMap is either empty or holds only ap_req, so existing header entries survive unless
        // they share that key.
        header.putAll(hashMap);
        header.toString();
        return super.buildRequest(stat, form, header);
    }
}
