package com.calvotro.daysmatter.cosmi;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.calvotro.clhaze.CLHaze;
import com.calvotro.clover_cloud.models.user_entities.CSUserEntity;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;

public abstract class CloudUserStore {
  public interface BitmapCallback {
    void onBitmap(Bitmap bitmap);
  }

  /**
   * Decodes with the salt at saltIndex, then inflates. A null secret falls back to "cloud_sync".
   * Any failure in either step returns null instead of throwing.
   */
  public static String decodeWithSalt(int saltIndex, String secret, byte[] data) {
    byte[] decoded = null;
    try {
      String toDecodeSecret = secret == null ? "cloud_sync" : secret;
      decoded = CLHaze.decode(toDecodeSecret, data, CLHaze.getApiSalt(saltIndex));
      decoded = CLHaze.Inflate(decoded);
    } catch (Exception e) {
      e.printStackTrace();
      decoded = null;
    }
    String result = null;
    if (decoded != null) {
      try {
        result = new String(decoded, "UTF-8");
      } catch (UnsupportedEncodingException e) {
        e.printStackTrace();
      }
    }
    return result;
  }

  /**
   * Any exception during init or decryption yields null. KeyStoreHelper is initialized before
   * every decrypt.
   */
  public static String getAuthToken(Context context) {
    SharedPreferences preferences = context.getApplicationContext().getSharedPreferences("PREFERENCE_NAME_CLOUD_USER", Context.MODE_PRIVATE);
    String encrypted = preferences.getString("CS_PREFERENCE_KEY_AUTH_TOKEN", null);
    String decrypted = null;
    try {
      KeyStoreHelper.init(context);
      decrypted = KeyStoreHelper.Holder.INSTANCE.decrypt(encrypted);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return decrypted;
  }

  public static int getSchemaVersion(Context context) {
    return 1;
  }

  /**
   * The user's level as the upgrade popup reads it: 1 with no stored user (sign-in comes first), 2
   * for a user whose products_info gave Pro (kept in AppSettings.pipEnabled), 0 for a signed-in
   * user without Pro, who gets the payment choice.
   */
  public static int getUserLevel(Context context) {
    if (getCachedUser(context) == null) {
      return 1;
    }
    if (!AppSettings.settingsLoaded) {
      AppSettings.loadPreferences(context);
    }
    return AppSettings.pipEnabled ? 2 : 0;
  }

  public static boolean isCloudSupported(final Context context) {
    return true;
  }

  public static boolean isAppSupported(final Application application) {
    return true;
  }

  /**
   * Returns null when no user JSON has been cached.
   */
  public static CSUserEntity getCachedUser(Context context) {
    CSUserEntity result = null;
    SharedPreferences preferences = context.getApplicationContext().getSharedPreferences("PREFERENCE_NAME_CLOUD_USER", Context.MODE_PRIVATE);
    String userJson = preferences.getString("user", null);
    if (userJson != null) {
      Gson gson = new Gson();
      result = gson.fromJson(userJson, CSUserEntity.class);
    }
    return result;
  }

  /**
   * A null user leaves any cached entry untouched. Pending purchases are restored in both cases.
   */
  public static void saveCachedUser(Context context, CSUserEntity user) {
    String userJson = null;
    if (user == null) {
      userJson = null;
    } else {
      Gson gson = new Gson();
      userJson = gson.toJson(user);
    }
    if (userJson != null) {
      SharedPreferences preferences = context.getApplicationContext().getSharedPreferences("PREFERENCE_NAME_CLOUD_USER", Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = preferences.edit();
      editor.putString("user", userJson);
      editor.commit();
    }
    PurchaseManager payHelper = PurchaseManager.Companion.getInstance(context);
    payHelper.restorePendingPurchases();
  }

  /**
   * Values below 10,000,000,000 are taken as seconds and larger ones as milliseconds. For example,
   * 1700000000000 becomes 1700000000, while 1700000000 is returned unchanged.
   */
  public static long toSeconds(long ts) {
    if (ts < 10000000000L) {
      // 输入已经是秒
      return ts;
    }
    // 输入是毫秒，转换为秒
    return ts / 1000;
  }

}
