/*
 * Holds app-wide settings in static fields backed by several private SharedPreferences files, and
 * counts how often triggers fire. loadPreferences fills the fields from the alert, honored and
 * popups files. isFingerprintEnabled and isPrivacyConfirmed call it only while alertChecked is
 * false, then answer from the fields. The two setters change a field and write it back, so field
 * and file agree afterwards. recordTrigger keeps three counts per trigger id: two persisted in
 * separate files and one in memory.
 */
package com.calvotro.daysmatter.cosmi;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.calvotro.clover_app.models.presentaion.CSPresentationItemModel;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Set;

public final class CSPreferenceStore {
    public static final Gson gson = new Gson();
    /**
     * Filled only by recordTrigger. It is static and not persisted, so it starts empty in each
     * process while the file counts carry on.
     */
    public static final HashMap triggerCounts = new HashMap();
    public static final HashMap seenPopups = new HashMap();
    public static final HashMap cache = new HashMap();
    /**
     * Zero when the key has never been written, since that is the default loadPreferences passes.
     */
    public static long lastPhoneInfoPostTime;
    /**
     * Set at the start of loadPreferences; the two lazy getters load only while it is false.
     */
    public static boolean alertChecked;
    public static boolean fingerprintEnabled;
    public static boolean privacyConfirmed;
    public static String installToken;
    /**
     * These three come from the alert file with a null default, so each is null when its key is
     * absent.
     */
    public static String cpkccu;
    public static String cpkcuu;
    public static String cpkcsu;
    public static String honoredJson;
    public static String popupsJson;
    public static Set<String> customBackupDirs;

    /**
     * Adds one to the trigger's count in the trigger history file, in the from-update history file
     * and in triggerCounts. An unseen id reads the default 0 and stores 1; a stored 4 becomes 5.
     */
    public static void recordTrigger(Application context, String triggerId) {
        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences("PREFERENCE_NAME_TRIGGER_HISTORY", Context.MODE_PRIVATE);
        int count = preferences.getInt(triggerId, 0) + 1;
        context.getApplicationContext().getSharedPreferences("PREFERENCE_NAME_TRIGGER_HISTORY", Context.MODE_PRIVATE).edit().putInt(triggerId, count).apply();
        SharedPreferences fromUpdatePreferences = context.getApplicationContext().getSharedPreferences("PREFERENCE_NAME_FROM_UPDATE_TRIGGER_HISTORY", Context.MODE_PRIVATE);
        int fromUpdateCount = fromUpdatePreferences.getInt(triggerId, 0) + 1;
        context.getApplicationContext().getSharedPreferences("PREFERENCE_NAME_FROM_UPDATE_TRIGGER_HISTORY", Context.MODE_PRIVATE).edit().putInt(triggerId, fromUpdateCount).apply();
        // The in-memory map counts from scratch in each process, so after a restart it may read 1
        // while the files read more.
        HashMap hashMap = triggerCounts;
        Integer num = (Integer) hashMap.get(triggerId);
        hashMap.put(triggerId, (num != null ? num : 0) + 1);
    }

    public static SharedPreferences alertPreferences(Context context) {
        return context.getApplicationContext().getSharedPreferences("PREFERENCE_Name_ALERT_DEFAULE", Context.MODE_PRIVATE);
    }

    public static SharedPreferences presentationPreferences(Context context) {
        return context.getApplicationContext().getSharedPreferences("PREFERENCE_NAME_PRESENTAIOTN_HISTORY", Context.MODE_PRIVATE);
    }

