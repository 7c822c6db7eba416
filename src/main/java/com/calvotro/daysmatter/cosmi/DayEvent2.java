/*
 * Declares paired get and set accessors for a day event's content, date, id, textual year and
 * integer year_ce.
 */
package com.calvotro.daysmatter.cosmi;

public interface DayEvent2 {
    String realmGet$content();

    String realmGet$date();

    String realmGet$id();

    String realmGet$year();

    int realmGet$year_ce();

    void realmSet$content(String content);

    void realmSet$date(String date);

    void realmSet$id(String id);

    void realmSet$year(String year);

    void realmSet$year_ce(int yearCe);
}
