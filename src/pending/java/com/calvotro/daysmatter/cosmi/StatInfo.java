/*
 * Per-call statistics context. The constructor assembles a StatRecord of comma-separated trace,
 * app, SDK, device and system fields. It creates a token and records the uid and the calling
 * Activity's manifest entry. When a call type is given, it also logs a series of events through
 * StatisticHelper and may hand itself to TaskRunnable for reporting. StatInfoRegistry lets an
 * instance travel with an Intent under a random UUID extra. appendBizContext and its helpers
 * rewrite an ampersand-separated parameter string so its bizcontext JSON carries the token,
 * package, version and activity details; on failure the input is returned unchanged.
 */
package com.calvotro.daysmatter.cosmi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public final class StatInfo {
    public static final class StatInfoRegistry {
        /**
         * Plain static HashMaps with no locking. fromIntent removes what it finds, so each
         * attached instance can be looked up only once.
         */
        public static final HashMap<UUID, StatInfo> byUuid;
        public static final HashMap<String, StatInfo> byName;

        static {
            byUuid = new HashMap<UUID, StatInfo>();
            byName = new HashMap<String, StatInfo>();
        }

        /**
         * Returns null for a null intent, a missing extra or a non-UUID extra. Because the entry
         * is removed, a second call with the same intent also returns null.
         */
        public static StatInfo fromIntent(final Intent intent) {
            if (intent == null) {
                return null;
            }
            final Serializable serializableExtra = intent.getSerializableExtra("i_uuid_b_c");
            if (serializableExtra instanceof UUID) {
                return StatInfoRegistry.byUuid.remove((UUID)serializableExtra);
            }
            return null;
        }

        /**
         * A null statInfo leaves the intent untouched. Each call stores a fresh UUID, so attaching
         * one instance to two intents makes two entries, and entries never looked up stay in
         * byUuid.
         */
        public static void attach(final StatInfo statInfo, final Intent entries) {
            if (statInfo == null) {
                return;
            }
            final UUID uuid = UUID.randomUUID();
            StatInfoRegistry.byUuid.put(uuid, statInfo);
            entries.putExtra("i_uuid_b_c", uuid);
        }
    }

    public final String token;
    public final String callType;
    public final StatRecord statRecord;
    public String appVersion;
    public String packageName;
    public Context appContext;
    public final long apiInvokeTime;
    public boolean isFlagged;
    public final int uid;
    public final ActivityInfo activityInfo;
    public boolean isReported;
    public boolean isEnabled;

    public StatInfo(final Context context, final String s, final String callType) {
        // Replaced by the application context when context is non-null. A null context leaves it
        // null, so app info and locale fall back to their placeholders.
        Context applicationContext = context;
        this.appVersion = "";
        this.packageName = "";
        String fingerprint = null;
        this.appContext = null;
        this.isReported = false;
        this.isEnabled = false;
        this.isFlagged = false;
        // The central switch: with a null or empty call type, the counter stays 0 and none of the
        // event logging, biz logging or reporting below runs.
        final boolean empty = TextUtils.isEmpty((CharSequence)callType);
        final StatRecord statRecord = new StatRecord();
        statRecord.errorLog = "";
        statRecord.eventLog = "";
        if (context != null) {
            applicationContext = context.getApplicationContext();
        }
        final String format = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss").format(new Date());
        String string = "";
        try {
            string = UUID.randomUUID().toString();
        } catch (Throwable t) {}
        statRecord.traceId = TextJoiner.concat3(string, ",", format);
        // The "-" placeholders survive a null context. If getPackageName throws, the package is
        // reset to "-". If only getPackageInfo throws, the real package name is kept and the
        // version stays "-".
        String versionInfo = "-";
        String appPackage = "-";
        if (applicationContext != null) {
            try {
                final Context applicationContext2 = applicationContext.getApplicationContext();
                appPackage = applicationContext2.getPackageName();
                try {
                    final PackageInfo packageInfo = applicationContext2.getPackageManager().getPackageInfo(appPackage, 64);
                    // Built as versionName, a "|", then the digest StatRecord.signatureDigest
                    // computes from the same PackageInfo.
                    versionInfo = packageInfo.versionName + "|" + StatRecord.signatureDigest(packageInfo);
                } catch (Throwable t) {}
            } catch (Throwable t) {
                appPackage = "-";
            }
        }
        // Five comma-separated fields: escaped package, escaped version info, then three fixed
        // "-".
        statRecord.appInfo = StatRecord.escape(appPackage) + "," + StatRecord.escape(versionInfo) + ",-,-,-";
        long incrementCounter;
        if (empty) {
            incrementCounter = 0L;
        } else {
            // The counter is bumped under the StatisticHelper.CounterLock class monitor, which
            // serializes increments taken through this path.
            synchronized (StatisticHelper.CounterLock.class) {
                incrementCounter = StatisticHelper.Counter.incrementCounter(applicationContext, "alipay_cashier_statistic_v");
            }
        }
        final String sdkVersion = StatRecord.escape("15.8.11");
        final String appId = StatRecord.escape("");
        // For a counter value of 7 this gives "~7", which sits between fixed fields of sdkInfo.
        final String counterText = "~" + incrementCounter;
        statRecord.sdkInfo = StringConcat.concat3(ApplicationInfoProvider.concat5("android,3,", sdkVersion, ",", appId, ",com.alipay.mcpay,5.0,-,"), counterText, ",-");
        statRecord.deviceIds = StatRecord.escape(DeviceInfo.from((Context)ConsentManager.getInstance().status).deviceId) + ","
                + StatRecord.escape(ConsentManager.getInstance().getStoredValue()) + ",-,-,-";
        String locale = "";
        // The locale falls back to an empty string when there is no context or the lookup throws.
        if (applicationContext != null) {
            try {
                locale = applicationContext.getResources().getConfiguration().locale.toString();
            } catch (Throwable t) {}
        }
        final String localeText = StatRecord.escape(locale);
        final String release = StatRecord.escape(Build.VERSION.RELEASE);
        final String model = StatRecord.escape(Build.MODEL);
        final String networkType = StatRecord.escape(ApplicationInfoProvider.networkTypeName(NetworkState.of(applicationContext)));
        final String authInfo = StatRecord.escape(AuthHelper.fetch(applicationContext, null));
        // systemInfo runs in order: locale, "android", OS release, model, the fields added by
        // MultiFieldAppender (network type and auth info), then a closing "-".
        final StringBuilder sb2 = new StringBuilder();
        sb2.append(localeText);
        sb2.append(",android,");
        sb2.append(release);
        sb2.append(",");
        sb2.append(model);
        MultiFieldAppender.appendAll(sb2, ",-,0,", networkType, "", authInfo);
        statRecord.systemInfo = sb2.append(",-").toString();
        statRecord.extraInfo = "-";
        statRecord.reservedInfo = "-";
        this.statRecord = statRecord;
        // packageName still holds the empty string set above, because it is filled from
        // PackageInfo only further down, so it never reaches the token.
        final String currentPackage = this.packageName;
        String newToken = "-";
        try {
            // The token is the OooOOo0 result, then "_" and the current time in milliseconds. Any
            // throwable leaves it as "-".
            newToken = "" + com.alipay.sdk.m.u.OooO0O0.OooOOo0(String.format(Locale.getDefault(), "",
                    (s == null) ? "" : s, (currentPackage == null) ? "" : currentPackage, Long.valueOf(System.currentTimeMillis()),
                    UUID.randomUUID().toString())) + "_" + System.currentTimeMillis();
        } catch (Throwable t) {}
        this.token = newToken;
        // elapsedRealtime counts since boot and is not wall-clock time; buildStatMap reports it as
        // ts_api_invoke.
        this.apiInvokeTime = SystemClock.elapsedRealtime();
        int reportedUid = -200;
        int myUid;
        // The fallback value is used as the uid when myUid throws; reportedUid starts from the
        // same value.
        try {
            myUid = android.os.Process.myUid();
        } catch (Throwable t) {
            ErrorReporter.logStackTrace(t);
            myUid = -200;
        }
        this.uid = myUid;
        ActivityInfo activityInfo = null;
        try {
            // Only an Activity context yields activity info, matched by class name against the
            // manifest's activities. Non-Activity contexts, no match, or any failure (logged)
            // leave it null.
            if (context instanceof Activity) {
                final Activity activity = (Activity)context;
                final ActivityInfo[] array = context.getPackageManager().getPackageInfo(context.getPackageName(), 1).activities;
                for (int length = array.length, i = 0; i < length; ++i) {
                    if (TextUtils.equals(array[i].name, activity.getClass().getName())) {
                        activityInfo = array[i];
                        break;
                    }
                }
            }
        } catch (Throwable t) {
            ErrorReporter.logStackTrace(t);
        }
        this.activityInfo = activityInfo;
        this.callType = callType;
        // With a call type, events record "callType|token", the activity as "name|launchMode" or
        // "null", and the build fingerprint read through reflection. If the reflection fails, the
        // exception's simple name is logged and the fingerprint is logged as null.
        if (!empty) {
            StatisticHelper.logEvent(this, "", "eptyp", StringBuilders.joined(callType, "|").append(this.token).toString());
            final String mesg = (this.activityInfo != null) ? (this.activityInfo.name + "|" + this.activityInfo.launchMode) : "null";
            StatisticHelper.logEvent(this, "", "actInfo", mesg);
            try {
                fingerprint = (String) Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, "ro.build.fingerprint");
            } catch (Exception ex) {
                StatisticHelper.logEventTagged(this, "", "rflex", ex.getClass().getSimpleName());
            }
            StatisticHelper.logEvent(this, "", "", fingerprint);
            StatisticHelper.logEvent(this, "", "", "5c4d8f1-clean");
        }
        // appContext is set before the PackageInfo lookup, so it survives if that lookup fails. A
        // null context throws here and is caught, leaving appVersion and packageName empty and
        // appContext null.
        try {
            this.appContext = context.getApplicationContext();
            final PackageInfo packageInfo2 = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            this.appVersion = packageInfo2.versionName;
            this.packageName = packageInfo2.packageName;
        } catch (Exception ex) {
            ErrorReporter.logStackTrace(ex);
        }
        if (!empty) {
            final StringBuilder sb3 = new StringBuilder("");
            try {
                reportedUid = android.os.Process.myUid();
            } catch (Throwable t) {
                ErrorReporter.logStackTrace(t);
            }
            // The uid is read again and logged, followed by the current elapsed time and a
            // recordEvent call carrying the token.
            StatisticHelper.logBizEvent(this, sb3.append(reportedUid).toString());
            StatisticHelper.logEvent(this, "", "PgApiInvoke", "" + SystemClock.elapsedRealtime());
            StatisticHelper.recordEvent(context, this, s, this.token);
        }
        // Reporting runs only with a call type and with reportEnabled set on the TaskRunnable
        // instance. appContext can still be null here.
        if (!empty && TaskRunnable.getInstance().reportEnabled) {
            TaskRunnable.getInstance().report(this, this.appContext, true, 2);
        }
    }

    /**
     * delimiter is a regular expression, as String.split requires. The result is the first
     * non-empty segment starting with prefix, or null when text is empty or nothing matches.
     * Splitting x="1"&bizcontext="{}"&y="2" on "& with a quote yields bizcontext="{} with its
     * closing quote removed, which is why appendBizContext adds the quote back.
     */
    public static String findSegmentWithPrefix(final String text, final String delimiter, final String prefix) {
        if (TextUtils.isEmpty((CharSequence)text)) {
            return null;
        }
        final String[] split = text.split(delimiter);
        String s = null;
        for (int i = 0; i < split.length; ++i) {
            if (!TextUtils.isEmpty((CharSequence)split[i])) {
                if (split[i].startsWith(prefix)) {
                    s = split[i];
                    break;
                }
            }
        }
        return s;
    }

    /**
     * A null statInfo gives an empty map. Extra params are merged last, so any extra key with the
     * same name as a fixed key, such as token, overwrites it.
     */
    public static HashMap<String, String> buildStatMap(final StatInfo statInfo) {
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        if (statInfo != null) {
            hashMap.put("", "15.8.11");
            hashMap.put("app_name", statInfo.packageName);
            hashMap.put("token", statInfo.token);
            hashMap.put("call_type", statInfo.callType);
            hashMap.put("ts_api_invoke", String.valueOf(statInfo.apiInvokeTime));
            final JSONObject extraParams = TaskRunnable.getInstance().extraParams;
            if (extraParams != null) {
                StatisticHelper.logEvent(statInfo, "", "", extraParams.optString(""));
                final HashMap<String, String> hashMap2 = new HashMap<String, String>();
                final Iterator<String> keys = extraParams.keys();
                while (keys.hasNext()) {
                    final String str = keys.next();
                    try {
                        // A failure on one key is logged and that key is skipped; the remaining
                        // keys are still copied.
                        hashMap2.put(str, extraParams.optString(str));
                    }
                    catch (Throwable t) {
                        ErrorReporter.logStackTrace(t);
                    }
                }
                hashMap.putAll(hashMap2);
            }
        }
        return hashMap;
    }

    public final String rebuildBizContext(final String s, final String s2, final String s3) throws JSONException {
        // s must start with the prefix s2 and end with the suffix s3; if it is shorter than both
        // together, substring throws.
        final String substring = s.substring(s2.length());
        final String substring2 = substring.substring(0, substring.length() - s3.length());
        boolean b = false;
        JSONObject jsonObject = null;
        // With prefix bizcontext= and empty suffix, s = bizcontext="{}" leaves "{}" with its
        // quotes. Those are stripped, the JSON is filled, the quotes are restored, and the prefix
        // is re-added. An unquoted body is parsed as it is, and invalid JSON throws JSONException.
        if (substring2.length() >= 2 && substring2.startsWith("\"") && substring2.endsWith("\"")) {
            b = true;
            jsonObject = new JSONObject(SubstringUtil.strip(1, 1, substring2));
        }
        else {
            jsonObject = new JSONObject(substring2);
        }
        String s4 = this.fillBizContext(jsonObject);
        if (b) {
            String s5 = TextWrapper.wrap("\"", s4, "\"");
            s4 = s5;
        }
        return TextJoiner.concat3(s2, s4, s3);
    }

    /**
     * Handles three forms: a new_external_info== prefix followed by JSON, quoted pairs joined by a
     * quote and "&", and plain pairs joined by "&". When no bizcontext segment exists, one built
     * from a filled empty object is appended. Null or empty input is returned as given.
     */
    public final String appendBizContext(String s) {
        if (TextUtils.isEmpty((CharSequence)s)) {
            return s;
        }
        if (s.startsWith("new_external_info==")) {
            try {
                final JSONObject jsonObject = new JSONObject(s.substring("new_external_info==".length()));
                // The filled bizcontext is stored back as a JSON string, not as a nested object.
                // Any parse failure returns the input unchanged.
                jsonObject.put("bizcontext", this.fillBizContext(new JSONObject(jsonObject.optString("bizcontext"))));
                String s2 = "new_external_info==" + jsonObject.toString();
                return s2;
            }
            catch (Throwable t) {
                return s;
            }
        }
        try {
            if (s.contains("\"&")) {
                final String s3 = "bizcontext=\"";
                final String s4 = "\"";
                final String segmentWithPrefix = findSegmentWithPrefix(s, "\"&", s3);
                if (TextUtils.isEmpty((CharSequence)segmentWithPrefix)) {
                    final StringBuilder sb = new StringBuilder();
                    sb.append(s3);
                    sb.append(this.fillBizContext(new JSONObject()));
                    sb.append(s4);
                    final String string = sb.toString();
                    final StringBuilder sb2 = new StringBuilder();
                    sb2.append(s);
                    sb2.append("&");
                    sb2.append(string);
                    return sb2.toString();
                }
                String str;
                // The split removed the closing quote from every segment except the last.
                // Restoring it makes str match the exact text inside s.
                if (segmentWithPrefix.endsWith(s4)) {
                    str = segmentWithPrefix;
                }
                else {
                    str = segmentWithPrefix.concat(s4);
                }
                // indexOf uses the first occurrence of the segment text, and only that span is
                // rewritten.
                final int index = s.indexOf(str);
                final String substring = s.substring(0, index);
                final String substring2 = s.substring(index + str.length());
                final StringBuilder sb3 = new StringBuilder();
                sb3.append(substring);
                sb3.append(this.rebuildBizContext(str, s3, s4));
                sb3.append(substring2);
                s = sb3.toString();
                return s;
            }
            else {
                final String segmentWithPrefix2 = findSegmentWithPrefix(s, "&", "bizcontext=");
                if (TextUtils.isEmpty((CharSequence)segmentWithPrefix2)) {
                    final String string2 = "bizcontext=" + this.fillBizContext(new JSONObject());
                    final StringBuilder sb4 = new StringBuilder();
                    sb4.append(s);
                    sb4.append("&");
                    sb4.append(string2);
                    return sb4.toString();
                }
                final int index2 = s.indexOf(segmentWithPrefix2);
                final String substring3 = s.substring(0, index2);
                final String substring4 = s.substring(index2 + segmentWithPrefix2.length());
                s = substring3 + this.rebuildBizContext(segmentWithPrefix2, "bizcontext=", "") + substring4;
                return s;
            }
        }
        catch (Throwable t2) {
            // s is reassigned only after a successful rewrite, so after a logged failure the
            // original input is returned.
            StatisticHelper.logBizError(this, "", t2, s);
        }
        return s;
    }

    /**
     * Fills the passed object in place, adding only keys that are absent, so values already
     * present win. sdk_start_time is the time of filling, not of construction.
     */
    public final String fillBizContext(final JSONObject jsonObject) {
        try {
            if (!jsonObject.has("appkey")) {
                jsonObject.put("appkey", "");
            }
            if (!jsonObject.has("")) {
                jsonObject.put("", "and_lite");
            }
            if (!jsonObject.has("")) {
                jsonObject.put("", "");
            }
            if (!jsonObject.has("")) {
                jsonObject.put("", this.packageName);
            }
            if (!jsonObject.has("")) {
                jsonObject.put("", this.appVersion);
            }
            if (!jsonObject.has("sdk_start_time")) {
                jsonObject.put("sdk_start_time", System.currentTimeMillis());
            }
            if (!jsonObject.has("")) {
                final JSONObject jsonObject2 = new JSONObject();
                try {
                    jsonObject2.put("ap_link_token", (Object)this.token);
                }
                catch (Throwable t) {}
                jsonObject.put("", jsonObject2);
            }
            if (!jsonObject.has("act_info")) {
                final ActivityInfo activityInfo = this.activityInfo;
                String mesg;
                if (activityInfo != null) {
                    mesg = activityInfo.name + "|" + this.activityInfo.launchMode;
                }
                else {
                    mesg = "null";
                }
                jsonObject.put("act_info", (Object)mesg);
            }
            final String string = jsonObject.toString();
            return string;
        }
        catch (Throwable ex) {
            StatisticHelper.logBizError(this, "", ex, String.valueOf(jsonObject));
            ErrorReporter.logStackTrace(ex);
            return jsonObject.toString();
        }
    }
}
