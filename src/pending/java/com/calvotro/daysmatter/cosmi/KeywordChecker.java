package com.calvotro.daysmatter.cosmi;

import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;

import java.util.ArrayList;

public final class KeywordChecker implements Interceptor, ValueSupplier2 {

    public static ArrayList keywords;

    /**
     * Zero passes. For example, -1 with label "index" throws "index cannot be negative but was:
     * -1".
     */
    public static void checkNonNegative(int index, String label) {
        if (index < 0) {
            throw new IllegalArgumentException(label + " cannot be negative but was: " + index);
        }
    }

    // Loads the keyword list once, then reports whether text contains any non-empty keyword.
    public static boolean containsKeyword(String text) {
        // Null or empty text returns false before the keyword list is ever loaded.
        if (text == null || text.isEmpty()) {
            return false;
        }
        ArrayList list = keywords;
        if (list == null) {
            try {
                keywords = StringDecoder.decodeStrings();
            } catch (Exception e) {
                keywords = new ArrayList();
            }
            list = keywords;
        }
        if (list == null) {
            return false;
        }
        for (Object item : list) {
            String keyword = (String) item;
            // Empty keywords are skipped because String.contains("") is true for every text.
            if (keyword != null && !keyword.isEmpty() && text.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Object intercept(DependencyContainer y) {
        return AnalyticsConnectorRegistrar._lambda$getComponents$0(y);
    }

    @Override
    public Object getValue() {
        return ((MeasurementSettings) MeasurementSettingsProvider.INSTANCE.get()).getStringSetting10();
    }
}
