/*
 * Turns stored events into display cards and keeps the home-screen widgets in step with them.
 * Realm rows pass through fillFromRealm into DateCardItem objects, where advanceRepeatDate rolls a
 * repeating start date forward by whole intervals. buildRepeatCards then expands one item into
 * pages of BigDateModel cards through buildDayModel/buildDaysModel for day offsets and
 * buildMilestoneModel/buildYearModel for anniversaries. applySortOrder orders lists according to a
 * preference. refreshAllWidgets and refreshListAndGridWidgets look up every placed widget id per
 * provider class and re-render it. migrateOldDatabase copies a legacy SQLite database into Realm
 * at most once, then re-keys categories and events with UUIDs.
 */
package com.calvotro.daysmatter.cosmi;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteClosable;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;

import com.calvotro.daysmatter.cosmi.dao.DataBaseHelper;
import com.calvotro.daysmatter.cosmi.models.BackgroundImageModel;
import com.calvotro.daysmatter.cosmi.models.BigDateModel;
import com.calvotro.daysmatter.cosmi.models.DateCardItem;
import com.calvotro.daysmatter.cosmi.models.DateCateModel;
import com.calvotro.daysmatter.cosmi.models.DateContentModel;
import com.calvotro.daysmatter.cosmi.models.PreciseTime;
import com.calvotro.daysmatter.cosmi.models.RealmBackgroundImageModel;
import com.calvotro.daysmatter.cosmi.models.RealmDateCateModel;
import com.calvotro.daysmatter.cosmi.models.RealmDateContentModel;
import com.calvotro.daysmatter.cosmi.models.SelectableDateCardItem;
import com.calvotro.daysmatter.cosmi.models.recycler_items.CategoryItem;
import com.calvotro.daysmatter.cosmi.ui.widget.GridEventWidget;
import com.calvotro.daysmatter.cosmi.ui.widget.ListEvent2x2Widget;
import com.calvotro.daysmatter.cosmi.ui.widget.ListEvent4x2Widget;
import com.calvotro.daysmatter.cosmi.ui.widget.ListEvent4x4Widget;
import com.calvotro.daysmatter.cosmi.ui.widget.ListEventWidget;
import com.calvotro.daysmatter.cosmi.ui.widget.SingleEvent4x2Widget;
import com.calvotro.daysmatter.cosmi.ui.widget.SingleEvent4x4Widget;
import com.calvotro.daysmatter.cosmi.ui.widget.SingleEventBigWidget;
import com.calvotro.daysmatter.cosmi.ui.widget.SingleEventFlatWidget;
import com.calvotro.daysmatter.cosmi.ui.widget.SingleEventMiddleWidget;
import com.calvotro.daysmatter.cosmi.ui.widget.SingleEventSmallWidget;

import io.realm.Realm;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * 事件数据处理与辅助工具类
 * <p>
 * 职责：事件列表排序 / 日卡片构建 / 日期计算 /
 * 事件 DateCardItem 转换 / 卡片数据填充 / 小部件刷新 / 旧数据库迁移
 */
public final class DateEventHelper {

    /**
     * Application context captured by the constructor; formatDateText and formatDueText use it so
     * an instance never holds on to an Activity.
     */
    public final Context appContext;

    public DateEventHelper(Context context) {
        // getApplicationContext is stored instead of the passed context, so a helper kept in a
        // static field does not keep a screen alive.
        this.appContext = context.getApplicationContext();
        PreferenceManager.getDefaultSharedPreferences(context);
    }

    // ==========================================
    // 日卡片构建
    // ==========================================
    @SuppressWarnings("IfCanBeSwitch")
    public static ArrayList buildRepeatCards(Context context, DateCardItem event, int page) {
        // Builds one page of cards for an event in one of three ways. Repeating events (repeatType
        // != 0) walk 20 occurrences and add countdown cards before each one. Otherwise the sign of
        // daysToStart selects between the branch headed "未到目标日" and the "reached date" branch,
        // which add the target card plus 100-day steps and yearly milestones. It returns an empty
        // list when the title is null. It returns null when a lunar occurrence runs past the
        // supported year range.
        String eventId = event.getEventId();
        String title = event.getEventName();
        int repeatInterval = event.getRepeatInterval();
        boolean isLunar = event.isLunarCalendar();
        boolean
            precise =
            event.isPrecise();
        boolean includeDueDate = event.isIncludeDueDate();
        String colorId = event.getColorId();
        String iconId = event.getIconId();

        ArrayList cards = new ArrayList<>();
        // A null title stops the method before any date is read, so callers get an empty list, not
        // null.
        if (title == null) {
            return cards;
        }

        Calendar startDate = event.getRepeatedDueDateCalendar();
        Calendar endCal = event.getEndDateOrNull();
        int repeatType = event.getRepeatType();
        long daysToStart;

        Calendar now = Calendar.getInstance();
        // startCal is a copy, so the one-day shift below never moves startDate, which the
        // repeating branch and the countdown cards still use.
        Calendar startCal = (Calendar) startDate.clone();
        // With includeDueDate the span is counted from the day before the due date, so the due day
        // itself is day 1. Example: due 10 June gives startCal 9 June, and its +100 card falls on
        // 17 September.
        if (includeDueDate) {
            startCal.add(Calendar.DAY_OF_MONTH, -1);
        }
        // daysToStart is signed. Its sign selects the branch below, and its absolute value is the
        // count shown on the end-date chip and on the countdown cards of the last branch.
        daysToStart = DateUtils2.daysBetweenCalendars(now, startCal);

        if (repeatType != 0) {
            // 重复事件
            final int numOfDay = 20;
            // Page p covers occurrence indexes p*20 to p*20+19. For example, page 1 starts at the
            // 21st occurrence (index 20).
            int start = page * numOfDay;
            int end = start + numOfDay;
            for (int i = start; i < end; i++) {
                // Each occurrence is recomputed from startDate with its own index, not stepped
                // from the previous one. A null (lunar year limit) abandons the whole page and
                // returns null rather than a partial list.
                Calendar cal = advanceRepeatDate(startDate, repeatType, repeatInterval, i, isLunar);
                if (cal == null) {
                    return null;
                } else {
                    Calendar compareCal;
                    // The gap is measured from today for the first occurrence and from the
                    // previous occurrence otherwise. Countdown cards therefore appear only when
                    // they fit between two occurrences.
                    if (i == 0) {
                        compareCal = now;
                    } else {
                        compareCal =
                            advanceRepeatDate(startDate, repeatType, repeatInterval, i - 1,
                                              isLunar);
                    }
                    long daysToNext = DateUtils2.daysBetweenCalendars(compareCal, cal);
                    // The thresholds are tested independently and in descending order, so the
                    // cards stay chronological. Example: a gap of 120 days yields -100, -50, -30,
                    // -10 and the occurrence card. A monthly gap of about 30 yields -30, -10 and
                    // 0. A weekly gap of 7 yields only the occurrence card.
                    if (Math.abs(daysToNext) >= 100) {
                        cards.add(buildDayModel(context, event, cal, -100));
                    }
                    if (Math.abs(daysToNext) >= 50) {
                        cards.add(buildDayModel(context, event, cal, -50));
                    }
                    if (Math.abs(daysToNext) >= 30) {
                        cards.add(buildDayModel(context, event, cal, -30));
                    }
                    if (Math.abs(daysToNext) >= 10) {
                        cards.add(buildDayModel(context, event, cal, -10));
                    }
                    cards.add(buildDayModel(context, event, cal, 0));
                }
            }
        } else if (daysToStart > 0) {
            // 未到目标日
            final int numOfDay = 20;
            int start = page * numOfDay;
            int end = start + numOfDay;

            // Only the first page starts with the card for the target day itself.
            if (page == 0) {
                cards.add(buildDayModel(context, event, startDate, 0));
            }

            // 结束日未到时，替换为距结束日的卡片
            if (endCal != null) {
                // When an end date is set and this count is positive, the target card is cleared
                // and replaced by one chip. The chip states the length of the span from startCal
                // to the end date and carries |daysToStart| as its count.
                if (DateUtils2.daysBetweenCalendars(now, endCal) > 0) {
                    cards.clear();
                    @SuppressWarnings("deprecation") StateListDrawable
                        bgDrawable =
                        AppearanceDrawables.INSTANCE.getLightCardDrawable(colorId, false);
                    long days = DateUtils2.daysBetweenCalendars(startCal, endCal);

                    String
                        eventContent =
                        MessageFormat.format(context.getString(R.string.message_long_way2),
                                             Math.abs(days));
                    BigDateModel
                        chip =
                        new BigDateModel(eventId, title, eventContent, startCal,
                                         (int) Math.abs(daysToStart), true, true, isLunar,
                                         precise, 0, bgDrawable, colorId, iconId);
                    cards.add(chip);
                }
            }

            // daysToEnd is the span from startCal to the end date, and -1 means there is no end
            // date. Once the running milestone offset passes the span, the loop stops, so no card
            // lies beyond the end.
            final int MAX_ANNIVERSARY_DAYS = 10;
            long daysToEnd = -1;
            if (endCal != null) {
                daysToEnd = Math.abs(DateUtils2.daysBetweenCalendars(startCal, endCal));
            }

            // 0 day 已在顶上
            int daysAfter = 0;
            for (int i = start; i < end; i++) {
                if (i == 0) {
                    continue;
                }

                if (i <= MAX_ANNIVERSARY_DAYS) {
                    daysAfter += 100;
                    if (daysToEnd != -1 && daysAfter > daysToEnd) {
                        break;
                    }
                    cards.add(buildDayModel(context, event, startCal, daysAfter));
                    BigDateModel daysLabelModel = null;
                    if (i == 3) {
                        daysLabelModel = buildMilestoneModel(context, event, 1);
                    } else if (i == 7) {
                        daysLabelModel = buildMilestoneModel(context, event, 2);
                    }
                    if (daysLabelModel != null) {
                        cards.add(daysLabelModel);
                    }
                } else {
                    // In the yearly range daysAfter grows by 365 only so it can be compared with
                    // the end-date span. The card itself comes from buildMilestoneModel and may be
                    // null for lunar years at the limit, in which case it is skipped.
                    daysAfter += 365;
                    if (daysToEnd != -1 && daysAfter > daysToEnd) {
                        break;
                    }
                    BigDateModel model = buildMilestoneModel(context, event, i - 8);
                    if (model != null) {
                        cards.add(model);
                    }
                }
            }
        } else {
            // reached date
            long daysAfter = page == 0 ? Math.abs(daysToStart) : 0;
            if (daysAfter >= 100) {
                cards.add(buildDayModel(context, event, startDate, -100));
            }
            if (daysAfter >= 50) {
                cards.add(buildDayModel(context, event, startDate, -50));
            }
            if (daysAfter >= 30) {
                cards.add(buildDayModel(context, event, startDate, -30));
            }
            if (daysAfter >= 10) {
                cards.add(buildDayModel(context, event, startDate, -10));
            }
            if (page == 0) {
                cards.add(buildDayModel(context, event, startDate, 0));
            }

            // 结束日已过，不显示往后的日子
            if (endCal != null) {
                // When this count is negative, the page ends after the target card with no
                // milestones. Later pages then return an empty list.
                if (DateUtils2.daysBetweenCalendars(now, endCal) < 0) {
                    return cards;
                }
            }

            final int numOfDay = 20;
            int start = page * numOfDay;
            int end = start + numOfDay;

            // Same milestone layout as the upcoming branch: j counts 100-day steps from startCal,
            // and indexes above 10 map to anniversary i-8. Here no end-date cap applies.
            for (int i = start, j = 0; i < end; i++) {
                if (i == 0) {
                    continue;
                }

                if (i <= 10) {
                    j += 100;
                    cards.add(buildDayModel(context, event, startCal, j));
                    BigDateModel daysLabelModel = null;
                    if (i == 3) {
                        daysLabelModel = buildMilestoneModel(context, event, 1);
                    } else if (i == 7) {
                        daysLabelModel = buildMilestoneModel(context, event, 2);
                    }
                    if (daysLabelModel != null) {
                        cards.add(daysLabelModel);
                    }
                } else {
                    BigDateModel model = buildMilestoneModel(context, event, i - 8);
                    if (model != null) {
                        cards.add(model);
                    }
                }
            }
        }
        return cards;
    }