    /**
     * Every read has a default, so a fresh install gives false for both flags, null for the
     * strings and the set, and 0 for the post time.
     */
    public static void loadPreferences(Context context) {
        alertChecked = true;
        SharedPreferences preferences = alertPreferences(context);
        preferences.getLong("PREFERENCE_Key_LAST_ALERT_TIME", 0);
        context.getApplicationContext().getSharedPreferences("PREFERENCE_Name_ALERT_DEFAULE", Context.MODE_PRIVATE).getInt("PREFERENCE_KEY_OPEN_TIME", 1);
        context.getApplicationContext().getSharedPreferences("PREFERENCE_Name_ALERT_DEFAULE", Context.MODE_PRIVATE).getBoolean("PREFERENCE_UNLOCKED", false);
        context.getApplicationContext().getSharedPreferences("PREFERENCE_Name_ALERT_DEFAULE", Context.MODE_PRIVATE).getBoolean("CS_PREFERENCE_SHOWEN_REFRESH_INFO", false);
        context.getApplicationContext().getSharedPreferences("PREFERENCE_Name_ALERT_DEFAULE", Context.MODE_PRIVATE).getLong("PREFERENCE_TIME_STAMP", 0);
        context.getApplicationContext().getSharedPreferences("PREFERENCE_Name_ALERT_DEFAULE", Context.MODE_PRIVATE).getInt("PREFERENCE_IGNORE_VERSION", 0);
        context.getApplicationContext().getSharedPreferences("PREFERENCE_Name_ALERT_DEFAULE", Context.MODE_PRIVATE).getString("PREFERENCE_INTRO_JSON", null);
        fingerprintEnabled = context.getApplicationContext().getSharedPreferences("PREFERENCE_Name_ALERT_DEFAULE", Context.MODE_PRIVATE).getBoolean("PREFERENCE_IS_FINGER", false);
        privacyConfirmed = context.getApplicationContext().getSharedPreferences("PREFERENCE_Name_ALERT_DEFAULE", Context.MODE_PRIVATE).getBoolean("PREFERENCE_IS_CONFIRM_PRIVACY", false);
        // The honored and popups values live in their own files, not the alert file.
        honoredJson = context.getApplicationContext().getSharedPreferences("PREFERENCE_NAME_HONORED", Context.MODE_PRIVATE).getString("CS_PREFERENCE_HONORED_JSON", null);
        customBackupDirs = context.getApplicationContext().getSharedPreferences("PREFERENCE_NAME_HONORED", Context.MODE_PRIVATE).getStringSet("CS_PREFERENCE_CUSTOM_BACKUP_DIR", null);
        popupsJson = context.getApplicationContext().getSharedPreferences("PREFERENCE_NAME_POPUPS", Context.MODE_PRIVATE).getString("CS_PREFERENCE_POPUPS_JSON", null);
        installToken = context.getApplicationContext().getSharedPreferences("PREFERENCE_NAME_POPUPS", Context.MODE_PRIVATE).getString("PREFERENCE_INSTALL_TOKEN", null);
        lastPhoneInfoPostTime = context.getApplicationContext().getSharedPreferences("PREFERENCE_Name_ALERT_DEFAULE", Context.MODE_PRIVATE).getLong("CS_PREFERENCE_KEY_LAST_POST_PHONE_INFO_TIME", 0);
        cpkccu = context.getApplicationContext().getSharedPreferences("PREFERENCE_Name_ALERT_DEFAULE", Context.MODE_PRIVATE).getString("CPKCCU", null);
        cpkcuu = context.getApplicationContext().getSharedPreferences("PREFERENCE_Name_ALERT_DEFAULE", Context.MODE_PRIVATE).getString("CPKCUU", null);
        cpkcsu = context.getApplicationContext().getSharedPreferences("PREFERENCE_Name_ALERT_DEFAULE", Context.MODE_PRIVATE).getString("CPKCSU", null);
    }

    /**
     * The first call in a process loads everything. After that the field is returned as last set
     * by loadPreferences or setFingerprintEnabled.
     */
    public static boolean isFingerprintEnabled(Context context) {
        if (!alertChecked) {
            loadPreferences(context);
        }
        return fingerprintEnabled;
    }

    /**
     * An unconfirmed state is rechecked on each call. When
     * PrivacyPresentation.Eligibility.shouldShow() is true, privacy is marked confirmed and
     * stored, so later calls return true without asking again.
     */
    public static boolean isPrivacyConfirmed(Context context) {
        if (!alertChecked) {
            loadPreferences(context);
        }
        if (!privacyConfirmed) {
            CSPresentationItemModel currentModel = PrivacyPresentation.privacyItem;
            if (PrivacyPresentation.Eligibility.shouldShow()) {
                setPrivacyConfirmed(context, true);
            }
        }
        return privacyConfirmed;
    }

    /**
     * The field changes at once and apply writes the file in the background, so readers in this
     * process see the new value immediately.
     */
    public static void setPrivacyConfirmed(Context context, boolean confirmed) {
        privacyConfirmed = confirmed;
        SharedPreferences preferences = alertPreferences(context);
        preferences.edit().putBoolean("PREFERENCE_IS_CONFIRM_PRIVACY", confirmed).apply();
    }

    /**
     * Same write-through as setPrivacyConfirmed, for the fingerprint flag.
     */
    public static void setFingerprintEnabled(Context context, boolean enabled) {
        fingerprintEnabled = enabled;
        SharedPreferences preferences = alertPreferences(context);
        preferences.edit().putBoolean("PREFERENCE_IS_FINGER", enabled).apply();
    }
}
