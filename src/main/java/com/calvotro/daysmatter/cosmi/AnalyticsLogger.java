/*
 * Sends app events to up to three sinks: a custom Analytics log, Firebase Analytics and, for
 * errors and some events, Sentry. The custom log is used only when enabled is true, and its
 * exceptions are swallowed. Firebase is used only when the application holds an instance. Event
 * items are built as name.action, and Firebase gets item and value in a single item_category
 * parameter capped at 95 characters.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.Bundle;

import com.calvotro.daysmatter.cosmi.ui.application.AppApplication;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;

public final class AnalyticsLogger {
    /**
     * This flag gates only the custom Analytics calls; Firebase and Sentry are called whatever its
     * value.
     */
    public static boolean enabled;

    public static void logAppEventWithName(String name, String action, String value) {
        // For example, name "card" and action "save" give the item "card.save" under the event
        // "app".
        String sb = name + "." + action;
        logCustomEvent("app", sb, value);
        logFirebaseEvent("app", sb, value);
    }

    public static void logAppEvent(String name, String action, String value) {
        logAppEventWithName(name, action, value);
    }

    public static void logCustomEvent(String eventName, String item, String value) {
        if (enabled) {
            try {
                // Any exception from the custom logger is dropped, so logging cannot fail the
                // caller.
                Analytics.logEvent(eventName, item, value, null);
            } catch (Exception unused) {
            }
        }
    }

    public static void logClickEvent(String name, String action, String value) {
        String sb = name + "." + action;
        logCustomEvent("click", sb, value);
        logFirebaseEvent("click", sb, value);
    }

    public static void logError(String method, String location, Throwable throwable) {
        if (enabled) {
            try {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(method, "eventName");
                Analytics.logEvent("error", method, location, null);
            } catch (Exception unused) {
            }
        }
        logFirebaseEvent("error", method, location);
        // The scope callback sets the transaction to method and an extra named value to location
        // for this capture.
        io.sentry.Sentry.captureException(throwable, new SentryTagEntry(method, location));
        HashMap<String, String> map = new HashMap<>();
        map.put("method", method);
        map.put("location", location);
    }

    public static void logEventAll(String eventName, String item, String value) {
        logCustomEvent(eventName, item, value);
        logFirebaseEvent(eventName, item, value);
    }

    public static void logEventWithSentry(String eventName, String item, String value) {
        logCustomEvent(eventName, item, value);
        logFirebaseEvent(eventName, item, value);
        // Parts are joined with |, so "sync", "start" and "ok" give "sync|start|ok".
        String message = eventName + "|" + item + "|" + value;
        io.sentry.Sentry.captureMessage(message, new SentryContextEntry(eventName, item, value));
    }

    public static void logFirebaseEvent(String eventName, String item, String value) {
        Bundle bundle = new Bundle();
        String itemCategory = TextJoiner.concat3(item, "|", value);
        // Anything past 95 characters is cut, so a 120-character string keeps characters 0 to 94.
        if (itemCategory.length() > 95) {
            itemCategory = itemCategory.substring(0, 95);
        }
        bundle.putString("item_category", itemCategory);
        FirebaseAnalytics firebaseAnalytics = AppApplication.firebaseAnalytics;
        // If the application holds no instance, the event is skipped without error.
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(eventName, bundle);
        }
    }

    public static void logJsonCrash(Exception exc, String json) {
        if (enabled) {
            try {
                Analytics.logEvent("error", "json.dealWithHistoryJsonData", null, null);
            } catch (Exception unused) {
            }
        }
        // The json is appended after the fixed item name, so the 95-character cut leaves only its
        // opening part for Firebase.
        logFirebaseEvent("error", "json.dealWithHistoryJsonData", json);
        io.sentry.Sentry.captureException(exc, new SentryTagEntry("dealWithHistoryJsonData", "logJsonCrashEvent"));
        HashMap<String, String> map = new HashMap<>();
        map.put("method", "json.dealWithHistoryJsonData");
        map.put("json", json);
    }
}
