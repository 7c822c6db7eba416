/*
 * One class serving several single-method interfaces: one method reads this app's ApplicationInfo,
 * another builds a random 16-character id, and the supplier's get returns null.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class AppInfoProvider implements TabLayoutMediator.TabConfigurationStrategy, Suppliers.ValueSupplier, io.sentry.util.OooOO0.OooO00o, io.sentry.android.core.util.OooO00o.OooO00o_2 {
    @Override
    public Object OooO00o(Context context) {
        try {
            // Any Throwable, such as the package not being found, yields null instead of
            // propagating.
            return context.getPackageManager().getApplicationInfo(context.getPackageName(), 128);
        } catch (Throwable unused) {
            return null;
        }
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int i) {
        int index = BaseUserGuideActivity.DEFAULT_INDEX;
    }

    // Random 64-bit id with the version nibble set, written as 16 characters.
    @Override
    public Object OooO0OO() {
        io.sentry.util.OooOOoo random = io.sentry.util.OooOo0.OooO00o();
        byte[] bytes = new byte[8];
        random.OooO0O0(bytes);
        // Keeps the low nibble of byte 6 and sets the high nibble to 4, so 0xA7 becomes 0x47.
        bytes[6] = (byte) ((bytes[6] &= 0xf) | 0x40);
        long value = 0L;
        for (int i = 0; i < 8; i++) {
            // Bytes are packed big-endian; the & 0xff stops a negative byte from sign-extending
            // over the bits already shifted in.
            value = value << 8 | bytes[i] & 0xff;
        }
        char[] cArr = new char[16];
        io.sentry.util.OooOoO.OooO00o(cArr, value);
        return new String(cArr);
    }

    @Override
    public Object get() {
        return null;
    }
}
