/*
 * Holds a list of locales behind LocaleListInterface. On API 24 and later it uses the platform
 * LocaleList; below that it uses an array-backed implementation. Factories build it from Locale
 * arrays or from a comma-separated tag string, and equals, hashCode and toString delegate to the
 * wrapped implementation. PseudoLocaleHelper decides whether two locales are equivalent and keeps
 * the en-XA and ar-XB pseudo-locales apart from real ones.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListCompat {
    /**
     * Returned for null or empty tag strings. It is built through forLocales, so its impl also
     * depends on the API level.
     */
    public static final LocaleListCompat EMPTY = forLocales(new Locale[0]);
    public final LocaleListInterface impl;

    public static final class Api24Impl {
        public static LocaleList create(Locale... localeArr) {
            return new LocaleList(localeArr);
        }

        public static LocaleList getAdjustedDefault() {
            return LocaleList.getAdjustedDefault();
        }

        public static LocaleList getDefault() {
            return LocaleList.getDefault();
        }
    }

    @Override
    public final String toString() {
        return this.impl.toString();
    }

    public LocaleListCompat(LocaleListInterface localeListInterface) {
        this.impl = localeListInterface;
    }

    public static LocaleListCompat forLocales(Locale... localeArr) {
        // android.os.LocaleList exists only from API 24, so older versions keep the locales in an
        // array.
        if (Build.VERSION.SDK_INT >= 24) {
            LocaleList localeList = Api24Impl.create(localeArr);
            return new LocaleListCompat(new LocaleListWrapper(localeList));
        }
        return new LocaleListCompat(new LocaleListArrayImpl(localeArr));
    }

    public static LocaleListCompat forLanguageTags(String str) {
        if (str == null || str.isEmpty()) {
            return EMPTY;
        }
        // A limit of -1 keeps trailing empty parts: "en,fr," splits into three entries, and the
        // last is an empty tag that Locale.forLanguageTag turns into an empty locale.
        String[] split = str.split(",", -1);
        Locale[] localeArr = new Locale[split.length];
        for (int i = 0; i < localeArr.length; i++) {
            localeArr[i] = PseudoLocaleHelper.forLanguageTag(split[i]);
        }
        return forLocales(localeArr);
    }

    @Override
    public final boolean equals(Object obj) {
        // Two lists are equal only when their impls are equal, which keeps equals consistent with
        // hashCode.
        return (obj instanceof LocaleListCompat) && this.impl.equals(((LocaleListCompat) obj).impl);
    }

    @Override
    public final int hashCode() {
        return this.impl.hashCode();
    }

    public static final class PseudoLocaleHelper {
        /**
         * en-XA and ar-XB are Android's pseudo-locales for accented text and right-to-left text.
         */
        public static final Locale[] PSEUDO_LOCALES = {new Locale("en", "XA"), new Locale("ar", "XB")};

        public static Locale forLanguageTag(String str) {
            return Locale.forLanguageTag(str);
        }

        public static boolean isEquivalent(Locale locale, Locale locale2) {
            // Checks run in order: exact match, then same language, then neither side a
            // pseudo-locale, then script or country.
            if (locale.equals(locale2)) {
                return true;
            }
            if (!locale.getLanguage().equals(locale2.getLanguage())) {
                return false;
            }
            // A pseudo-locale on either side matches only on exact equality, so en-XA and en-US
            // are not equivalent even though both are "en".
            for (Locale locale3 : PSEUDO_LOCALES) {
                if (locale3.equals(locale)) {
                    return false;
                }
            }
            Locale[] localeArr = PSEUDO_LOCALES;
            int length = localeArr.length;
            for (int i = 0; i < length; i++) {
                if (localeArr[i].equals(locale2)) {
                    return false;
                }
            }
            // If getScript gives an empty script, a first locale with no country matches any
            // country and otherwise the countries must be equal. If there is a script, only the
            // two scripts are compared.
            String script = LocaleHelper.getScript(locale);
            if (script.isEmpty()) {
                String country = locale.getCountry();
                return country.isEmpty() || country.equals(locale2.getCountry());
            }
            return script.equals(LocaleHelper.getScript(locale2));
        }
    }
}
