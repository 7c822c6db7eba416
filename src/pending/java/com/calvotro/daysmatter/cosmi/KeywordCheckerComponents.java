package com.calvotro.daysmatter.cosmi;

// Moved out of KeywordChecker.java: R8 had merged these Firebase / measurement-SDK lambdas into
// that class. Firebase analytics and the measurement settings are not served, so this file stays
// pending.

import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;

public final class KeywordCheckerComponents implements Interceptor, ValueSupplier2 {

    @Override
    public Object intercept(DependencyContainer y) {
        return AnalyticsConnectorRegistrar._lambda$getComponents$0(y);
    }

    @Override
    public Object getValue() {
        return ((MeasurementSettings) MeasurementSettingsProvider.INSTANCE.get()).getStringSetting10();
    }
}
