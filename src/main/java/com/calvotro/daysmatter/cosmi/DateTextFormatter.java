/*
 * Produces the text that a template element shows for one item, picked by a string key.
 * getDisplayText reads the item's createdAt, updatedAt, flags and precise time, and builds
 * calendars for now, the creation moment and an optional update moment. It maps the key to an
 * index in one switch and builds the text in a second. Many keys split a date into single
 * characters or choose singular, plural, archived or lunar variants from the item's fields.
 * getInstance and getCache lazily create one shared DateTextFormatter and one shared
 * SingletonCache with double-checked locking; getDisplayText is static and uses neither.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.text.format.DateFormat;

import com.calvotro.daysmatter.cosmi.models.PreciseTime;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class DateTextFormatter extends ElementViewBuilder<ItemData, SingletonCache> {
    /**
     * volatile is what makes the double-checked locking in getInstance work: without it another
     * thread could see a non-null reference before the constructor's writes are visible.
     */
    public static volatile DateTextFormatter instance;

    public static DateTextFormatter getInstance() {
        // The unlocked check keeps later calls lock-free; the second check inside the lock stops
        // two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (DateTextFormatter.class) {
                if (instance == null) {
                    instance = new DateTextFormatter();
                }
            }
        }
        return instance;
    }

    // Resolves a template text key to the text shown for the given item.
    public static String getDisplayText(Context context, String key, ItemData item) {
        // now is the current moment and created is the item's createdAt. updated is the updatedAt
        // and stays null when updatedAt is 0. All three use the device's default time zone.
        Calendar now = Calendar.getInstance();
        Calendar created = Calendar.getInstance();
        Calendar updated = null;
        boolean hasUpdated = false;
        // hasUpdated is true exactly when updated is set, so branches that test hasUpdated can call
        // updated.getTime() directly.
        if (item.updatedAt != 0) {
            updated = Calendar.getInstance();
            updated.setTimeInMillis(item.updatedAt);
            hasUpdated = true;
        }
        // created is set even when createdAt is 0, and then holds the epoch moment shown in the
        // local time zone.
        created.setTimeInMillis(item.createdAt);
        // time may be null; the precise hour, minute, second and day keys then return null rather
        // than throwing.
        PreciseTime time = item.preciseTime;
        // Only the multi-line date key assigns this formatter.
        SimpleDateFormat simpleDateFormat = null;
        int keyIndex = -1;
        // The key is first mapped to an index, then the index to text, so a new key needs an entry
        // in both switches. An unknown key leaves keyIndex at -1 and yields null, while a null key throws
        // NullPointerException.
        switch (key) {
            case "text.app.name":
                keyIndex = 0;
                break;
            case "text.duedate_prefix_slash_en":
                keyIndex = 1;
                break;
            case "text.duedate_local":
                keyIndex = 2;
                break;
            case "text.duedate.year_4-1":
                keyIndex = 3;
                break;
            case "text.duedate.year_4-2":
                keyIndex = 4;
                break;
            case "text.duedate.year_4-3":
                keyIndex = 5;
                break;
            case "text.duedate.year_4-4":
                keyIndex = 6;
                break;
            case "text.duedate_dash_en_uppercase":
                keyIndex = 7;
                break;
            case "text.precise.hours":
                keyIndex = 8;
                break;
            case "img.text.countdown":
                keyIndex = 9;
                break;
            case "text.enddate.wavyline":
                keyIndex = 10;
                break;
            case "text.date.today_month_day":
                keyIndex = 11;
                break;
            case "text.startdate_dash_en":
                keyIndex = 12;
                break;
            case "text.location":
                keyIndex = 13;
                break;
            case "text.countdown":
                keyIndex = 14;
                break;
            case "text.days_uppercase":
                keyIndex = 15;
                break;
            case "text.days":
                keyIndex = 16;
                break;
            case "text.name":
                keyIndex = 17;
                break;
            case "text.note":
                keyIndex = 18;
                break;
            case "text.date.title":
                keyIndex = 19;
                break;
            case "text.dot":
                keyIndex = 20;
                break;
            case "text.min":
                keyIndex = 21;
                break;
            case "text.sec":
                keyIndex = 22;
                break;
            case "text.today.year_4-1":
                keyIndex = 23;
                break;
            case "text.today.year_4-2":
                keyIndex = 24;
                break;
            case "text.today.year_4-3":
                keyIndex = 25;
                break;
            case "text.today.year_4-4":
                keyIndex = 26;
                break;
            case "text.duedate.prefix_en_uppercase_space":
                keyIndex = 27;
                break;
            case "text.date.to":
                keyIndex = 28;
                break;
            case "text.today.en":
                keyIndex = 29;
                break;
            case "text.today_cn":
                keyIndex = 30;
                break;
            case "text.name.suffix":
                keyIndex = 31;
                break;
            case "text.days_uppercase_space":
                keyIndex = 32;
                break;
            case "text.today.month_2-1":
                keyIndex = 33;
                break;
            case "text.today.month_2-2":
                keyIndex = 34;
                break;
            case "text.enddate_dot":
                keyIndex = 35;
                break;
            case "text.duedate":
                keyIndex = 36;
                break;
            case "text.date.today.slash":
                keyIndex = 37;
                break;
            case "text.name_suffix":
                keyIndex = 38;
                break;
            case "text.precise.min":
                keyIndex = 39;
                break;
            case "text.precise.sec":
                keyIndex = 40;
                break;
            case "text.app_name_cn":
                keyIndex = 41;
                break;
            case "text.days_uppercase_exclamation":
                keyIndex = 42;
                break;
            case "text.today.day_2-1":
                keyIndex = 43;
                break;
            case "text.today.day_2-2":
                keyIndex = 44;
                break;
            case "text.startdate.title":
                keyIndex = 45;
                break;
            case "text.colon":
                keyIndex = 46;
                break;
            case "text.comma":
                keyIndex = 47;
                break;
            case "text.hours":
                keyIndex = 48;
                break;
            case "text.date.today.en":
                keyIndex = 49;
                break;
            case "text.date.today_dot":
                keyIndex = 50;
                break;
            case "text.duedate.year":
                keyIndex = 51;
                break;
            case "text.duedate_dash_en":
                keyIndex = 52;
                break;
            case "text.today.en.uppercase":
                keyIndex = 53;
                break;
            case "text.date.today_dot2":
                keyIndex = 54;
                break;
            case "text.date.today_year":
                keyIndex = 55;
                break;
            case "text.duedate.month.day.week_newline":
                keyIndex = 56;
                break;
            case "text.precise.days":
                keyIndex = 57;
                break;
            case "text.duedate.week_en":
                keyIndex = 58;
                break;
            case "text.duedate.month.dot.day":
                keyIndex = 59;
                break;
            case "text.duedate_dash_en_prefix":
                keyIndex = 60;
                break;
            case "text.date.from":
                keyIndex = 61;
                break;
            case "text.duedate.prefix":
                keyIndex = 62;
                break;
            case "text.duedate.day_2-1":
                keyIndex = 63;
                break;
            case "text.duedate.day_2-2":
                keyIndex = 64;
                break;
            case "text.enddate.title":
                keyIndex = 65;
                break;
            case "text.duedate_dot_en":
                keyIndex = 66;
                break;
            case "text.enddate_dash_en":
                keyIndex = 67;
                break;
            case "text.duedate.month_2-1":
                keyIndex = 68;
                break;
            case "text.duedate.month_2-2":
                keyIndex = 69;
                break;
            default:
                break;
        }
        // Several cases return null when the item lacks the needed field, such as an update date
        // or a precise time, so callers get null as well as empty strings.
        switch (keyIndex) {
            case 0:
                return "Days Matter";
            case 1:
                // Pinned items show item.date as stored. Otherwise an item with an update date
                // shows created, " ~ ", updated in the full date format with English names, and
                // one without shows the archived or normal note label, " : ", then the created
                // date.
                if (item.pinned) {
                    return item.date;
                }
                // hasUpdated is tested before archived, so an archived item with an update date
                // still shows the range, not the archived label.
                if (hasUpdated) {
                    return TextJoiner.concat3(new SimpleDateFormat(context.getString(R.string.full_date_format), Locale.ENGLISH).format(created.getTime()), " ~ ", new SimpleDateFormat(context.getString(R.string.full_date_format), Locale.ENGLISH).format(updated.getTime()));
                } else if (item.archived) {
                    return context.getString(R.string.dday_archived_note_short) + " : " + new SimpleDateFormat(context.getString(R.string.full_date_format), Locale.ENGLISH).format(created.getTime());
                } else {
                    return context.getString(R.string.dday_note_short) + " : " + new SimpleDateFormat(context.getString(R.string.full_date_format), Locale.ENGLISH).format(created.getTime());
                }
            case 2:
                // Only a Chinese-locale device gets formatted text here; other locales and pinned
                // items get item.date. This variant uses the device locale and a plain space after
                // the label instead of " : ".
                if (item.pinned || !DateCardHelper.isChineseLocale(context)) {
                    return item.date;
                }
                if (hasUpdated) {
                    return TextJoiner.concat3(new SimpleDateFormat(context.getString(R.string.full_date_format_jp), Locale.getDefault()).format(created.getTime()), " ~ ", new SimpleDateFormat(context.getString(R.string.full_date_format_jp), Locale.getDefault()).format(updated.getTime()));
                } else if (item.archived) {
                    return context.getString(R.string.dday_archived_note_short) + " " + new SimpleDateFormat(context.getString(R.string.full_date_format_jp), Locale.getDefault()).format(created.getTime());
                } else {
                    return context.getString(R.string.dday_note_short) + " " + new SimpleDateFormat(context.getString(R.string.full_date_format_jp), Locale.getDefault()).format(created.getTime());
                }
            case 3:
                // Cases 3 to 6 each return one character of the created year, so 2024 gives "2",
                // "0", "2", "4" for the four keys.
                return DateFormat.format("yyyy", created).toString().substring(0, 1);
            case 4:
                return DateFormat.format("yyyy", created).toString().substring(1, 2);
            case 5:
                return DateFormat.format("yyyy", created).toString().substring(2, 3);
            case 6:
                // If the formatted year has fewer than four characters, substring throws, and this
                // key turns that into an empty string.
                try {
                    return DateFormat.format("yyyy", created).toString().substring(3, 4);
                } catch (Exception e) {
                    return "";
                }
            case 7:
                // Pinned items show the LunarCalendar text for the creation date. Otherwise the
                // English short month-day text is upper-cased, and an item with an update date
                // shows both ends around " ~ ".
                if (item.pinned) {
                    return new LunarCalendar(created).toString();
                }
                if (hasUpdated) {
                    return TextJoiner.concat3(new SimpleDateFormat(context.getString(R.string.short_month_day_format), Locale.ENGLISH).format(created.getTime()), " ~ ", new SimpleDateFormat(context.getString(R.string.short_month_day_format), Locale.ENGLISH).format(updated.getTime())).toUpperCase();
                }
                return new SimpleDateFormat(context.getString(R.string.short_month_day_format), Locale.ENGLISH).format(created.getTime()).toUpperCase();
            case 8:
                // The hour comes from the precise time; an item without one gets null.
                if (time != null) {
                    return String.valueOf(time.getHour());
                }
                return null;
            case 9:
            // Both the image and text countdown keys return item.color as a decimal string, e.g.
            // 12 gives "12".
            case 14:
                return String.valueOf(item.color);
            case 10:
                return "~";
            case 11:
                // The separator is a halfwidth middle dot, so a current date of 5 March gives
                // "03･05".
                return DateFormat.format("MM･dd", now).toString();
            case 12:
                if (item.pinned) {
                    return new LunarCalendar(created).toString();
                }
                return new SimpleDateFormat(context.getString(R.string.short_month_day_format), Locale.ENGLISH).format(created.getTime());
            case 13:
                return item.location;
            case 15:
                // Only a value of exactly 1 is singular; 0, negatives and larger values all give
                // "DAYS". The spaced and exclamation variants follow the same rule.
                if (item.color == 1) {
                    return "DAY";
                }
                return "DAYS";
            case 16:
                return "days";
            case 17:
                return item.name;
            case 18:
                return item.note;
            case 19:
                // The title appears only for single-date items; an item with an update date gets
                // an empty string, so the label disappears.
                if (hasUpdated) {
                    return "";
                }
                if (item.archived) {
                    return context.getString(R.string.dday_archived_note_short);
                }
                return context.getString(R.string.dday_note_short);
            case 20:
                return ".";
            case 21:
                return "min";
            case 22:
                return "sec";
            case 23:
                // Cases 23 to 26 split the current year the same way cases 3 to 6 split the
                // created year.
                return DateFormat.format("yyyy", now).toString().substring(0, 1);
            case 24:
                return DateFormat.format("yyyy", now).toString().substring(1, 2);
            case 25:
                return DateFormat.format("yyyy", now).toString().substring(2, 3);
            case 26:
                try {
                    return DateFormat.format("yyyy", now).toString().substring(3, 4);
                } catch (Exception e) {
                    return "";
                }
            case 27:
                // updated != null is the same test as hasUpdated. Items with an update date get
                // the spaced day word; others get "S I N C E" when archived and "T I L L"
                // otherwise.
                if (updated != null) {
                    if (item.color == 1) {
                        return "D A Y";
                    }
                    return "D A Y S";
                }
                return item.archived ? "S I N C E" : "T I L L";
            case 28:
                if (updated != null) {
                    // MessageFormat fills the resource's placeholders with the text DateUtils2
                    // returns for the update date, called with argument 2 and the pinned flag.
                    return MessageFormat.format(context.getString(R.string.day_page_to_date_hint_fmt), DateUtils2.Companion.formatDate(context, updated, 2, item.pinned));
                }
                return null;
            case 29:
                return "Today";
            case 30:
                return context.getString(R.string.today_cn);
            case 31:
                return item.subtitle;
            case 32:
                if (item.color == 1) {
                    return "D A Y";
                }
                return "D A Y S";
            case 33:
                // MM is always two digits, so both substrings are in range: September gives "0"
                // and "9".
                return DateFormat.format("MM", now).toString().substring(0, 1);
            case 34:
                return DateFormat.format("MM", now).toString().substring(1, 2);
            case 35:
                // Only items with an update date have an end date here; pinned ones go through
                // DateUtils2 with argument 2, others use dotted numbers such as "2024･04･01".
                if (updated != null) {
                    if (item.pinned) {
                        return DateUtils2.Companion.formatDate(context, updated, 2, item.pinned);
                    }
                    return DateFormat.format("yyyy･MM･dd", updated).toString();
                }
                return null;
            case 36:
                // The created date with the weekday name from the device locale, such as
                // "2024-03-05 Tuesday" in English, is shown only for an unpinned item without an
                // update date; all others fall back to item.date.
                if (updated == null && !item.pinned) {
                    return DateFormat.format("yyyy-MM-dd EEEE", created).toString();
                }
                return item.date;
            case 37:
                return DateFormat.format("yyyy / MM / dd", now).toString();
            case 38:
                // Java string concatenation turns a null name or subtitle into the text "null".
                return item.name + item.subtitle;
            case 39:
                if (time != null) {
                    return String.valueOf(time.getMinute());
                }
                return null;
            case 40:
                if (time != null) {
                    return String.valueOf(time.getSecond());
                }
                return null;
            case 41:
                return context.getString(2131886132);
            case 42:
                if (item.color == 1) {
                    return "DAY!";
                }
                return "DAYS!";
            case 43:
                // dd is always two digits: the 7th gives "0" and "7".
                return DateFormat.format("dd", now).toString().substring(0, 1);
            case 44:
                return DateFormat.format("dd", now).toString().substring(1, 2);
            case 45:
                // Items with an update date and archived items both get the archived label; only
                // active items without an update date get the normal one.
                if (updated != null) {
                    return context.getString(R.string.dday_archived_note_short);
                }
                if (item.archived) {
                    return context.getString(R.string.dday_archived_note_short);
                }
                return context.getString(R.string.dday_note_short);
            case 46:
                return ":";
            case 47:
                return ",";
            case 48:
                return "hours";
            case 49:
                // English month name with a slash before the year, e.g. "March 05/2024".
                return new SimpleDateFormat("MMMM dd/yyyy", Locale.ENGLISH).format(now.getTime());
            case 50:
                // Spaced halfwidth middle dots, e.g. "2024 ･ 03 ･ 05".
                return DateFormat.format("yyyy \uFF65 MM \uFF65 dd", now).toString();
            case 51:
                return DateFormat.format("yyyy", created).toString();
            case 52:
                // Same branches as the uppercase dash key, but the text keeps the case the format
                // produces.
                if (item.pinned) {
                    return new LunarCalendar(created).toString();
                }
                if (hasUpdated) {
                    return TextJoiner.concat3(new SimpleDateFormat(context.getString(R.string.short_month_day_format), Locale.ENGLISH).format(created.getTime()), " ~ ", new SimpleDateFormat(context.getString(R.string.short_month_day_format), Locale.ENGLISH).format(updated.getTime()));
                }
                return new SimpleDateFormat(context.getString(R.string.short_month_day_format), Locale.ENGLISH).format(created.getTime());
            case 53:
                return "TODAY";
            case 54:
                return DateFormat.format("yyyy.MM.dd", now).toString();
            case 55:
                return DateFormat.format("yyyy", now).toString();
            case 56:
                // Items with an update date get null. Otherwise the pattern puts month, a dot, day
                // and the abbreviated English weekday with a period on separate lines: 5 March
                // 2024 gives "03\n･\n05\nTue.". For pinned items the lunar month and day names
                // take the place of MM and dd.
                if (hasUpdated) {
                    return null;
                }
                if (item.pinned) {
                    LunarCalendar lunarCalendar = new LunarCalendar(created);
                    simpleDateFormat = new SimpleDateFormat(lunarCalendar.getMonthName() + "\n･\n" + LunarCalendar.getDayName(lunarCalendar.day) + "\n EE.", Locale.ENGLISH);
                } else {
                    simpleDateFormat = new SimpleDateFormat("MM\n･\ndd\nEE.", Locale.ENGLISH);
                }
                return simpleDateFormat.format(created.getTime());
            case 57:
                // getDate of the precise time, or null when the item has none.
                if (time != null) {
                    return String.valueOf(time.getDate());
                }
                return null;
            case 58:
                // The weekday of the created date, e.g. "Tue", is returned only for items with an
                // update date.
                if (updated != null) {
                    return new SimpleDateFormat("EE", Locale.ENGLISH).format(created.getTime());
                }
                return null;
            case 59:
                if (updated != null) {
                    // DateUtils2 formats the created date with argument 10 and the pinned flag,
                    // only for items with an update date.
                    return DateUtils2.Companion.formatDate(context, created, 10, item.pinned);
                }
                return null;
            case 60:
                // Same branches as the English slash key, but with the short month-day format
                // instead of the full date format.
                if (item.pinned) {
                    return item.date;
                }
                if (hasUpdated) {
                    return TextJoiner.concat3(new SimpleDateFormat(context.getString(R.string.short_month_day_format), Locale.ENGLISH).format(created.getTime()), " ~ ", new SimpleDateFormat(context.getString(R.string.short_month_day_format), Locale.ENGLISH).format(updated.getTime()));
                } else if (item.archived) {
                    return context.getString(R.string.dday_archived_note_short) + " : " + new SimpleDateFormat(context.getString(R.string.short_month_day_format), Locale.ENGLISH).format(created.getTime());
                } else {
                    return context.getString(R.string.dday_note_short) + " : " + new SimpleDateFormat(context.getString(R.string.short_month_day_format), Locale.ENGLISH).format(created.getTime());
                }
            case 61:
                // Pinned items go through DateUtils2 with argument 2; others use the same full
                // weekday format as the plain due date key.
                if (item.pinned) {
                    return DateUtils2.Companion.formatDate(context, created, 2, item.pinned);
                }
                return DateFormat.format("yyyy-MM-dd EEEE", created).toString();
            case 62:
                return item.date;
            case 63:
                return DateFormat.format("dd", created).toString().substring(0, 1);
            case 64:
                return DateFormat.format("dd", created).toString().substring(1, 2);
            case 65:
                return context.getString(2131886777);
            case 66:
                // Dotted numeric dates, e.g. "2024.03.05 ~ 2024.04.01" for an item with an update
                // date; pinned items get lunar text.
                if (item.pinned) {
                    return new LunarCalendar(created).toString();
                }
                if (hasUpdated) {
                    return TextJoiner.concat3(new SimpleDateFormat("yyyy.MM.dd", Locale.ENGLISH).format(created.getTime()), " ~ ", new SimpleDateFormat("yyyy.MM.dd", Locale.ENGLISH).format(updated.getTime())).toUpperCase();
                }
                return new SimpleDateFormat("yyyy.MM.dd", Locale.ENGLISH).format(created.getTime()).toUpperCase();
            case 67:
                // The end date exists only when updatedAt is set; pinned items show it as
                // LunarCalendar text.
                if (updated == null) {
                    return null;
                }
                if (item.pinned) {
                    return new LunarCalendar(updated).toString();
                }
                return new SimpleDateFormat(context.getString(R.string.short_month_day_format), Locale.ENGLISH).format(updated.getTime());
            case 68:
                // Created month digits, e.g. November gives "1" and "1".
                return DateFormat.format("MM", created).toString().substring(0, 1);
            case 69:
                return DateFormat.format("MM", created).toString().substring(1, 2);
            // Reached only for keyIndex -1, that is, keys the first switch does not list.
            default:
                return null;
        }
    }

    /**
     * Uses the same double-checked pattern, but the shared object lives in
     * SingletonCache.instance, so any code that sets that field decides what every caller gets.
     */
    public static SingletonCache getCache() {
        if (SingletonCache.instance == null) {
            synchronized (SingletonCache.class) {
                if (SingletonCache.instance == null) {
                    SingletonCache.instance = new SingletonCache();
                }
            }
        }
        return SingletonCache.instance;
    }
}
