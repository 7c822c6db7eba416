/*
 * Keeps cloud sync and payment settings in static fields backed by one private SharedPreferences
 * file. loadPrefs copies stored values into the fields and marks them loaded through
 * syncInitialized. The setters update a field and persist it, so readers use the fields without
 * touching storage. Keys missing from storage fall back to false, "0", 0 or null.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.content.SharedPreferences;

public final class CloudSyncPrefs {

  public static boolean syncInitialized;
  public static boolean syncEnabled;
  public static String lastSyncString;
  public static long lastSyncTime;
  public static String aliResultInfo;
  public static String wechatPayResultInfo;

  public static SharedPreferences getPrefs(Context context) {
    return context.getApplicationContext().getSharedPreferences(
        "CS_PREFERENCE_NAME_CLOUD_DEFAULE", Context.MODE_PRIVATE);
  }

  public static void loadPrefs(Context context) {
    // syncInitialized is set before any read, so it is already true if a later read throws.
    syncInitialized = true;

    SharedPreferences cacheRet = getPrefs(context);
    syncEnabled = cacheRet.getBoolean("CS_PREFERENCE_KEY_SYNC_ENABLE", false);
    context.getApplicationContext().getSharedPreferences(
        "CS_PREFERENCE_NAME_CLOUD_DEFAULE", Context.MODE_PRIVATE).getInt(
        "CS_PREFERENCE_KEY_UPLOAD_PER_PAGE", 0);
    lastSyncString = context.getApplicationContext().getSharedPreferences(
        "CS_PREFERENCE_NAME_CLOUD_DEFAULE", Context.MODE_PRIVATE).getString(
        "CS_PREFERENCE_KEY_LAST_SYNC_STRING", "0");
    lastSyncTime = context.getApplicationContext().getSharedPreferences(
        "CS_PREFERENCE_NAME_CLOUD_DEFAULE", Context.MODE_PRIVATE).getLong(
        "CS_PREFERENCE_KEY_LAST_SYNC_TIME", 0);
    context.getApplicationContext().getSharedPreferences(
        "CS_PREFERENCE_NAME_CLOUD_DEFAULE", Context.MODE_PRIVATE).getString("CS_PREFERENCE_KEY_aiv", null);
    aliResultInfo = context.getApplicationContext().getSharedPreferences(
        "CS_PREFERENCE_NAME_CLOUD_DEFAULE", Context.MODE_PRIVATE).getString("CS_PREFERENCE_KEY_ALI_RESULT_INFO", null);
    wechatPayResultInfo = context.getApplicationContext().getSharedPreferences(
        "CS_PREFERENCE_NAME_CLOUD_DEFAULE", Context.MODE_PRIVATE).getString("CS_PREFERENCE_KEY_WECHAT_PAY_RESULT_INFO", null);
    context.getApplicationContext().getSharedPreferences(
        "CS_PREFERENCE_NAME_CLOUD_DEFAULE", Context.MODE_PRIVATE);
    uploadEnabled = true;
    storedFlag = context.getApplicationContext().getSharedPreferences("CS_PREFERENCE_NAME_CLOUD_DEFAULE", Context.MODE_PRIVATE).getBoolean("CKWERE", false);
  }

  public static boolean uploadEnabled = true;

  public static void setUploadEnabled(final Context context, boolean enable) {
    // Only enabling posts a DismissPopupRunnable to the main executor; disabling leaves any popup
    // as it is.
    if (enable) {
      AsyncExecutors.getMainExecutor().execute(new DismissPopupRunnable());
    }

    CloudSyncPrefs.uploadEnabled = enable;

    SharedPreferences.Editor editor = getPrefs(context).edit();
    // apply() writes asynchronously, so right after this call the static field, not storage, holds
    // the current value.
    editor.putBoolean("CPKIUP", enable).apply();

    PurchaseManager payHelper = PurchaseManager.Companion.getInstance(context);
    // PurchaseManager re-evaluates its Pro state after every change, whether enabling or
    // disabling.
    payHelper.refreshProState();
  }

  public static void setSyncEnabled(Context context, boolean enable) {
    syncEnabled = enable;

    SharedPreferences.Editor editor = getPrefs(context).edit();
    // Persisted under the same key that loadPrefs reads, so the setting survives a restart.
    editor.putBoolean("CS_PREFERENCE_KEY_SYNC_ENABLE", enable ).apply();
  }

  public static boolean storedFlag;

}
