/*
 * Models one date card: its dates, day count, display flags, repeat settings and optional
 * milestone data, passed between Android components as a Parcelable and ordered for lists through
 * compareTo. refreshIsOutOfDate recomputes days and isOutOfDate from repeatedDueDate, dueDate,
 * endDate and the current clock, and isToday, compareTo and the display helpers then read those
 * results. Display text is delegated to DateCardHelper, which receives either this item or its
 * dates. writeToParcel and CREATOR share one field order, with endDate and the milestone fields
 * present only when their flags are set, so the two must always change together.
 */
package com.calvotro.daysmatter.cosmi.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.calvotro.daysmatter.cosmi.DateCardHelper;
import com.calvotro.daysmatter.cosmi.DateUtils2;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

public class DateCardItem implements Parcelable, Comparable<DateCardItem>, Serializable {

    public static final String FIELD_TITLE = "title";
    public static final String FIELD_DATE = "date";

    private String eventId;
    private String eventName;
    private int status;
    private String colorId;
    private String iconId;
    private int days;
    private String title;
    /**
     * Written by refreshIsOutOfDate, setOutOfDate, the constructors and CREATOR, and passed on to
     * DateCardHelper.formatDates for the due-date text.
     */
    private boolean isOutOfDate;
    /**
     * Set only from outside, through setIsOutOfEndDate or CREATOR. It pushes the card to the end
     * of the compareTo order and hides precise display in isPreciseCanShow.
     */
    private boolean isOutOfEndDate;
    private Date dueDate;
    /**
     * The date the day count and the due-date text are measured from. No constructor sets it, so
     * setRepeatedDueDate must run before writeToParcel, refreshIsOutOfDate or
     * getRepeatedDueDateCalendar, which would otherwise throw on a null.
     */
    private Date repeatedDueDate;
    private Date endDate; // Nullable

    /**
     * A null start sorts last in compareTo and is written to the parcel as 0.
     */
    private Date startDate; // Nullable

    private int buildInCategoryId;
    private String categoryIdString;

    private int repeatType;
    private int repeatInterval;

    private int requestCodeToday;
    private int requestCodeYesterday;

    private boolean isLunarCalendar;

    private boolean isOnTop;
    /**
     * Decides whether endDate is parcelled and whether getEndDateOrNull and refreshIsOutOfDate use
     * it. isToday and getDueDateString read endDate directly, without checking this flag.
     */
    private boolean hasEndDate;
    private boolean isNotStar;
    private boolean includeDueDate;
    private boolean isPrecise;
    private boolean isMilestone;
    /**
     * Always written to the parcel, unlike the milestone fields below.
     */
    private int highlightColor = 0;

    /**
     * These three fields are parcelled only when isMilestone is true, so they come back as zero
     * and null for a card that is not a milestone.
     */
    private int milestoneDays;
    private int milestoneYears;
    private String milestoneTodayTitle;

    /**
     * Used by CREATOR, which fills every field through setters in parcel order.
     */
    public DateCardItem() {
        
    }

    public DateCardItem(String title, int days, boolean isOutOfDate, Date dueDate) {
        this.title = title;
        this.days = days;
        this.isOutOfDate = isOutOfDate;
        this.dueDate = dueDate;
    }

    /**
     * Leaves hasEndDate false even when endDate is given. The end date is therefore dropped from
     * the parcel and ignored by getEndDateOrNull and refreshIsOutOfDate until setHasEndDate(true)
     * is called.
     */
    public DateCardItem(String title, int days, boolean isOutOfDate, Date dueDate, Date endDate) {
        this.title = title;
        this.days = days;
        this.isOutOfDate = isOutOfDate;
        this.dueDate = dueDate;
        this.endDate = endDate;
    }

    public DateCardItem(String title, int days, boolean isOutOfDate, Date dueDate, Date endDate, int buildInCategoryId, boolean isLunarCalendar, int repeatType) {
        this.title = title;
        this.days = days;
        this.isOutOfDate = isOutOfDate;
        this.dueDate = dueDate;
        this.endDate = endDate;
        this.buildInCategoryId = buildInCategoryId;
        this.isLunarCalendar = isLunarCalendar;
        this.repeatType = repeatType;
    }

