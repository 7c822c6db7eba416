package com.calvotro.daysmatter.cosmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Device id (L3): the device's Android id when it has a real one; otherwise an install token, made once and kept across starts. */
@RunWith(RobolectricTestRunner.class)
public class DeviceIdTest {
    private static String deviceIdWithAndroidId(Context context, String androidId) {
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
        DeviceIdHelper.INSTANCE.setCachedAndroidId(null);
        return DeviceIdHelper.INSTANCE.getDeviceId(context);
    }

    @Test
    public void androidIdOrAnInstallTokenThatIsKept() {
        Context context = RuntimeEnvironment.getApplication();
        CSPreferenceStore.installToken = null; // a first start: no token yet
        CSPreferenceStore.alertChecked = false;
        assertEquals("9774d56d682e549c", deviceIdWithAndroidId(context, "9774d56d682e549c"));

        String token = deviceIdWithAndroidId(context, "0000000000000000");
        assertNotNull(token);
        assertEquals(token, context.getSharedPreferences("PREFERENCE_NAME_POPUPS", Context.MODE_PRIVATE)
                .getString("PREFERENCE_INSTALL_TOKEN", null));
        CSPreferenceStore.installToken = null; // as after a restart: read back from the preferences
        CSPreferenceStore.alertChecked = false;
        assertEquals(token, deviceIdWithAndroidId(context, ""));
    }
}
