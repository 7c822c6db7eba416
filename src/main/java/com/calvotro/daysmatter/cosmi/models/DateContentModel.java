/*
 * Maps one row of the OrmLite table "dateContent": a named entry with a category id, creation,
 * due, end and last-modified dates, a repeat type, and flags for always-on-top, lunar calendar and
 * whether an end date applies. The two filling constructors stamp createAt and lastModified with
 * the current time. The no-argument constructor is for OrmLite, which builds instances that way
 * when it reads rows. The static methods share one lazily created DateContentDao, held in a static
 * field and obtained through getDateContentDao.
 */
package com.calvotro.daysmatter.cosmi.models;

import android.content.Context;
import android.preference.PreferenceManager;

import com.calvotro.daysmatter.cosmi.DateContentDao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@DatabaseTable(tableName = "dateContent")
@Deprecated
public class DateContentModel {
    /**
     * Shared by every static call. It stays null until the first getDateContentDao call, and the
     * shown code never resets it afterwards.
     */
    private static DateContentDao dateContentDao = null;
    /**
     * OrmLite assigns this id when the row is inserted, so a model built by the first constructor
     * holds 0 until then.
     */
    @DatabaseField(generatedId = true)
    private int eventId;
    /**
     * canBeNull=false makes the column NOT NULL. As a primitive int, the field always carries a
     * value, 0 when unset.
     */
    @DatabaseField(canBeNull = false)
    private int categoryId;
    /**
     * createAt and dueDate are NOT NULL columns, so the database rejects a model whose dueDate is
     * null.
     */
    @DatabaseField(canBeNull = false)
    private Date createAt;
    @DatabaseField(canBeNull = false)
    private Date dueDate;
    @DatabaseField
    private Date lastModified;
    @DatabaseField
    private String name;
    @DatabaseField
    private int repeatType;
    @DatabaseField
    private boolean alwaysOnTop;
    @DatabaseField
    private boolean lunarCalendar;
    /**
     * Explicitly nullable. The code never derives the separate hasEndDate flag from this value.
     */
    @DatabaseField(canBeNull = true)
    private Date endDate;
    @DatabaseField
    private boolean hasEndDate;

    public DateContentModel() {
    }

    /**
     * Leaves eventId at 0 for generation and hasEndDate at false, whatever endDate holds. createAt
     * and lastModified come from two separate Calendar reads, so they can differ by a few
     * milliseconds.
     */
    public DateContentModel(int categoryId, Date endDate, boolean lunarCalendar, boolean alwaysOntop, int repeatType, String name, Date dueDate) {
        this.categoryId = categoryId;
        this.createAt = Calendar.getInstance().getTime();
        this.endDate = endDate;
        this.lunarCalendar = lunarCalendar;
        this.alwaysOnTop = alwaysOntop;
        this.repeatType = repeatType;
        this.name = name;
        this.dueDate = dueDate;
        this.lastModified = Calendar.getInstance().getTime();
    }

    /**
     * Takes the id and hasEndDate explicitly. createAt is still reset to now rather than taken
     * from the caller, so rebuilding a stored row this way changes its creation time unless
     * setCreateAt is called afterwards.
     */
    public DateContentModel(int eventId, int categoryId, boolean hasEndDate, Date endDate, boolean lunarCalendar, boolean alwaysOntop, int repeatType, String name, Date dueDate) {
        this.eventId = eventId;
        this.categoryId = categoryId;
        this.createAt = Calendar.getInstance().getTime();
        this.hasEndDate = hasEndDate;
        this.endDate = endDate;
        this.lunarCalendar = lunarCalendar;
        this.alwaysOnTop = alwaysOntop;
        this.repeatType = repeatType;
        this.name = name;
        this.dueDate = dueDate;
        this.lastModified = Calendar.getInstance().getTime();
    }


    /**
     * Creates the DAO on the first call only and returns the cached one on later calls, whatever
     * context is passed. The context must be non-null on that first call, because its application
     * context is read.
     */
    private static DateContentDao getDateContentDao(Context context) {
        if (DateContentModel.dateContentDao == null) {
            DateContentDao dao = new DateContentDao();
            PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
            DateContentModel.dateContentDao = dao;
        }
        return DateContentModel.dateContentDao;
    }

    // Each accessor below fetches the DAO and then throws a NullPointerException.
    public static void add(Context context, DateContentModel context_model) {
        DateContentModel.getDateContentDao(context).getClass();
        throw null;
    }

    public static void deleteAllModels(Context context) throws SQLException {
        DateContentModel.getDateContentDao(context).getClass();
        throw null;
    }

    public static int getNumByCatId(Context context, int catId) throws SQLException {
        if (catId == 1) {
            DateContentModel.getDateContentDao(context).getClass();
            throw null;
        }
        DateContentModel.getDateContentDao(context).getClass();
        throw null;
    }

    public static List<DateContentModel> getModelByCatId(Context context, int catId) throws SQLException {
        DateContentModel.getDateContentDao(context).getClass();
        throw null;
    }

    public static List<DateContentModel> getAll(Context context) {
        DateContentModel.getDateContentDao(context).getClass();
        throw null;
    }

    public static int deleteModelById(Context context, int modelId) throws SQLException {
        DateContentModel.getDateContentDao(context).getClass();
        throw null;
    }

    public static DateContentModel getModelById(Context context, int modelId) throws SQLException {
        DateContentModel.getDateContentDao(context).getClass();
        throw null;
    }

    public static DateContentModel getTopModel(Context context) throws SQLException {
        DateContentModel.getDateContentDao(context).getClass();
        throw null;
    }

    public static List<DateContentModel> getTopModels(Context context) throws SQLException {
        DateContentModel.getDateContentDao(context).getClass();
        throw null;
    }

    /**
     * Each setter changes only its own field. None of them updates lastModified, which keeps its
     * constructor or loaded value until setLastModified is called.
     */
    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public int getEventId() {
        return eventId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public Date getCreateAt() {
        return createAt;
    }

    public void setCreateAt(Date createAt) {
        this.createAt = createAt;
    }

    public boolean isAlwaysOnTop() {
        return alwaysOnTop;
    }

    public void setAlwaysOnTop(boolean alwaysOnTop) {
        this.alwaysOnTop = alwaysOnTop;
    }

    public boolean isHasEndDate() {
        return hasEndDate;
    }

    public void setHasEndDate(boolean hasEndDate) {
        this.hasEndDate = hasEndDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public boolean isLunarCalendar() {
        return lunarCalendar;
    }

    public void setLunarCalendar(boolean lunarCalendar) {
        this.lunarCalendar = lunarCalendar;
    }

    public int getRepeatType() {
        return repeatType;
    }

    public void setRepeatType(int repeatType) {
        this.repeatType = repeatType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Date getDueDate() {
        return dueDate;
    }

    public void setDueDate(Date eventDate) {
        this.dueDate = eventDate;
    }

    public Date getLastModified() {
        return lastModified;
    }

    public void setLastModified(Date lastModified) {
        this.lastModified = lastModified;
    }

}
