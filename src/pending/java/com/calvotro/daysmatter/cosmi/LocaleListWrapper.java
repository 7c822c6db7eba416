/*
 * Adapts a platform android.os.LocaleList to LocaleListInterface. Every query, hashCode and
 * toString goes to that list, and unwrap returns it.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListWrapper implements LocaleListInterface {
    public final LocaleList mLocaleList;

    /**
     * The argument is cast to LocaleList, so any other type throws ClassCastException here.
     */
    public LocaleListWrapper(Object obj) {
        this.mLocaleList = (LocaleList) obj;
    }

    @Override
    public final boolean equals(Object obj) {
        LocaleList localeList = this.mLocaleList;
        // Compares obj's unwrapped object with this wrapper's list through ObjectUtils.areEqual.
        // hashCode uses the same list, so the two stay consistent.
        return ObjectUtils.areEqual(((LocaleListInterface) obj).unwrap(), localeList);
    }

    @Override
    public final Locale get(int i) {
        return this.mLocaleList.get(i);
    }

    @Override
    public final int hashCode() {
        return this.mLocaleList.hashCode();
    }

    @Override
    public final boolean isEmpty() {
        return this.mLocaleList.isEmpty();
    }

    @Override
    public final int size() {
        return this.mLocaleList.size();
    }

    @Override
    public final String toLanguageTags() {
        return this.mLocaleList.toLanguageTags();
    }

    @Override
    public final String toString() {
        return this.mLocaleList.toString();
    }

    @Override
    public final Object unwrap() {
        return this.mLocaleList;
    }
}