    private boolean isBottomDate() {
        return isOutOfEndDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(eventId);
        dest.writeString(eventName);
        dest.writeInt(status);
        dest.writeString(getColorId());
        dest.writeString(getIconId());
        dest.writeInt(days);
        dest.writeString(title);
        dest.writeByte((byte) (isOutOfDate ? 1 : 0));
        dest.writeByte((byte) (isOutOfEndDate ? 1 : 0));
        dest.writeLong(dueDate.getTime());
        dest.writeLong(repeatedDueDate.getTime());
        // CREATOR turns 0 back into a null start, so a start at exactly epoch 0 also reads back as
        // null.
        dest.writeLong((startDate != null) ? startDate.getTime() : 0);
        dest.writeInt(buildInCategoryId);
        dest.writeString(categoryIdString);
        dest.writeInt(repeatType);
        dest.writeInt(repeatInterval);
        dest.writeInt(requestCodeToday);
        dest.writeInt(requestCodeYesterday);
        dest.writeByte((byte) (isLunarCalendar ? 1 : 0));
        dest.writeByte((byte) (isOnTop ? 1 : 0));
        dest.writeByte((byte) (hasEndDate ? 1 : 0));
        dest.writeByte((byte) (isNotStar ? 1 : 0));
        // The flag is written before this value, so the reader knows whether to expect it.
        if (hasEndDate) {
            dest.writeLong(endDate.getTime());
        }
        dest.writeByte((byte) (includeDueDate ? 1 : 0));
        dest.writeByte((byte) (isPrecise ? 1 : 0));
        dest.writeByte((byte) (isMilestone ? 1 : 0));
        dest.writeInt(highlightColor);
        // The reader has already read isMilestone before reaching these values, which lets it skip
        // them for non-milestone cards.
        if (isMilestone) {
            dest.writeInt(milestoneDays);
            dest.writeInt(milestoneYears);
            dest.writeString(milestoneTodayTitle);
        }
    }

    @Override
    public int compareTo(DateCardItem other) {
        if (isBottomDate() == other.isBottomDate()) {
            if (days == other.getDays()) {
                Date ownStart = getStartDate();
                Date otherStart = other.getStartDate();
                // ownStart == otherStart covers both being null, giving 0 before the null checks
                // run.
                return ownStart == otherStart ? 0 : (ownStart == null ? 1 : (otherStart == null ? -1 :
                                Long.compare(ownStart.getTime(), otherStart.getTime())));
            } else {
                return Integer.compare(days, other.getDays());
            }
        } else {
            return isBottomDate() ? 1 : -1;
        }
    }

    public int getBuildInCategoryId() {
        return buildInCategoryId;
    }

    public String getCategoryIdString() {
        return categoryIdString;
    }

    /**
     * Falls back to a fixed placeholder id when no colour has been set.
     */
    public String getColorId() {
        if (colorId == null) {
            return "DEFAULT_COLOR_ID";
        } else {
            return colorId;
        }
    }

    public int getDays() {
        return days;
    }

    public Date getDueDate() {
        return dueDate;
    }

    public String getDueDateString(Context context) {
        return getDueDateString(context, false);
    }

    /**
     * Formats repeatedDueDate rather than dueDate. Lunar display needs both the card's lunar flag
     * and disableLunar being false.
     */
    public String getDueDateString(Context context, boolean disableLunar) {
        boolean displayLunar = isLunarCalendar && !disableLunar;
        return DateCardHelper.formatDates(repeatedDueDate, endDate, isOutOfDate, isOutOfEndDate, displayLunar, context);
    }


    public Date getEndDate() {
        return endDate;
    }