    /**
     * Builds a card for the date datum + daysOffset and chooses its text and colours from two
     * values: the signed count days from now to that date, and the sign of daysOffset.
     * isGeneratedName decides whether the content string embeds the event name or whether a
     * separate generated name is built. includeDueDate chooses between message variants that count
     * the due day itself and ones that do not.
     */
    public static BigDateModel buildDaysModel(Context context, String eventId, String eventName,
                                              Calendar datum, Calendar now, int daysOffset,
                                              boolean isLunar, boolean isPrecise,
                                              boolean isGeneratedName, boolean includeDueDate,
                                              String colorId, String iconId) {

        String content;
        String generatedName;
        boolean removeColor;
        boolean isHighlighted;

        // The clone keeps the caller's datum unchanged. DAY_OF_YEAR addition carries across month
        // and year ends. Example: 1 January + 100 gives 11 April in a non-leap year.
        Calendar cal = (Calendar) datum.clone();
        cal.add(Calendar.DAY_OF_YEAR, daysOffset);
        // days is signed and decides the branches below. Only its absolute value reaches the
        // model, so direction is carried by removeColor and isHighlighted.
        int days = (int) DateUtils2.daysBetweenCalendars(now, cal);

        if (days <= 0) {
            // A positive offset with days <= 0 gives an "after N days" milestone. Its text uses
            // daysOffset, not days.
            if (daysOffset > 0) {
                if (!isGeneratedName) {
                    if (includeDueDate) {
                        content = MessageFormat.format(context.getString(R.string.message_af_days2),
                                                       String.valueOf(daysOffset));
                        generatedName =
                            MessageFormat.format(
                                context.getString(R.string.message_af_days_event_name),
                                eventName, String.valueOf(daysOffset));
                    } else {
                        content = MessageFormat.format(context.getString(R.string.message_af_days),
                                                       String.valueOf(daysOffset));
                        generatedName =
                            MessageFormat
                                .format(context.getString(R.string.message_af_days_noself_event_name), eventName,
                                        String.valueOf(daysOffset));
                    }
                } else {
                    if (includeDueDate) {
                        content = MessageFormat.format(context.getString(R.string.message_af_days_event_name),
                                                       eventName,
                                                       String.valueOf(daysOffset));
                    } else {
                        content =
                            MessageFormat
                                .format(context.getString(R.string.message_af_days_noself_event_name), eventName,
                                        String.valueOf(daysOffset));
                    }
                    generatedName = eventName;
                }
                removeColor = false;
                isHighlighted = false;
            } else if (daysOffset == 0) {
                if (eventName != null) {
                    if (days == 0) {
                        if (isGeneratedName) {
                            content = MessageFormat.format(context.getString(R.string.message_today_precise),
                                                           eventName,
                                                           String.valueOf(Math.abs(daysOffset)));
                        } else {
                            content = MessageFormat.format(context.getString(R.string.message_today_no_days),
                                                           eventName);
                        }
                    } else {
                        if (isGeneratedName) {
                            content = MessageFormat.format(context.getString(R.string.message_long_day_no_days),
                                                           eventName);
                        } else {
                            content = MessageFormat.format(context.getString(R.string.message_long_day),
                                                           eventName);
                        }
                    }
                    generatedName = eventName;
                    removeColor = false;
                    isHighlighted = true;
                } else {
                    generatedName = eventName;
                    content = null;
                    removeColor = false;
                    isHighlighted = false;
                }
            } else {
                // A negative offset is a countdown card. The offset is shown as an absolute value,
                // so -30 reads as 30.
                if (!isGeneratedName) {
                    content = MessageFormat.format(context.getString(R.string.message_bf_days2), String.valueOf(Math.abs(daysOffset)));
                    generatedName =
                        MessageFormat.format(context.getString(R.string.message_bf_days_event_name),
                                             eventName, String.valueOf(Math.abs(daysOffset)));
                } else {
                    content = MessageFormat.format(context.getString(R.string.message_bf_days_event_name), eventName,
                                                   String.valueOf(Math.abs(daysOffset)));
                    generatedName = eventName;
                }
                removeColor = false;
                isHighlighted = false;
            }
        } else if (daysOffset > 0) {
            if (includeDueDate) {
                content = MessageFormat.format(context.getString(R.string.message_long_way),
                                               String.valueOf(daysOffset));
                generatedName = MessageFormat.format(context.getString(R.string.message_af_days_event_name),
                                                     eventName,
                                                     String.valueOf(daysOffset));
            } else {
                content =
                    MessageFormat.format(context.getString(R.string.message_long_way1),
                                         String.valueOf(daysOffset));
                generatedName =
                    MessageFormat
                        .format(context.getString(R.string.message_af_days_noself_event_name), eventName,
                                String.valueOf(daysOffset));
            }
            removeColor = true;
            isHighlighted = false;
        } else {
            // Any other case with days > 0 uses the fixed "coming" string and is both highlighted
            // and colour-removed.
            content = context.getString(R.string.day_coming);
            generatedName = eventName;
            removeColor = true;
            isHighlighted = true;
        }

        // The strip colour is always derived. A background drawable is made only for highlighted
        // cards, and others pass null.
        int stripColor = AppearanceDrawables.INSTANCE.getLightBarColor(colorId, removeColor);
        StateListDrawable bgDrawable = isHighlighted
            ? AppearanceDrawables.INSTANCE.getLightCardDrawable(colorId, removeColor) : null;

        BigDateModel
            model =
            new BigDateModel(eventId, eventName, content, cal, Math.abs(days), isHighlighted,
                             removeColor, isLunar, isPrecise, stripColor, bgDrawable, colorId,
                             iconId);

        model.setGeneratedName(generatedName);

        // Milestone fields are filled only for generated names. The milestone title is added only
        // when the card is also highlighted, unlike buildYearModel, which always sets it.
        if (isGeneratedName) {
            model.setMilestoneDays(Math.abs(daysOffset));
            if (isHighlighted) {
                String
                    milestoneTitle =
                    MessageFormat.format(context.getString(R.string.message_milestone_days_title),
                                         eventName,
                                         String.valueOf(Math.abs(daysOffset)));
                model.setMilestoneTitle(milestoneTitle);
            }
        }
        return model;
    }

