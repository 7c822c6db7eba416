/*
 * Declares the locale list operations, with unwrap exposing the underlying list object.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.Locale;

public interface LocaleListInterface {
    Locale get(int i);

    boolean isEmpty();

    int size();

    String toLanguageTags();

    Object unwrap();
}
