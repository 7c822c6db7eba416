package com.calvotro.daysmatter.cosmi;

import java.util.ArrayList;

/**
 * The keyword filter of the milestone lists. The Firebase component factory and measurement
 * setting supplier that R8 had merged into this class are in KeywordCheckerComponents.java.
 */
public final class KeywordChecker {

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
                keywords = KeywordLoader.decodeStrings();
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
}
