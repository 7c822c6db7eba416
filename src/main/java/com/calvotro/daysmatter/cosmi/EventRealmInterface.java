/*
 * Declares the accessor contract for a Realm-stored event record, using the realmGet$ and
 * realmSet$ naming that Realm's generated proxies follow. Each of the 28 fields has exactly one
 * getter and one matching setter. The fields cover identifiers, category links, timestamps held as
 * longs, repeat and alarm settings, time zone data, trash and star flags, and an alert list.
 * Implementations hold the actual storage; this interface only fixes the names and types.
 */
package com.calvotro.daysmatter.cosmi;

import io.realm.RealmList;

public interface EventRealmInterface {
    String realmGet$categoryId();

    long realmGet$createAt();

    long realmGet$deletedAt();

    long realmGet$dueDate();

    /**
     * The due date also has a string form held apart from the long dueDate; nothing in this
     * interface ties the two values together.
     */
    String realmGet$dueDateString();

    long realmGet$endDate();

    String realmGet$endDateString();

    String realmGet$eventId();

    /**
     * Alerts are kept as a RealmList of plain strings.
     */
    RealmList<String> realmGet$alertList();

    int realmGet$alarmRequestCode();

    int realmGet$buildInCategoryId();

    boolean realmGet$alwaysOnTop();

    boolean realmGet$hasEndDate();

    boolean realmGet$inTrash();

    boolean realmGet$includeDueDate();

    int realmGet$interval();

    boolean realmGet$isAccurateDate();

    boolean realmGet$isCloudData();

    boolean realmGet$isPrecise();

    long realmGet$lastModified();

    boolean realmGet$lunarCalendar();

    String realmGet$name();

    long realmGet$preciseTimeOffset();

    int realmGet$repeatType();

    int realmGet$status();

    String realmGet$timezoneName();

    int realmGet$timezoneOffset();

    boolean realmGet$unStar();

    void realmSet$alarmRequestCode(int i);

    void realmSet$alertList(RealmList<String> realmList);

    void realmSet$alwaysOnTop(boolean z);

    void realmSet$buildInCategoryId(int i);

    void realmSet$categoryId(String str);

    void realmSet$createAt(long j);

    void realmSet$deletedAt(long j);

    void realmSet$dueDate(long j);

    void realmSet$dueDateString(String str);

    void realmSet$endDate(long j);

    void realmSet$endDateString(String str);

    void realmSet$eventId(String str);

    void realmSet$hasEndDate(boolean z);

    void realmSet$inTrash(boolean z);

    void realmSet$includeDueDate(boolean z);

    void realmSet$interval(int i);

    void realmSet$isAccurateDate(boolean z);

    void realmSet$isCloudData(boolean z);

    void realmSet$isPrecise(boolean z);

    void realmSet$lastModified(long j);

    void realmSet$lunarCalendar(boolean z);

    void realmSet$name(String str);

    void realmSet$preciseTimeOffset(long j);

    void realmSet$repeatType(int i);

    void realmSet$status(int i);

    void realmSet$timezoneName(String str);

    void realmSet$timezoneOffset(int i);

    void realmSet$unStar(boolean z);
}
