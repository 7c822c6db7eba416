/*
 * Mutable holder of a date's timestamps, start and end range, update time and calendar fields.
 */
package com.calvotro.daysmatter.cosmi;

public final class DateRecord extends AbstractValueHolder {

    public long rowId = -1L;

    public long timestamp;
    public long startMillis;
    public long endMillis;
    public long updatedAt;
    public int year;
    public int month;
    public int dayOfMonth;
    public int dayOfWeek;
}
