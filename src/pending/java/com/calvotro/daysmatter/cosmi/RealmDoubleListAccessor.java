/*
 * Adapts an OsList held in primaryStore to a list of doubles. Every write unboxes the incoming
 * Number with doubleValue, so an Integer 3 is stored as 3.0, and reads cast the stored entry to
 * Double. addValue only validates and stores nothing.
 */
package com.calvotro.daysmatter.cosmi;

import io.realm.internal.OsList;

import java.util.Locale;

public final class RealmDoubleListAccessor extends RealmListAdapter {
    public RealmDoubleListAccessor(BaseRealm baseRealm, OsList osList, Class cls) {
        super(baseRealm, osList, cls);
    }

    @Override
    public final void addItem(Object value) {
        ((OsList) this.primaryStore).OooO0o0(((Number) value).doubleValue());
    }

    @Override
    public final void addValue(Object value) {
        // Null passes without error. A non-Number fails with a message naming its class, so a
        // String reports "actual: java.lang.String".
        if (value == null) {
            return;
        }
        if (!(value instanceof Number)) {
            String format = String.format(Locale.ENGLISH, "Unacceptable value type. Acceptable: %1$s, actual: %2$s .", "java.lang.Number", value.getClass().getName());
            throw new IllegalArgumentException(format);
        }
    }

    @Override
    public final Object getItem(int i) {
        return (Double) ((OsList) this.primaryStore).OooOOo(i);
    }

    @Override
    public final void setItem(int i, Object value) {
        ((OsList) this.primaryStore).OooOo0o(i, ((Number) value).doubleValue());
    }

    @Override
    public final void insertItem(int i, Object value) {
        ((OsList) this.primaryStore).Oooo0oO(i, ((Number) value).doubleValue());
    }
}