    /**
     * Reads the list arrangement preference, defaulting to the mix value. The time value returns
     * the list as given. The mix value returns a new list with out-of-date items moved last. Any
     * other stored value also returns the list unchanged.
     */
    public static List applySortOrder(Context context, ArrayList result) {
        String
            DEFAULT_SORT_TYPE =
            context.getString(R.string.prefs_listview_arrangement_type_value_mix);
        SharedPreferences defaultSp = PreferenceManager.getDefaultSharedPreferences(context);
        String sort = defaultSp.getString(
            context.getString(R.string.prefs_listview_arrangement_type_key), DEFAULT_SORT_TYPE);

        if (sort.equals(context.getString(R.string.prefs_listview_arrangement_type_value_time))) {
            // 按时间排列时保持原顺序
        } else if (sort.equals(
            context.getString(R.string.prefs_listview_arrangement_type_value_mix))) {
            return sortOutOfDateLast(result);
        }

        return result;
    }

    // ==========================================
    // 日期计算
    // ==========================================

    /**
     * 计算重复日期：从事件起始日算出第 indexInAdvance 次重复
     *
     * @param startCal       事件起始日期
     * @param repeatType     重复类型（0 不重复，1 每周，2 每月，3 每年，4 每天）
     * @param repeatInterval 重复间隔（0 视为 1）
     * @param indexInAdvance 前进几个周期（0 表示第一个重复日期）
     * @param isLunar        是否农历事件
     * @return 计算得到的重复日期，农历超出年份上限时为 null
     */
    @SuppressWarnings("WeakerAccess")
    public static Calendar advanceRepeatDate(Calendar startCal, int repeatType, int repeatInterval,
                                             int indexInAdvance, boolean isLunar) {
        // Steps the start date forward by whole intervals until the day count from the candidate
        // to today is no longer negative, then adds indexInAdvance more intervals. repeatType 0 or
        // a negative interval returns an unchanged copy. Interval 0 is treated as 1.
        Calendar reachedCal = startCal;
        Calendar now = Calendar.getInstance();
        // The non-lunar path works on a clone, so callers may change the result without touching
        // startCal.
        Calendar nowCal = (Calendar) startCal.clone();
        if (repeatType == 0 || repeatInterval < 0) {
            return nowCal;
        } else if (repeatInterval == 0) {
            repeatInterval = 1;
        }

        if (isLunar) {
            LunarCalendar startLunarCalendar = new LunarCalendar(startCal);
            // A lunar start already in year 2099 returns the passed instance itself, not a copy.
            if (startLunarCalendar.year == 2099) {
                return startCal;
            }

            if (repeatType == 2) {
                // Lunar monthly steps add repeatInterval lunar months per pass. If addMonth
                // returns null partway, the date reached so far is returned at once.
                while (DateUtils2.daysBetweenCalendars(startLunarCalendar.toCalendar(), now) < 0) {
                    boolean hasNext = true;

                    for (int i = 0; i < repeatInterval; i++) {
                        if (startLunarCalendar.addMonth() == null) {
                            hasNext = false;
                            break;
                        }
                    }

                    if (hasNext == false) {
                        return startLunarCalendar.toCalendar();
                    }
                }

                // 前进 x 个月
                if (indexInAdvance > 0) {
                    // The extra months for indexInAdvance ignore addMonth's null results, so at
                    // the end of the lunar range the date simply stops advancing.
                    for (int i = 0; i < repeatInterval * indexInAdvance; i++) {
                        startLunarCalendar.addMonth();
                    }
                }

                reachedCal = startLunarCalendar.toCalendar();
                return reachedCal;
            } else if (repeatType == 3) {
                // Lunar yearly works like the monthly case with addYear. A result beyond lunar
                // year 2099 returns null, the value buildRepeatCards turns into a null page.
                while (DateUtils2.daysBetweenCalendars(startLunarCalendar.toCalendar(), now) < 0) {
                    boolean hasNext = true;

                    for (int i = 0; i < repeatInterval; i++) {
                        if (startLunarCalendar.addYear() == null) {
                            hasNext = false;
                            break;
                        }
                    }

                    if (hasNext == false) {
                        return startLunarCalendar.toCalendar();
                    }
                }

                if (indexInAdvance > 0) {
                    for (int i = 0; i < repeatInterval * indexInAdvance; i++) {
                        startLunarCalendar.addYear();
                    }
                }

                if (startLunarCalendar.year > 2099) {
                    return null;
                } else {
                    reachedCal = startLunarCalendar.toCalendar();
                    return reachedCal;
                }
            }
        }

        // The original day of month is saved so that month steps can return to it after a short
        // month has clamped it.
        int day = startCal.get(Calendar.DAY_OF_MONTH);
        int field;

        // Maps the repeat type to a Calendar field. Weekly is handled below by adding 7 × interval
        // days, and unknown types get -1, which ends the loop at once. Lunar weekly and daily
        // events also arrive here.
        switch (repeatType) {
            case 1:
                // 每周，按天数前进
                field = Calendar.WEEK_OF_YEAR;
                break;
            case 2:
                field = Calendar.MONTH;
                break;
            case 3:
                field = Calendar.YEAR;
                break;
            case 4:
                field = Calendar.DAY_OF_YEAR;
                break;
            default:
                field = -1;
                break;
        }

        while (true) {
            if (field == -1 || DateUtils2.daysBetweenCalendars(nowCal, now) >= 0) {
                reachedCal = nowCal;
                break;
            }
            // Daily with interval 1 returns a fresh Calendar for the current moment instead of
            // stepping, because every day is an occurrence. Its time of day is therefore the
            // current time.
            if (field == Calendar.DAY_OF_YEAR && repeatInterval == 1) {
                reachedCal = Calendar.getInstance();
                break;
            }
            if (field == Calendar.WEEK_OF_YEAR) {
                nowCal.add(Calendar.DAY_OF_YEAR, repeatInterval * 7);
                continue;
            }
            nowCal.add(field, repeatInterval);
            // Calendar.add clamps a month step to the target month's length. Resetting the day
            // keeps later months from drifting. Example: 31 Jan + 1 month gives 28 Feb. The next
            // step gives 28 Mar, which is then set to min(31, 31) = 31 Mar.
            if (field == Calendar.MONTH && day > 28) {
                nowCal.set(Calendar.DATE, Math.min(day, nowCal.getActualMaximum(Calendar.DATE)));
            }
        }

        // The extra intervals are added to the date already reached. Weekly again uses days,
        // because WEEK_OF_YEAR is only a marker here.
        if (indexInAdvance > 0) {
            if (field == Calendar.WEEK_OF_YEAR) {
                reachedCal.add(Calendar.DAY_OF_YEAR, repeatInterval * 7 * indexInAdvance);
                return reachedCal;
            }
            reachedCal.add(field, repeatInterval * indexInAdvance);
        }
        return reachedCal;
    }

    /**
     * 计算精确时间信息：天时分秒
     *
     * @param target 目标日历时间
     * @param origin 起始日历时间
     * @return 精确时间信息
     */
    public static PreciseTime calcPreciseTime(final Calendar target, final Calendar origin) {
        // Days come from origin to today, less one when positive. Hours, minutes and seconds come
        // from the absolute difference between target and the current time. Hours are total hours,
        // not mod 24. Example: 90,061,000 ms gives 25 h 1 min 1 s. A startDay of 5 gives 4 days,
        // and -3 stays 3 after abs.
        final long now = System.currentTimeMillis();
        final int startDay = (int) DateUtils2.daysBetweenCalendars(origin, Calendar.getInstance());
        int days = 0;
        final long diff;

        days = startDay > 0 ? startDay - 1 : startDay;
        diff = Math.abs(target.getTimeInMillis() - now);

        final long hours = diff / (1000 * 60 * 60);
        final long minutes = (diff / (1000 * 60)) % 60;
        final long seconds = (diff / 1000) % 60;

        return new PreciseTime(Math.abs(days), (int) hours, (int) minutes, (int) seconds);
    }

    /**
     * 计算重复日期：从事件起始日算出第一个重复日期
     *
     * @param startDate        事件起始日期
     * @param repeatType       重复类型
     * @param repeatInterval   重复间隔
     * @param isLunarCalendar  是否农历事件
     * @return 计算得到的重复日期
     */
    public static Calendar computeRepeatDate(Date startDate, int repeatType,
                                             int repeatInterval, boolean isLunarCalendar) {
        // Wraps the Date in a Calendar and asks advanceRepeatDate for index 0, the first
        // occurrence it reaches.
        Calendar cal = Calendar.getInstance();
        cal.setTime(startDate);
        return advanceRepeatDate(cal, repeatType, repeatInterval,
                                 0, isLunarCalendar);
    }

    /**
     * 获取重复方式的描述文字
     *
     * @param repeatType     重复类型
     * @param repeatInterval 重复间隔
     * @param context        上下文
     * @return 描述文字
     */
    public static String getRepeatText(int repeatType, int repeatInterval, Context context) {
        // An interval of 1 or less uses a single name from the first string array, indexed by
        // repeatType, with index 0 for non-repeating types or interval 0. Larger intervals join a
        // prefix string, the number and a unit indexed by repeatType. Example: interval 3 with
        // type 2 gives prefix + "3" + unit[2].
        if (repeatInterval <= 1) {
            String[] repeatNames = context.getResources().getStringArray(2130903056);
            if (repeatType != 0 && repeatInterval != 0) {
                return repeatNames[repeatType];
            }
            return repeatNames[0];
        }
        String[] repeatUnits = context.getResources().getStringArray(2130903057);
        return context.getString(2131886431) + repeatInterval + repeatUnits[repeatType];
    }

