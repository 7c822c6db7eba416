/*
 * Component that, when initialised, records the device's current UTC offset in minutes and a
 * lower-case language-country tag taken from the default locale.
 */
package com.calvotro.daysmatter.cosmi;

import android.accounts.AccountManager;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class LocaleTimezoneUpdater extends InitializableComponent {
    public String localeTag;
    public long timezoneOffsetMinutes;
    public AccountManager accountManager;
    public Boolean accountState;
    public long accountCheckTime;

    public LocaleTimezoneUpdater(AppController app) {
        super(app);
    }

    @Override // com.calvotro.daysmatter.cosmi.InitializableComponent
    public final boolean doInitialize() {
        Calendar calendar = Calendar.getInstance();
        TimeUnit unit = TimeUnit.MINUTES;
        int zoneOffset = calendar.get(Calendar.ZONE_OFFSET);
        // DST is added to the zone offset so the value matches current local time; UTC+5:30 with
        // no DST gives 19800000 ms, which converts to 330 minutes with any leftover seconds
        // truncated.
        this.timezoneOffsetMinutes = unit.convert(calendar.get(Calendar.DST_OFFSET) + zoneOffset, TimeUnit.MILLISECONDS);
        Locale defaultLocale = Locale.getDefault();
        String language = defaultLocale.getLanguage();
        // Locale.ENGLISH keeps the lowercasing independent of the device's locale rules, giving
        // tags of the form en-us.
        this.localeTag = StringHelper.concat(language.toLowerCase(Locale.ENGLISH), "-", defaultLocale.getCountry().toLowerCase(Locale.ENGLISH));
        return false;
    }
}