    /**
     * Checks hasEndDate rather than whether endDate is null, and builds a new Calendar in the
     * default zone on each call.
     */
    public Calendar getEndDateOrNull() {
        if (hasEndDate) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(endDate);
            return calendar;
        } else {
            return null;
        }
    }

    public String getEventId() {
        return eventId;
    }

    public String getEventName() {
        return eventName;
    }

    public String getFormattedTitle(Context context) {
        return DateCardHelper.getCardDisplayTitle(this, context);
    }

    public boolean getHasEndDate() {
        return hasEndDate;
    }

    public int getHighlightColor() {
        return highlightColor;
    }

    public String getIconId() {
        return iconId;
    }

    public boolean getIsOutOfDate() {
        return isOutOfDate;
    }

    public boolean getIsOutOfEndDate() {
        return isOutOfEndDate;
    }

    public int getMilestoneDays() {
        return milestoneDays;
    }

    public String getMilestoneTodayTitle() {
        return milestoneTodayTitle;
    }

    public int getMilestoneYears() {
        return milestoneYears;
    }

    public boolean getOnTop() {
        return isOnTop;
    }

    public int getRepeatInterval() {
        return repeatInterval;
    }

    public int getRepeatType() {
        return repeatType;
    }

    public Date getRepeatedDueDate() {
        return repeatedDueDate;
    }

    public Calendar getRepeatedDueDateCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(repeatedDueDate);
        return calendar;
    }

    public int getRequestCodeToday() {
        return requestCodeToday;
    }

    public int getRequestCodeYesterday() {
        return requestCodeYesterday;
    }

    public Date getStartDate() {
        return startDate;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Status 2 counts as archived and status 3 as locked. Any other status value is neither.
     */
    public boolean isArchived() {
        return status == 2;
    }

    public boolean isIncludeDueDate() {
        return includeDueDate;
    }

    public boolean isLocked() {
        return status == 3;
    }

    public boolean isLunarCalendar() {
        return isLunarCalendar;
    }

    public boolean isMilestone() {
        return isMilestone;
    }

    public boolean isNotStar() {
        return isNotStar;
    }

    public boolean isOutOfDate() {
        return isOutOfDate;
    }
    
    public boolean isPrecise() {
        return isPrecise;
    }

    /**
     * Precise display is allowed only while the card has not passed its end date.
     */
    public boolean isPreciseCanShow() {
        return isPrecise && !isOutOfEndDate;
    }

    public boolean isToday() {
        // A card whose end date falls on its due date is never counted as today
        return !(endDate != null && DateUtils2.daysBetween(endDate,dueDate) == 0) && days == 0;
    }

    /**
     * Recomputes days and isOutOfDate from the current clock. It needs repeatedDueDate, and also
     * dueDate and endDate when hasEndDate is true. The signed count from DateUtils2.daysBetween
     * decides the result: a reached end date or a negative final count marks the card out of date,
     * and days keeps only the magnitude.
     */
    public void refreshIsOutOfDate() {

        Date now = Calendar.getInstance().getTime();
        int daySinceRepeatedDueDate = (int) DateUtils2.daysBetween(repeatedDueDate, now);

        boolean isTimesUp = false;
        if (hasEndDate) {
            // Once the end date is reached, the count stops following the clock and becomes the
            // fixed span from dueDate to endDate, so days no longer changes after that point.
            isTimesUp = (int) DateUtils2.daysBetween(endDate, now)
                    <= 0; // 到达结束日期或者过了结束日期
            if (isTimesUp) {
                daySinceRepeatedDueDate = (int) DateUtils2.daysBetween(dueDate, endDate);
            }
        }

        // With includeDueDate, a count of 0 becomes -1 and -3 becomes -4, so days reads 1 and 4
        // and isOutOfDate turns true. Without it, 0 gives days 0 with isOutOfDate false. Positive
        // counts are left unchanged.
        if (includeDueDate && daySinceRepeatedDueDate <= 0) {
            // 当日计入且日期为当日或已过时天数要加1
            daySinceRepeatedDueDate--;
        }
        days = Math.abs(daySinceRepeatedDueDate);
        // A card whose time is up is out of date whatever the sign of the count.
        isOutOfDate = isTimesUp || !(daySinceRepeatedDueDate >= 0);
    }

    public void setBuildInCategoryId(int buildInCategoryId) {
        this.buildInCategoryId = buildInCategoryId;
    }

    public DateCardItem setCategoryIdString(String categoryIdString) {
        this.categoryIdString = categoryIdString;
        return this;
    }

    public DateCardItem setColorId(String colorId) {
        this.colorId = colorId;
        return this;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setDueDate(Date dueDate) {
        this.dueDate = dueDate;
    }

    /**
     * Converts epoch milliseconds to a Date through a Calendar. setEndDate and setStartDate below
     * do the same for their own fields.
     */
    public void setDueDate(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        this.dueDate = calendar.getTime();
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public void setEndDate(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        this.endDate = calendar.getTime();
    }

    public DateCardItem setEventId(String eventId) {
        this.eventId = eventId;
        return this;
    }

    public DateCardItem setEventName(String eventName) {
        this.eventName = eventName;
        return this;
    }

    public void setHasEndDate(boolean hasEndDate) {
        this.hasEndDate = hasEndDate;
    }

    public DateCardItem setHighlightColor(int highlightColor) {
        this.highlightColor = highlightColor;
        return this;
    }

    public DateCardItem setIconId(String iconId) {
        this.iconId = iconId;
        return this;
    }

    public DateCardItem setIncludeDueDate(boolean includeDueDate) {
        this.includeDueDate = includeDueDate;
        return this;
    }

    public void setIsOutOfEndDate(boolean outOfEndDate) {
        isOutOfEndDate = outOfEndDate;
    }
    
    public void setLunarCalendar(boolean lunarCalendar) {
        isLunarCalendar = lunarCalendar;
    }

    public DateCardItem setMilestone(boolean milestone) {
        isMilestone = milestone;
        return this;
    }

    public DateCardItem setMilestoneDays(int milestoneDays) {
        this.milestoneDays = milestoneDays;
        return this;
    }

    public DateCardItem setMilestoneTodayTitle(String milestoneTodayTitle) {
        this.milestoneTodayTitle = milestoneTodayTitle;
        return this;
    }

    public DateCardItem setMilestoneYears(int milestoneYears) {
        this.milestoneYears = milestoneYears;
        return this;
    }

    public DateCardItem setNotStar(boolean notStar) {
        isNotStar = notStar;
        return this;
    }

    public void setOnTop(boolean onTop) {
        isOnTop = onTop;
    }

    public void setOutOfDate(boolean outOfDate) {
        isOutOfDate = outOfDate;
    }

    public DateCardItem setPrecise(boolean isPrecise) {
        this.isPrecise = isPrecise;
        return this;
    }

    public DateCardItem setRepeatInterval(int repeatInterval) {
        this.repeatInterval = repeatInterval;
        return this;
    }

    public void setRepeatType(int repeatType) {
        this.repeatType = repeatType;
    }

    public DateCardItem setRepeatedDueDate(Date repeatedDueDate) {
        this.repeatedDueDate = repeatedDueDate;
        return this;
    }

    public DateCardItem setRequestCodeToday(int requestCodeToday) {
        this.requestCodeToday = requestCodeToday;
        return this;
    }

    public DateCardItem setRequestCodeYesterday(int requestCodeYesterday) {
        this.requestCodeYesterday = requestCodeYesterday;
        return this;
    }

    public void setStartDate(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        this.startDate = calendar.getTime();
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public DateCardItem setStatus(int status) {
        this.status = status;
        return this;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Each conditional read depends on
     * a flag already read earlier in the same call.
     */
    public static final Creator<DateCardItem> CREATOR = new Creator<DateCardItem>() {
        @Override
        public DateCardItem createFromParcel(Parcel source) {
            DateCardItem cardItem = new DateCardItem();
            cardItem.setEventId(source.readString());
            cardItem.setEventName(source.readString());
            cardItem.setStatus(source.readInt());
            cardItem.setColorId(source.readString());
            cardItem.setIconId(source.readString());
            cardItem.setDays(source.readInt());
            cardItem.setTitle(source.readString());
            // Any byte other than 1 reads as false.
            cardItem.setOutOfDate(source.readByte() == 1);
            cardItem.setIsOutOfEndDate(source.readByte() == 1);
            cardItem.setDueDate(new Date(source.readLong()));
            cardItem.setRepeatedDueDate(new Date(source.readLong()));
            // A value of 0 leaves startDate null, matching how writeToParcel encodes a missing
            // start.
            long startDateTime = source.readLong();
            if (startDateTime != 0) {
                cardItem.setStartDate(new Date(startDateTime));
            }
            cardItem.setBuildInCategoryId(source.readInt());
            cardItem.setCategoryIdString(source.readString());
            cardItem.setRepeatType(source.readInt());
            cardItem.setRepeatInterval(source.readInt());
            cardItem.setRequestCodeToday(source.readInt());
            cardItem.setRequestCodeYesterday(source.readInt());
            cardItem.setLunarCalendar(source.readByte() == 1);
            cardItem.setOnTop(source.readByte() == 1);
            cardItem.setHasEndDate(source.readByte() == 1);
            cardItem.setNotStar(source.readByte() == 1);
            // hasEndDate must be read before this point, because the end date follows it in the
            // parcel only when the flag is set.
            if (cardItem.getHasEndDate()) {
                cardItem.setEndDate(new Date(source.readLong()));
            }
            cardItem.setIncludeDueDate(source.readByte() == 1);
            cardItem.setPrecise(source.readByte() == 1);
            cardItem.setMilestone(source.readByte() == 1);
            cardItem.setHighlightColor(source.readInt());
            // Milestone values follow highlightColor only for milestone cards, so this read must
            // stay after setMilestone.
            if (cardItem.isMilestone()) {
                cardItem.setMilestoneDays(source.readInt());
                cardItem.setMilestoneYears(source.readInt());
                cardItem.setMilestoneTodayTitle(source.readString());
            }
            return cardItem;
        }

        @Override
        public DateCardItem[] newArray(int size) {
            return new DateCardItem[size];
        }
    };
}