    // ==========================================
    // 事件数据批量转换
    // ==========================================
    public static List<SelectableDateCardItem> toSelectableItems(Context context, List<? extends RealmDateContentModel> items) {
        // A null model adds a null entry instead of being dropped, so positions line up with the
        // input before sorting.
        ArrayList<SelectableDateCardItem> result = new ArrayList<>();
        for (RealmDateContentModel model : items) {
            SelectableDateCardItem item = null;
            if (model != null) {
                item = new SelectableDateCardItem();
                fillFromRealm(item, model);
            }
            result.add(item);
        }
        return applySortOrder(context, result);
    }

    /**
     * 读取置顶事件
     *
     * @return 置顶事件，若不存在则返回 null
     */
    public static DateCardItem getTopItem() {
        // The Realm is closed only after toDateCardItem has copied the fields out of the managed
        // object, because managed objects cannot be read after close.
        Realm realm = Realm.getDefaultInstance();
        DateCardItem item = toDateCardItem(RealmDateContentModel.getTopModel(realm));
        realm.close();
        return item;
    }

    // ==========================================
    // 卡片构建
    // ==========================================
    /**
     * 构建年纪模块：第 k 个周年，k >= 1
     *
     * @param context      上下文
     * @param event        当前事件
     * @param indexInYears 第几个周年
     * @return 构建的 BigDateModel
     */
    public static BigDateModel buildMilestoneModel(Context context, DateCardItem event, int indexInYears) {
        // Delegates to buildYearModel with the event's repeated due date, the current time and
        // isGeneratedName false. The result may be null for lunar events near the year limit, so
        // callers check it.
        Calendar now = Calendar.getInstance();
        return buildYearModel(context,
                              event.getEventId(),
                              event.getEventName(),
                              event.getRepeatedDueDateCalendar(),
                              now,
                              indexInYears,
                              event.isLunarCalendar(),
                              event.isPrecise(),
                              false,
                              event.getColorId(),
                              event.getIconId());
    }

    /**
     * 构建日卡片数据模块：按特定日期计算
     *
     * @param context     上下文
     * @param event       事件数据
     * @param datum       基准日期
     * @param daysOffset  相对天数偏移
     * @return 构建的 BigDateModel
     */
    public static BigDateModel buildDayModel(Context context, DateCardItem event,
                                             Calendar datum, int daysOffset) {
        // Delegates to buildDaysModel with the current time and isGeneratedName false. The event's
        // own due date is not used; datum is whatever the caller passes (startDate or the shifted
        // startCal).
        Calendar now = Calendar.getInstance();
        return buildDaysModel(context,
                              event.getEventId(),
                              event.getEventName(),
                              datum,
                              now,
                              daysOffset,
                              event.isLunarCalendar(),
                              event.isPrecise(),
                              false,
                              event.isIncludeDueDate(),
                              event.getColorId(),
                              event.getIconId());
    }

    // ==========================================
    // 核心构建方法
    // ==========================================

    /**
     * 构建年纪模块：第 indexInYears 个周年，indexInYears >= 1
     *
     * @param context      上下文
     * @param eventId      事件 ID
     * @param eventName    事件名称
     * @param datum        基准日期
     * @param now          当前日期
     * @param indexInYears 第几个周年
     * @param isLunar      是否农历
     * @param isPrecise    是否精确计算天数
     * @param isGeneratedName 是否自动生成事件名
     * @param colorId      色彩分类 ID
     * @param iconId       图标编号
     * @return 构建的 BigDateModel，农历超出年份上限时为 null
     */
    public static BigDateModel buildYearModel(Context context, String eventId, String eventName,
                                              Calendar datum, Calendar now, int indexInYears,
                                              boolean isLunar, boolean isPrecise,
                                              boolean isGeneratedName, String colorId, String iconId) {
        Calendar cal = null;
        // Lunar years are added one at a time, and reaching lunar year 2099 returns null.
        // Gregorian years use Calendar.add, which moves 29 February to 28 February in non-leap
        // years.
        if (isLunar) {
            LunarCalendar lunarCalendar = new LunarCalendar(datum);
            for (int i = 0; i < indexInYears; i++) {
                lunarCalendar.addYear();
                if (lunarCalendar.year >= 2099) {
                    return null;
                }
            }
            cal = lunarCalendar.toCalendar();
        } else {
            cal = (Calendar) datum.clone();
            cal.add(Calendar.YEAR, indexInYears);
        }
        int days = (int) DateUtils2.daysBetweenCalendars(now, cal);

        String eventContent;
        String generatedName = eventName;
        boolean isPasted;

        // A positive count marks the anniversary as pasted, which also removes the colour.
        // Otherwise the text depends on isGeneratedName, as in buildDaysModel.
        if (days > 0) {
            eventContent = MessageFormat.format(
                context.getString(R.string.message_af_years2), String.valueOf(indexInYears));
            generatedName = MessageFormat.format(
                context.getString(R.string.message_af_years_event_name), eventName, String.valueOf(indexInYears));
            isPasted = true;
        } else {
            if (isGeneratedName) {
                eventContent = MessageFormat.format(
                    context.getString(R.string.message_af_years_event_name), eventName, String.valueOf(indexInYears));
                generatedName = eventName;
            } else {
                eventContent = MessageFormat.format(
                    context.getString(R.string.message_af_years), String.valueOf(indexInYears));
                generatedName = MessageFormat.format(
                    context.getString(R.string.message_af_years_event_name), eventName, String.valueOf(indexInYears));
            }
            isPasted = false;
        }
        boolean removeColor = isPasted;

        int stripColor = AppearanceDrawables.INSTANCE.getLightBarColor(colorId, removeColor);

        // Year cards are never highlighted and get no background drawable, only a strip colour.
        BigDateModel model = new BigDateModel(eventId, eventName, eventContent, cal,
            Math.abs(days), false, removeColor, isLunar, isPrecise, stripColor, null, colorId, iconId);
        model.setGeneratedName(generatedName);
        // For generated names the milestone year and title are always set, with no highlight
        // condition.
        if (isGeneratedName) {
            model.setMilestoneYears(indexInYears);
            String
                milestoneTitle =
                MessageFormat.format(context.getString(R.string.message_af_years_event_name), eventName,
                                     String.valueOf(indexInYears));
            model.setMilestoneTitle(milestoneTitle);
        }
        return model;
    }

