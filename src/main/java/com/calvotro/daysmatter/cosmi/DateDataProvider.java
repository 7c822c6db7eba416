/*
 * Supplies a debug message lazily. The date parts are stored at construction and joined only when
 * invoke runs; for example, 1, 2, 3 gives "getDateData year:1 month:2 dayNumber:3".
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function0;

public final class DateDataProvider implements Function0<Object> {
    public final int dayNumber;
    public final int month;
    public final int year;


    public DateDataProvider(int year, int month, int dayNumber) {
        this.year = year;
        this.month = month;
        this.dayNumber = dayNumber;
    }

    @Override
    public final Object invoke() {
        return "getDateData year:" + this.year + " month:" + this.month + " dayNumber:" + this.dayNumber;
    }
}
