/*
 * OooO0OO yields SentryOptions.empty(). buildSession converts a KClass to its Java class and lets
 * providerFactory create the ViewModel with the given extras.
 */
package com.calvotro.daysmatter.cosmi;

import io.sentry.SentryOptions;

public final class SentryOptionsProvider implements io.sentry.util.OooOO0.OooO00o {
    @Override
    public Object OooO0OO() {
        return SentryOptions.empty();
    }

    public static ViewModel buildSession(ProviderFactory providerFactory, KClass clazz, DefaultExtras extras) {
        return providerFactory.createForClass(MiscHelper.getJavaClass(clazz), extras);
    }
}