    /**
     * 从 Realm 模型填充到内存中立的 DateCardItem
     */
    @SuppressWarnings("IfCanBeSwitch")
    public static void fillFromRealm(DateCardItem card, RealmDateContentModel dbModel) {
        // The whole body sits in a try so that exceptions from runBlocking, including the checked
        // InterruptedException, are rethrown undeclared through sneakyThrow.
        try {
            if (dbModel == null) {
                return;
            }

            Calendar startCal = Calendar.getInstance();
            Calendar today = Calendar.getInstance();
            startCal.setTimeInMillis(dbModel.getDueDate());

            boolean isLunar = dbModel.isLunarCalendar();
            int repeatType = dbModel.getRepeatType();
            int interval = dbModel.getInterval();
            boolean isOutOfEndDate = false;
            // repeatedCal is the first occurrence from advanceRepeatDate. The day count below is
            // measured against it, not against the stored due date.
            Calendar repeatedCal = advanceRepeatDate(startCal, repeatType, interval, 0, isLunar);
            int startToTodayDays = (int) DateUtils2.daysBetweenCalendars(repeatedCal, today);

            boolean isSetEnd = false;

            // An end date counts only when the flag is set and the stored time is not 0. Elsewhere
            // 0 stands for "no end date".
            if (dbModel.isHasEndDate()) {
                if (dbModel.getEndDate() != 0) {
                    isSetEnd = true;
                }
            }

            if (isSetEnd) {
                Calendar endCal = Calendar.getInstance();
                endCal.setTimeInMillis(dbModel.getEndDate());
                int daysSinceEnd = (int) DateUtils2.daysBetweenCalendars(endCal, today);
                // When the end-date count is zero or less, the card is flagged out of end date.
                // Its day count is then taken from the occurrence to the end date instead of to
                // today, so the number stops changing.
                if (daysSinceEnd <= 0) {
                    isOutOfEndDate = true;
                }
                if (isOutOfEndDate) {
                    startToTodayDays = (int) DateUtils2.daysBetweenCalendars(repeatedCal, endCal);
                }
            }

            int daysToToday = startToTodayDays;
            // With includeDueDate, counts of zero or less move one further so the due day counts
            // itself. Example: -5 becomes -6 and is shown as 6. Positive counts are left as they
            // are.
            if (dbModel.isIncludeDueDate()) {
                if (daysToToday <= 0) {
                    daysToToday -= 1;
                }
            }

            String eventId = dbModel.getEventId();
            String
                colorId =
                ModelPresenter.getEventColor(eventId);

            EventRepeatQuery highlightQuery = new EventRepeatQuery(eventId, null);
            kotlinx.coroutines.CoroutineDispatcher dispatcher = ModelPresenter.dispatcher;
            // The highlight colour and icon id are read by blocking the calling thread on the
            // presenter's dispatcher until each query coroutine finishes.
            card.setHighlightColor(((Number) kotlinx.coroutines.BuildersKt.runBlocking(dispatcher, highlightQuery)).intValue());
            card.setIconId((String) kotlinx.coroutines.BuildersKt.runBlocking(dispatcher, new GetIconIdByEventIdCoroutine(eventId, null)));

            int alarmRequestCodeToday = dbModel.getAlarmRequestCodeToday();
            int alarmRequestCodeYesterDay = dbModel.getAlarmRequestCodeYesterDay();

            // 基础字段
            card.setRequestCodeToday(alarmRequestCodeToday);
            card.setRequestCodeYesterday(alarmRequestCodeYesterDay);

            card.setStartDate(startCal.getTime());
            card.setIsOutOfEndDate(isOutOfEndDate);
            card.setDueDate(dbModel.getDueDate());
            card.setRepeatedDueDate(repeatedCal.getTime());
            card.setEndDate(dbModel.getEndDate());
            card.setDays(Math.abs(daysToToday));

            card.setTitle(dbModel.getName());
            card.setEventId(eventId);
            card.setEventName(dbModel.getName());
            card.setLunarCalendar(dbModel.isLunarCalendar());
            card.setBuildInCategoryId(dbModel.getBuildInCategoryId());
            card.setCategoryIdString(dbModel.getCategoryId());
            card.setOnTop(dbModel.isAlwaysOnTop());
            card.setHasEndDate(isSetEnd);
            card.setRepeatType(dbModel.getRepeatType());
            card.setNotStar(dbModel.isUnStar());
            card.setColorId(colorId);
            int repeatInterval = dbModel.getInterval();
            // A repeating event stored with interval 0 is given 1, the same rule advanceRepeatDate
            // applies.
            if (dbModel.getRepeatType() != 0 && repeatInterval == 0) {
                repeatInterval = 1;
            }
            card.setRepeatInterval(repeatInterval);
            card.setPrecise(dbModel.isPrecise());
            card.setIncludeDueDate(dbModel.isIncludeDueDate());
            card.refreshIsOutOfDate();

            int status = dbModel.getStatus();
            card.setStatus(status);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * 从 BigDateModel 更新字段到 DateCardItem
     */
    public static void copyFromModel(DateCardItem card, BigDateModel model) {
        // A null model leaves the card untouched. Otherwise the card takes the model's single date
        // as both due and repeated due date, is marked as a milestone and has its out-of-end-date
        // flag cleared.
        if (model == null) {
            return;
        }

        String title = model.getTitle();
        Calendar cal = model.getDate();

        // 基础字段
        Calendar startDate = model.getStartDate();
        if (startDate != null) {
            card.setStartDate(startDate.getTime());
        }
        card.setOutOfDate(model.isPasted());
        card.setIsOutOfEndDate(false);
        card.setDueDate(cal.getTime());
        card.setRepeatedDueDate(cal.getTime());
        card.setDays(Math.abs(model.getDays()));
        card.setTitle(title);
        card.setEventId(model.getEventId());
        card.setLunarCalendar(model.isLunar());
        card.setPrecise(model.isPrecise());
        card.setMilestone(true);
        card.setEventName(model.getEventName());
        card.setMilestoneDays(model.getMilestoneDays());
        card.setMilestoneYears(model.getMilestoneYears());
        card.setMilestoneTodayTitle(model.getTitle());
        card.setColorId(model.getColorId());
        card.setIconId(model.getIconId());
    }

    // ==========================================
    // 排序
    // ==========================================
    public static List sortOutOfDateLast(ArrayList result) {
        // An empty list is returned as is. Otherwise a new list holds the items that are not out
        // of date, then the out-of-date ones, each group sorted by DateCardItem's natural
        // ordering. Every element must be a DateCardItem or the cast fails.
        if (result.size() == 0) {
            return result;
        }

        int size = result.size();
        ArrayList normalEvents = new ArrayList();
        ArrayList outOfDateEvents = new ArrayList();
        for (int i = 0; i < size; i++) {
            DateCardItem event = (DateCardItem) result.get(i);
            if (false == event.isOutOfDate()) {
                normalEvents.add(event);
            } else {
                outOfDateEvents.add(event);
            }
        }
        Collections.sort(normalEvents);
        Collections.sort(outOfDateEvents);
        normalEvents.addAll(outOfDateEvents);
        return normalEvents;
    }

    // ==========================================
    // 事件转换（JSON/卡片）
    // ==========================================
    /**
     * 将数据库模型转换为 {@link DateCardItem}
     *
     * @param content 数据库返回的事件模型，可能为 null
     * @return 转换后的 {@link DateCardItem}，若输入为 null 则返回 null
     */
    public static DateCardItem toDateCardItem(RealmDateContentModel content) {
        // A null input gives null. Otherwise a new card is filled by fillFromRealm.
        if (content == null) {
            return null;
        }
        DateCardItem item = new DateCardItem();
        fillFromRealm(item, content);
        return item;
    }

    public static void refreshListWidgets(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // For each widget id the stored key string is read from the list widget preferences. A
        // ClassCastException means the entry was stored under another type, and migrateLegacyEntry
        // supplies the string instead.
        for (int appWidgetId : appWidgetIds) {
            SharedPreferences preferences = ListEventWidget.getPreferences(context);
            String key = String.valueOf(appWidgetId);
            String backTrace;
            try {
                backTrace = preferences.getString(key, null);
            } catch (ClassCastException e) {
                backTrace = ListEventWidget.migrateLegacyEntry(key, preferences, preferences.edit());
            }

            List<DateCardItem> events = EventRepository.getInstance(context).getDateCards(backTrace, false);
            // Only widgets whose key still yields cards get notifyAppWidgetViewDataChanged, which
            // makes the collection view reload its items. Empty or missing results are skipped.
            if (events == null || events.isEmpty()) {
                continue;
            }
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.widgetEventList);
        }
    }

    public static void postIdleRefresh(final Context context) {
        // Looper.myQueue needs the calling thread to have a Looper. The handler runs when that
        // queue next has no pending messages.
        Looper.myQueue().addIdleHandler(new IdleRefreshHandler(context));
    }

    public static void refreshAllWidgets(Context context) {
        // A null context or a null AppWidgetManager ends the refresh early.
        if (context == null) {
            return;
        }
        // 刷新小部件
        ComponentName smallWidget = new ComponentName(context,
            SingleEventSmallWidget.class);
        ComponentName middleWidget = new ComponentName(context,
            SingleEventMiddleWidget.class);
        ComponentName bigWidget = new ComponentName(context,
            SingleEventBigWidget.class);
        ComponentName bigWidget4x2 = new ComponentName(context,
            SingleEventFlatWidget.class);
        ComponentName bigWidget4x4 = new ComponentName(context,
            SingleEvent4x2Widget.class);
        ComponentName bigWidget5x3 = new ComponentName(context,
            SingleEvent4x4Widget.class);

        AppWidgetManager appWidgetManager =
            AppWidgetManager.getInstance(context);
        if (appWidgetManager == null) {
            return;
        }

        int[] smallWidgetIds = appWidgetManager.getAppWidgetIds(smallWidget);
        int[] middleWidgetIds = appWidgetManager.getAppWidgetIds(middleWidget);
        int[] bigWidgetIds = appWidgetManager.getAppWidgetIds(bigWidget);
        int[] bigWidgetIds4x2 = appWidgetManager.getAppWidgetIds(bigWidget4x2);
        int[] bigWidgetIds4x4 = appWidgetManager.getAppWidgetIds(bigWidget4x4);
        int[] bigWidgetIds5x3 = appWidgetManager.getAppWidgetIds(bigWidget5x3);

        // List and grid widgets are refreshed before the single-event ones. The first three
        // single-event providers go through SingleEventWidgetProvider and the other three through
        // WidgetProvider.WidgetRenderer.
        refreshListAndGridWidgets(context);

        for (int widgetId : smallWidgetIds) {
            SingleEventWidgetProvider.updateWidget(context, appWidgetManager,
                                                   widgetId);
        }
        for (int widgetId : middleWidgetIds) {
            SingleEventWidgetProvider.updateWidget(context, appWidgetManager,
                                                   widgetId);
        }
        for (int widgetId : bigWidgetIds) {
            SingleEventWidgetProvider.updateWidget(context, appWidgetManager,
                                                   widgetId);
        }
        for (int widgetId : bigWidgetIds4x2) {
            DateEventHelper helper = WidgetProvider.dataProvider;
            WidgetProvider.WidgetRenderer.updateWidget(context, appWidgetManager, widgetId);
        }
        for (int widgetId : bigWidgetIds4x4) {
            DateEventHelper helper = WidgetProvider.dataProvider;
            WidgetProvider.WidgetRenderer.updateWidget(context, appWidgetManager, widgetId);
        }
        for (int widgetId : bigWidgetIds5x3) {
            DateEventHelper helper = WidgetProvider.dataProvider;
            WidgetProvider.WidgetRenderer.updateWidget(context, appWidgetManager, widgetId);
        }
    }

    public static void refreshListAndGridWidgets(Context context) {
        AppWidgetManager appWidgetManager =
            AppWidgetManager.getInstance(context);

        ComponentName listComponent = new ComponentName(context,
            ListEventWidget.class);
        ComponentName gridComponent = new ComponentName(context,
            GridEventWidget.class);

        ComponentName list2x2Component = new ComponentName(context,
            ListEvent2x2Widget.class);
        ComponentName list4x2Component = new ComponentName(context,
            ListEvent4x2Widget.class);
        ComponentName list4x4Component = new ComponentName(context,
            ListEvent4x4Widget.class);

        int[]
            listWidgetIds =
            appWidgetManager.getAppWidgetIds(listComponent);//线性widget
        int[]
            gridWidgetIds =
            appWidgetManager.getAppWidgetIds(gridComponent);//网格widget
        int[]
            list2x2WidgetIds =
            appWidgetManager.getAppWidgetIds(list2x2Component);
        int[]
            list4x2WidgetIds =
            appWidgetManager.getAppWidgetIds(list4x2Component);
        int[]
            list4x4WidgetIds =
            appWidgetManager.getAppWidgetIds(list4x4Component);

        int size = listWidgetIds.length;
        int size2 = gridWidgetIds.length;
        int size3 = list2x2WidgetIds.length;
        int size4 = list4x2WidgetIds.length;
        int size5 = list4x4WidgetIds.length;

        // 刷新UI
        for (int appWidgetId : listWidgetIds) {
            // Each list and grid widget is fully re-rendered here. The collection reload comes
            // afterwards from refreshListWidgets.
            ListEventWidget.renderWidget(context, appWidgetManager, appWidgetId, ListEventWidget.STYLE_LIST);
        }

        // 刷新UI
        for (int appWidgetId : gridWidgetIds) {
            int defaultValue = GridEventWidget.STYLE_GRID;
            ListEventWidget.renderWidget(context, appWidgetManager, appWidgetId, 1);
        }

        // 刷新UI
        for (int appWidgetId : list2x2WidgetIds) {
            // The 2x2, 4x2 and 4x4 list widgets go through the shared widget helper and get no
            // separate data-changed notice.
            AbstractWidgetProvider.WidgetHelper.updateWidget(context, appWidgetManager, appWidgetId);
        }

        // 刷新UI
        for (int appWidgetId : list4x2WidgetIds) {
            AbstractWidgetProvider.WidgetHelper.updateWidget(context, appWidgetManager, appWidgetId);
        }

        // 刷新UI
        for (int widgetId : list4x4WidgetIds) {
            AbstractWidgetProvider.WidgetHelper.updateWidget(context, appWidgetManager, widgetId);
        }

        // After rendering, data-changed notices go only to the list and grid ids, so their
        // collection views fetch fresh cards.
        refreshListWidgets(context, appWidgetManager, listWidgetIds);
        refreshListWidgets(context,
                           appWidgetManager, gridWidgetIds);
    }

    // ==========================================
    // UI 工具方法
    // ==========================================

    /**
     * 检查功能是否可用，不可用时提示用户
     *
     * @param activity 当前页面
     * @param view     触发的视图
     * @return 功能是否可用
     */
    public static boolean checkFeatureEnabled(BaseActivity activity, View view) {
        // Settings are loaded once on first use. When the feature flag is off, an upgrade dialog
        // tied to the view is shown and false is returned.
        if (!AppSettings.settingsLoaded) {
            AppSettings.loadPreferences(activity);
        }
        boolean enabled = AppSettings.pipEnabled;
        if (!enabled) {
            AppGlobals.showUpgradeDialog(activity, view);
        }
        return enabled;
    }

    /**
     * 加载图片到 ImageView
     *
     * @param view   目标视图
     * @param uri    图片地址
     * @param loader 图片加载器
     */
    public static void displayImage(ImageView view, String uri, com.nostra13.universalimageloader.core.ImageLoader loader) {
        // Universal Image Loader options: cache in memory and on disk, follow EXIF orientation and
        // show the bitmap directly. No progress listener is passed.
        com.nostra13.universalimageloader.core.DisplayImageOptions options =
            new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
                .build();
        loader.displayImage(uri, new com.nostra13.universalimageloader.core.imageaware.ImageViewAware(view), options, null);
    }

    /**
     * 生成反馈页面的 URL
     *
     * @param context 上下文
     * @return 带设备与应用参数的反馈 URL
     */
    public static String buildFeedbackUrl(Context context) {
        // Appends query parameters to the feedback base URL: device id, build number, version, SDK
        // level, locale and vendor. Manufacturer, brand and model are joined with no separator.
        Context appContext = context.getApplicationContext();
        String baseUrl = Urls.getUrl(Urls.UrlType.CS_APP_URL_TYPE_FEEDBACK, "idays_android");
        StringBuilder builder = new StringBuilder(baseUrl);
        Context envContext = appContext;
        StringBuilder query = builder.append("?app_udid=".concat(DeviceIdHelper.INSTANCE.getDeviceId(envContext)))
            .append("&app_build=340")
            .append("&app_version=".concat("2.0.57"))
            .append("&app_os=" + Build.VERSION.SDK_INT)
            .append("&app_model=" + Build.MANUFACTURER + Build.BRAND + Build.MODEL);
        String locale = appContext.getString(com.calvotro.clover_app.R.string.cs_app_locale);
        return query.append("&lang=".concat(locale)).append("&vendor=examplevendor").toString();
    }

    /**
     * 生成随机 UUID
     *
     * @return 生成的 UUID 字符串
     */
    public static String generateUuid() {
        // Random (version 4) UUID in its 36-character text form. It is used as the new key for
        // migrated categories and events.
        return UUID.randomUUID().toString();
    }

    /**
     * 查找内置分类对应的分类 ID
     *
     * @param cateId 内置分类 ID
     * @return 内置分类对应的字符串 ID，未找到时返回 null
     */
    @SuppressWarnings("WeakerAccess")
    public static String findCategoryIdByBuildIn(int cateId) {
        // Blocks on a query for the category with this built-in id and returns its string id, or
        // null when none exists.
        try {
            ModelPresenter presenter = ModelPresenter.instance;
            CategoryByBuildInIdCoroutine query = new CategoryByBuildInIdCoroutine(cateId, null);
            RealmDateCateModel model =
                (RealmDateCateModel) kotlinx.coroutines.BuildersKt.runBlocking(ModelPresenter.dispatcher, query);
            if (model != null) {
                return model.getCategoryId();
            } else {
                return null;
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * 从默认配置创建默认日期数据列表
     * <p>
     * 包含 3 条默认事件，名称来自资源数组
     *
     * @param context        Context 实例
     * @param firstId        第一条事件 ID
     * @param secondId       第二条事件 ID
     * @param thirdId        第三条事件 ID
     * @return 包含 3 条默认事件的列表
     */
    public static ArrayList createDefaultDates(Context context,
                                               String firstId, String secondId, String thirdId) {
        // Calendar months are zero-based, so the month arguments are one less than the calendar
        // month. clear() first removes the time of day, giving local midnight.
        String[] defaultNames = context.getResources().getStringArray(R.array.default_names);
        Calendar firstDate = Calendar.getInstance();
        firstDate.clear();
        firstDate.set(2011, 3, 23);

        Calendar secondDate = Calendar.getInstance();
        secondDate.clear();
        secondDate.set(1998, 9, 4);

        Calendar thirdDate = Calendar.getInstance();
        thirdDate.clear();
        thirdDate.set(2012, 0, 1);

        // 第一条事件
        RealmDateContentModel firstEvent = new RealmDateContentModel(firstId,
            DateEventHelper.findCategoryIdByBuildIn(2),
            2, firstDate.getTimeInMillis(),
            0, false, true,
            false, defaultNames[0],
            1, 1);

        // 第二条事件
        RealmDateContentModel secondEvent =
            new RealmDateContentModel(secondId,
                DateEventHelper.findCategoryIdByBuildIn(4),
                4, secondDate.getTimeInMillis(),
                0, false, false,
                false, defaultNames[1],
                0, 0);

        // 第三条事件
        RealmDateContentModel
            thirdEvent =
            new RealmDateContentModel(thirdId,
                DateEventHelper.findCategoryIdByBuildIn(2),
                2, thirdDate.getTimeInMillis(),
                0, false, false,
                false, defaultNames[2],
                3, 1);

        // The list keeps the order first, second, third, matching the order of the passed ids and
        // of the default_names entries.
        ArrayList list = new ArrayList<>();
        list.add(firstEvent);
        list.add(secondEvent);
        list.add(thirdEvent);
        return list;
    }

    /**
     * 从数据库模型列表加载分类数据，组装为 CategoryItem 后返回
     *
     * @param context       Context 实例
     * @param filterBuildIn 是否跳过内置分类 1
     * @return 包含分类项的列表，每项包含名称、图标、数量和封面
     */
    public static ArrayList<CategoryItem> loadCategoryItems(Context context, boolean filterBuildIn) {
        // One blocking query loads all categories. Entries with no category id are skipped, and
        // built-in id 1 is skipped when filterBuildIn is set. Each remaining category costs
        // another lookup to count its events, with a null result counted as 0.
        try {
            ArrayList<CategoryItem> list = new ArrayList<>();
            ModelPresenter presenter = ModelPresenter.instance;
            GetAllDateCategoryCoroutine query = new GetAllDateCategoryCoroutine(2, null);
            List<RealmDateCateModel> models =
                (List<RealmDateCateModel>) kotlinx.coroutines.BuildersKt.runBlocking(ModelPresenter.dispatcher, query);

            for (RealmDateCateModel model : models) {
                // 跳过没有分类 ID 的条目
                if (model.getCategoryId() == null) {
                    continue;
                }
                int buildInCategoryId = model.getBuildInCateId();
                if (filterBuildIn && buildInCategoryId == 1) {
                    continue;
                }

                String icon = getCategoryIcon(model);
                String name = getCategoryName(context, model);
                String categoryId = model.getCategoryId();
                List events = ModelPresenter.getEventsByCategory(categoryId);
                int count = events != null ? events.size() : 0;
                CategoryItem
                    item =
                    new CategoryItem(buildInCategoryId, model.getCategoryId(),
                                     name, icon, count,
                                     model.getCreatedAt());
                item.setOrder(model.getDisplayOrder());
                // The cover path is built from getCategoryCover's id, which may be null only when
                // the model is null, and that never happens inside this loop.
                item.setCoverUrl(BookCoversKt.coverImagePath(getCategoryCover(model)));
                list.add(item);
            }
            return list;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * 将图标 ID 转换为内置图标的 URL（asset 路径）
     *
     * @param coverId 封面/图标 ID
     * @return 格式为 assets://cl_assets_dmtr/assets/book_icon/color/ico_book_&lt;key&gt;.png 的 URL
     */
    public static String bookIconUrl(String coverId) {
        return "assets://cl_assets_dmtr/assets/book_icon/color/ico_book_" + resolveImageSizeKey(coverId) + ".png";
    }

    /**
     * 查找指定事件的背景图片模型
     *
     * @param eventId 事件 ID
     * @return 背景图片模型，若不存在则返回 null
     */
    @SuppressWarnings("WeakerAccess")
    public static RealmBackgroundImageModel findBackgroundImage(String eventId) {
        // A null event id returns null without starting a query. Otherwise the call blocks until
        // the coroutine returns the image model or null.
        try {
            if (eventId == null) {
                return null;
            }
            return (RealmBackgroundImageModel) kotlinx.coroutines.BuildersKt.runBlocking(ModelPresenter.dispatcher,
                new GetValidImageModelByEventIdCoroutine(eventId, null));
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * 获取分类的封面 ID
     *
     * @param model 分类模型，可为 null
     * @return 封面 ID 字符串：自定义分类或已设置封面时返回数据库值（为空时回退到 "1"），
     * 内置分类返回默认值，其余返回 null
     */
    public static String getCategoryCover(RealmDateCateModel model) {
        // Custom categories (built-in id 0) and any category with a stored cover use the stored
        // value, with "1" for a custom one without a cover. Built-in ids 1 to 4 map to fixed ids.
        // A null model or any other built-in id gives null.
        if (model != null) {
            String cover = model.getDefaultCover();
            if (model.getBuildInCateId() == 0 || cover != null) {
                if (cover == null) {
                    return "1";
                }
                return cover;
            }
            // 内置分类的默认封面
            int buildInCateId = model.getBuildInCateId();
            switch (buildInCateId) {
                case 1:
                    return "5";
                case 2:
                    return "20";
                case 3:
                    return "1";
                case 4:
                    return "2";
            }
        }
        return null;
    }

    /**
     * 将图标 ID 转换为资源名："unset" 保持不变，大于 218 时使用 "fallback"，
     * 无法解析时使用 "1"，最后追加 "@3x" 后缀。
     */
    public static String resolveImageSizeKey(String value) {
        // Examples: "unset" gives "unset@3x", "219" gives "fallback@3x", "7" gives "7@3x" and
        // "abc" gives "1@3x". Only values above 218 are replaced, so negative numbers pass
        // through.
        final String sizeDefault = "unset";
        final String sizeMax = "fallback";
        String result = sizeDefault;
        if (!value.equals(sizeDefault)) {
            result = "1";
            try {
                result = Integer.valueOf(value).intValue() > 218 ? sizeMax : value;
            } catch (NumberFormatException e) {
                // 无法解析时保持 "1"
            }
        }
        return result.concat("@3x");
    }

    /**
     * Follows the same rules as getCategoryCover, but anything unmatched, including built-in id 3
     * and a null model, falls back to "1" instead of null.
     */
    public static String getCategoryIcon(RealmDateCateModel model) {
        if (model != null) {
            String icon = model.getIcon();

            if (model.getBuildInCateId() == 0 || icon != null) {
                if (icon == null) {
                    return "1";
                }
                return icon;
            }
            // 内置分类的默认图标
            int buildInCateId = model.getBuildInCateId();
            switch (buildInCateId) {
                case 1:
                    return "8";
                case 2:
                    return "6";
                case 4:
                    return "4";
            }
        }
        return "1";
    }

    /**
     * A custom category returns its stored name even when that is null. Built-in ids 1 to 4
     * without a stored name use entry id-1 of default_cates. Anything else gives null.
     */
    public static String getCategoryName(Context context, RealmDateCateModel model) {
        if (model != null) {
            String name = model.getCatName();

            if (model.getBuildInCateId() == 0 || name != null) {
                return name;
            }
            // 内置分类的默认名称
            int buildInCateId = model.getBuildInCateId();
            switch (buildInCateId) {
                case 1:
                    return context.getResources().getStringArray(R.array.default_cates)[0];
                case 2:
                    return context.getResources().getStringArray(R.array.default_cates)[1];
                case 3:
                    return context.getResources().getStringArray(R.array.default_cates)[2];
                case 4:
                    return context.getResources().getStringArray(R.array.default_cates)[3];
            }
        }
        return null;
    }

    // ==========================================
    // 旧数据库迁移
    // ==========================================

    /**
     * 将旧版 SQLite 数据库中的分类、事件和背景图片迁移到 Realm，完成后删除旧数据库
     *
     * @param context 上下文
     * @param realm   Realm 实例
     */
    public static void migrateOldDatabase(Context context, Realm realm) {
        // The cleaned flag is set and saved before any work starts, so the migration is tried at
        // most once even if it stops partway.
        if (!AppSettings.settingsLoaded) {
            AppSettings.loadPreferences(context);
        }
        if (AppSettings.oldDbCleaned) {
            return;
        }
        AppSettings.oldDbCleaned = true;
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putBoolean("PREFERENCE_OLD_DB_CLEANED", true)
            .apply();
        SQLiteClosable closable = null;
        try {
            // The legacy file is opened read-only only to learn whether it exists and is then
            // closed at once. A SQLiteCantOpenDatabaseException leaves closable null, which ends
            // the method.
            closable = SQLiteDatabase.openDatabase(context.getDatabasePath("DaysMatter.db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
            closable.close();
        } catch (SQLiteCantOpenDatabaseException e) {
            // 旧数据库不存在时无需迁移
        }
        if (closable == null) {
            return;
        }
        // An existing DataBaseHelper singleton is reused. Otherwise one is created on the
        // application context with its DAO fields empty, and each DAO is created the first time it
        // is needed below.
        if (DataBaseHelper.instance == null) {
            DataBaseHelper helper = new DataBaseHelper(context.getApplicationContext(), "DaysMatter.db", null, 1);
            helper.dateContentDao = null;
            helper.dateCateDao = null;
            helper.backgroundImageDao = null;
            DataBaseHelper.instance = helper;
        }
        DataBaseHelper helper = DataBaseHelper.instance;

        // 分类
        if (helper.dateCateDao == null) {
            helper.dateCateDao = helper.getRuntimeExceptionDao(DateCateModel.class);
        }
        List<DateCateModel> categories = helper.dateCateDao.queryForAll();
        // Realm categories are replaced only when legacy categories exist. Built-ins 1 to 4 are
        // recreated first, and legacy ids in that range are skipped so they are not saved twice.
        if (categories != null && categories.size() > 0) {
            RealmDateCateModel.deleteAllModelsSync(context, realm, false);
            RealmDateCateModel.saveSync(context, realm, new RealmDateCateModel(1));
            RealmDateCateModel.saveSync(context, realm, new RealmDateCateModel(2));
            RealmDateCateModel.saveSync(context, realm, new RealmDateCateModel(3));
            RealmDateCateModel.saveSync(context, realm, new RealmDateCateModel(4));
            for (DateCateModel model : categories) {
                // 内置分类已在上面重新创建
                if (model.getCategoryId() <= 4 && model.getCategoryId() >= 1) {
                    continue;
                }
                RealmDateCateModel.saveSync(context, realm, toRealmCategory(model));
            }
        }

        // 事件
        if (helper.dateContentDao == null) {
            helper.dateContentDao = helper.getRuntimeExceptionDao(DateContentModel.class);
        }
        List<DateContentModel> contents = helper.dateContentDao.queryForAll();
        if (contents != null && contents.size() > 0) {
            // Each legacy event is converted with toRealmContent, which still uses the numeric ids
            // as strings. The UUID passes below rely on that.
            for (DateContentModel model : contents) {
                RealmDateContentModel.saveSync(context, realm, toRealmContent(context, model), false);
            }
        }

        // 背景图片
        if (helper.backgroundImageDao == null) {
            helper.backgroundImageDao = helper.getRuntimeExceptionDao(BackgroundImageModel.class);
        }
        List<BackgroundImageModel> images = helper.backgroundImageDao.queryForAll();
        if (images != null && images.size() > 0) {
            for (BackgroundImageModel model : images) {
                RealmBackgroundImageModel imageModel = new RealmBackgroundImageModel();
                imageModel.setPath(model.getPath());
                // The image keeps the legacy event id as a string, so it still matches the
                // migrated event until the re-keying pass moves it.
                imageModel.setEventId(String.valueOf(model.getEventId()));
                imageModel.setStyleSheet(model.getStyleSheetByte());
                RealmBackgroundImageModel.saveSync(context, realm, imageModel, false);
            }
        }

        // 自定义分类改用 UUID 作为 ID
        for (RealmDateCateModel model
            : (ArrayList<RealmDateCateModel>) realm.copyFromRealm(RealmDateCateModel.getAllModels(realm))) {
            // copyFromRealm gives detached copies, so the setters do not write to Realm and
            // deleting rows does not disturb the loop. Each custom category gets a UUID, its
            // events are re-pointed and saved, and then the old row is deleted and the copy saved
            // with the highest display order.
            if (model.getBuildInCateId() == 0) {
                String categoryId = model.getCategoryId();
                List<RealmDateContentModel> categoryEvents =
                    RealmDateContentModel.getModelByCustomCatId(realm, categoryId);
                String newId = generateUuid();
                model.setCategoryId(newId);
                if (categoryEvents != null && categoryEvents.size() > 0) {
                    for (RealmDateContentModel event : categoryEvents) {
                        event.setCategoryId(newId);
                        RealmDateContentModel.saveSync(context, realm, event);
                    }
                }
                RealmDateCateModel.deleteModelById(context, realm, categoryId);
                RealmDateCateModel.saveAsMaxOrder(context, realm, model);
            }
        }

        // 事件改用 UUID 作为 ID
        for (RealmDateContentModel model
            : (ArrayList<RealmDateContentModel>) realm.copyFromRealm(RealmDateContentModel.getAllModels(realm))) {
            String eventId = model.getEventId();
            String newId = generateUuid();
            // The background image is found under the old event id and moved to the new one before
            // the event is deleted and saved again under its UUID. This save is asynchronous,
            // while the others here are synchronous.
            RealmBackgroundImageModel backgroundImage =
                RealmBackgroundImageModel.getValidModelByEventId(realm, eventId);
            if (backgroundImage != null) {
                backgroundImage.setEventId(newId);
                RealmBackgroundImageModel.saveAsync(context, realm, backgroundImage, true);
            }
            model.setEventId(newId);
            RealmDateContentModel.deleteModelById(realm, eventId);
            RealmDateContentModel.save(realm, model);
        }
        // The legacy file is deleted only after every step above has run.
        context.deleteDatabase("DaysMatter.db");
    }

    public static RealmDateCateModel toRealmCategory(DateCateModel model) {
        // Numeric ids become strings and missing timestamps become the current time. The result is
        // always a custom category (built-in id 0), and migrateOldDatabase replaces its id with a
        // UUID later.
        RealmDateCateModel realmModel = new RealmDateCateModel();
        realmModel.setCategoryId(String.valueOf(model.getCategoryId()));
        realmModel.setCatName(model.getCatName());
        realmModel.setCreatedAt(model.getCreatedAt() == null
            ? System.currentTimeMillis() : model.getCreatedAt().getTime());
        realmModel.setLastModified(model.getLastModified() == null
            ? System.currentTimeMillis() : model.getLastModified().getTime());
        realmModel.setDisplayOrder(model.getDisplayOrder());
        realmModel.setBuildInCateId(0);
        return realmModel;
    }

    public static RealmDateContentModel toRealmContent(Context context, DateContentModel model) {
        RealmDateContentModel realmModel = new RealmDateContentModel();
        realmModel.setEventId(String.valueOf(model.getEventId()));
        int categoryId = model.getCategoryId();
        // Category ids below 2 become 2. Ids 2 to 4 become built-in ids with no custom id, and any
        // other value becomes a custom id string. Example: 0 gives built-in 2 and 7 gives custom
        // "7".
        if (categoryId < 2) {
            categoryId = 2;
        }
        String customCategoryId;
        if (categoryId >= 2 && categoryId <= 4) {
            realmModel.setBuildInCategoryId(categoryId);
            customCategoryId = null;
        } else {
            customCategoryId = String.valueOf(categoryId);
            realmModel.setBuildInCategoryId(0);
        }
        realmModel.setCategoryId(customCategoryId);
        realmModel.setCreateAt(model.getCreateAt().getTime());
        realmModel.setDueDate(model.getDueDate().getTime());
        // A missing end date is stored as 0, the value fillFromRealm reads as "no end date". A
        // present one is stored both as milliseconds and as a formatted string.
        if (model.getEndDate() != null) {
            realmModel.setEndDate(model.getEndDate().getTime());
            long time = model.getEndDate().getTime();
            realmModel.setEndDateString(CloudPresenter.CloudHelper.formatDate(time));
        } else {
            realmModel.setEndDate(0L);
        }
        realmModel.setLunarCalendar(model.isLunarCalendar());
        realmModel.setAlwaysOnTop(model.isAlwaysOnTop());
        realmModel.setHasEndDate(model.isHasEndDate());
        realmModel.setName(model.getName());
        realmModel.setRepeatType(model.getRepeatType());
        // Non-repeating events get interval 0 and repeating ones interval 1. Lunar events with
        // weekly repeat are changed to non-repeating.
        if (model.getRepeatType() == 0) {
            realmModel.setInterval(0);
        } else {
            realmModel.setInterval(1);
            // 农历事件不支持每周重复
            if (model.isLunarCalendar() && model.getRepeatType() == 1) {
                realmModel.setRepeatType(0);
                realmModel.setInterval(0);
            }
        }
        String name = realmModel.getName();
        String dueDateString = realmModel.getDueDateString();
        long endDate = realmModel.getEndDate();
        int buildInCategoryId = realmModel.getBuildInCategoryId();
        int repeatType = realmModel.getRepeatType();
        // 恢复默认事件的原始日期
        if (name != null && dueDateString != null && buildInCategoryId == 2 && endDate == 0L) {
            String[] defaultNames = context.getResources().getStringArray(R.array.default_names);
            if (name.equals(defaultNames[0]) && dueDateString.equals("2015-06-06") && repeatType == 1) {
                Calendar date = Calendar.getInstance();
                date.clear();
                date.set(2011, 3, 23);
                realmModel.setDueDate(date.getTimeInMillis());
            } else if (name.equals(defaultNames[2]) && dueDateString.equals("2015-01-01") && repeatType == 3) {
                Calendar date = Calendar.getInstance();
                date.clear();
                date.set(2012, 0, 1);
                realmModel.setDueDate(date.getTimeInMillis());
            }
        }
        return realmModel;
    }

    // ==========================================
    // 日期文字
    // ==========================================

    public final String formatDateText(DateCardItem item) {
        Date dueDate = item.getDueDate();
        Date endDate = item.getEndDate();
        int repeatType = item.getRepeatType();
        int repeatInterval = item.getRepeatInterval();
        boolean outOfDate = item.isOutOfDate();
        boolean isOutOfEndDate = item.getIsOutOfEndDate();
        boolean lunarCalendar = item.isLunarCalendar();
        // The shown date is the recomputed first occurrence, not the stored due date.
        Date time = computeRepeatDate(dueDate, repeatType, repeatInterval, lunarCalendar).getTime();
        Context context = appContext;
        String text;
        // The range format from DateCardHelper is used only when an end date exists and has
        // passed. Otherwise the single occurrence date is formatted on its own, in lunar form when
        // the event is lunar.
        if (endDate != null && isOutOfEndDate) {
            text = DateCardHelper.formatDates(time, endDate, outOfDate, isOutOfEndDate, lunarCalendar, context);
        } else {
            Calendar cal = Calendar.getInstance();
            cal.setTime(time);
            text = DateUtils2.formatDate(context, cal, 2, lunarCalendar);
        }
        return text;
    }

    public final String formatDueText(DateCardItem item) {
        // A null item gives null. Otherwise the range formatter always receives the recomputed
        // occurrence, the end date and both out-of-date flags.
        if (item == null) {
            return null;
        }
        return DateCardHelper.formatDates(computeRepeatDate(item.getDueDate(), item.getRepeatType(),
                item.getRepeatInterval(), item.isLunarCalendar()).getTime(), item.getEndDate(),
            item.getIsOutOfDate(), item.getIsOutOfEndDate(), item.isLunarCalendar(), appContext);
    }

    // 在不声明受检异常的方法中重新抛出任意异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the Throwable is thrown unchanged, checked or
        // not, without a throws clause at the caller. The RuntimeException return type lets
        // callers write "throw sneakyThrow(e)" so the compiler treats that path as ended.
        throw (T) thrown;
    }
}
