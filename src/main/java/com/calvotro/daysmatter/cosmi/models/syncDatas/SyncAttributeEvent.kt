/*
 * Holds one event as a mutable sync record under the ClDataModel name Matter. Its 25 Gson-exposed
 * fields, keyed "1" to "25", carry its dates, recurrence, timezone and flags, and getAttributeType
 * always answers 1000. Getters and setters only store values: nothing keeps related fields such as
 * dueDate and dueDateString, or endDate and isHasEndDate, in step, so a caller that changes one
 * must update the other. Setters for the nullable Boolean flags return nothing, while the others
 * return this for chaining. isHasEndDate has no numeric key and no @Expose, so it is left out
 * whenever the Gson instance excludes unexposed fields.
 */
package com.calvotro.daysmatter.cosmi.models.syncDatas

import com.calvotro.cldb_android.model.ClDataModel
import com.calvotro.clover_cloud.models.CSBaseSyncAttribute
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@ClDataModel(customName = "Matter")
class SyncAttributeEvent : CSBaseSyncAttribute {
    @SerializedName("1")
    @Expose
    private var alwaysOnTop: Boolean? = false

    /**
     * Starts null, unlike lastModified. createdAt, deletedAt, dueDate and endDate all stay null
     * until set, and their setters take a non-null Long, so they cannot be cleared again through
     * the setters.
     */
    @SerializedName("2")
    @Expose
    private var createdAt: Long? = null

    /**
     * An Int, whereas the category records keep their categoryID as a String; the setter accepts
     * null.
     */
    @SerializedName("3")
    @Expose
    private var defaultCategoryID: Int? = null

    @SerializedName("4")
    @Expose
    private var deletedAt: Long? = null

    @SerializedName("5")
    @Expose
    private var dueDate: Long? = null

    /**
     * Kept alongside dueDate as a separate value; setting one does not update the other.
     */
    @SerializedName("6")
    @Expose
    private var dueDateString: String? = null

    @SerializedName("7")
    @Expose
    private var endDate: Long? = null

    @SerializedName("8")
    @Expose
    private var endDateString: String? = null

    /**
     * No uniqueness or format check is done here; any String, including null, is accepted.
     */
    @SerializedName("9")
    @Expose
    private var eventID: String? = null

    /**
     * Its accessors are named getiCalEventId and setiCalEventId, with a lowercase i after get and
     * set.
     */
    @SerializedName("10")
    @Expose
    private var iCalEventId: String? = null

    @SerializedName("11")
    @Expose
    private var isAccurateDate: Boolean? = false

    @SerializedName("12")
    @Expose
    private var isCloudData: Boolean? = false

    /**
     * Independent of deletedAt: marking the event deleted does not stamp a time, and setting
     * deletedAt does not set this flag.
     */
    @SerializedName("13")
    @Expose
    private var isDelete: Boolean? = false

    @SerializedName("14")
    @Expose
    private var isPrecise: Boolean? = false

    /**
     * Defaults to 0L rather than null, so a new record reads 0 here.
     */
    @SerializedName("15")
    @Expose
    private var lastModified: Long? = 0L

    @SerializedName("16")
    @Expose
    private var lunarCalendar: Boolean? = false

    @SerializedName("17")
    @Expose
    private var name: String? = null

    /**
     * repeatInterval and repeatType default to 0 and are stored as given, with no range check.
     */
    @SerializedName("18")
    @Expose
    private var repeatInterval: Int? = 0

    @SerializedName("19")
    @Expose
    private var repeatType: Int? = 0

    /**
     * An Int offset kept apart from timezoneName; the two are set separately, and nothing here
     * checks that they agree.
     */
    @SerializedName("20")
    @Expose
    private var timezoneOffset: Int? = 0

    @SerializedName("21")
    @Expose
    private var timezoneName: String? = null

    @SerializedName("22")
    @Expose
    private var unstar: Boolean? = false

    @SerializedName("23")
    @Expose
    private var includeDueDate: Boolean? = false

    @SerializedName("24")
    @Expose
    private var preciseTimeOffset: Double? = 0.toDouble()

    @SerializedName("25")
    @Expose
    private var status: Int? = 0

    private var isHasEndDate: Boolean = false

    fun getAlwaysOnTop(): Boolean? {
        return alwaysOnTop
    }

    fun setAlwaysOnTop(alwaysOnTop: Boolean?) {
        this.alwaysOnTop = alwaysOnTop
    }

    fun getCreatedAt(): Long? {
        return createdAt
    }

    fun setCreatedAt(createdAt: Long): SyncAttributeEvent {
        this.createdAt = createdAt
        return this
    }

    fun getDefaultCategoryID(): Int? {
        return defaultCategoryID
    }

    fun setDefaultCategoryID(defaultCategoryID: Int?): SyncAttributeEvent {
        this.defaultCategoryID = defaultCategoryID
        return this
    }

    fun getDeletedAt(): Long? {
        return deletedAt
    }

    fun setDeletedAt(deletedAt: Long): SyncAttributeEvent {
        this.deletedAt = deletedAt
        return this
    }

    fun getDueDate(): Long? {
        return dueDate
    }

    fun setDueDate(dueDate: Long): SyncAttributeEvent {
        this.dueDate = dueDate
        return this
    }

    fun getDueDateString(): String? {
        return dueDateString
    }

    fun setDueDateString(dueDateString: String?): SyncAttributeEvent {
        this.dueDateString = dueDateString
        return this
    }

    fun getEndDate(): Long? {
        return endDate
    }

    fun setEndDate(endDate: Long): SyncAttributeEvent {
        this.endDate = endDate
        return this
    }

    fun getEndDateString(): String? {
        return endDateString
    }

    fun setEndDateString(endDateString: String?): SyncAttributeEvent {
        this.endDateString = endDateString
        return this
    }

    fun getEventID(): String? {
        return eventID
    }

    fun setEventID(eventID: String?): SyncAttributeEvent {
        this.eventID = eventID
        return this
    }

    fun getiCalEventId(): String? {
        return iCalEventId
    }

    fun setiCalEventId(iCalEventId: String?): SyncAttributeEvent {
        this.iCalEventId = iCalEventId
        return this
    }

    fun isAccurateDate(): Boolean? {
        return isAccurateDate
    }

    fun setAccurateDate(accurateDate: Boolean?) {
        isAccurateDate = accurateDate
    }

    fun isCloudData(): Boolean? {
        return isCloudData
    }

    fun setCloudData(cloudData: Boolean?) {
        isCloudData = cloudData
    }

    fun isDelete(): Boolean? {
        return isDelete
    }

    fun setDelete(delete: Boolean?) {
        isDelete = delete
    }

    fun isPrecise(): Boolean? {
        return isPrecise
    }

    fun setPrecise(precise: Boolean?) {
        isPrecise = precise
    }

    /**
     * Reads only the flag and never looks at endDate, so an event that has an endDate can still
     * report false.
     */
    fun isHasEndDate(): Boolean {
        return isHasEndDate
    }

    /**
     * Unlike the nullable Boolean setters, this one returns this, so it can be chained.
     */
    fun setHasEndDate(isHasEndDate: Boolean): SyncAttributeEvent {
        this.isHasEndDate = isHasEndDate
        return this
    }

    fun getLastModified(): Long? {
        return lastModified
    }

    fun setLastModified(lastModified: Long): SyncAttributeEvent {
        this.lastModified = lastModified
        return this
    }

    fun getLunarCalendar(): Boolean? {
        return lunarCalendar
    }

    fun setLunarCalendar(lunarCalendar: Boolean?) {
        this.lunarCalendar = lunarCalendar
    }

    fun getName(): String? {
        return name
    }

    fun setName(name: String?): SyncAttributeEvent {
        this.name = name
        return this
    }

    fun getRepeatInterval(): Int? {
        return repeatInterval
    }

    fun setRepeatInterval(repeatInterval: Int): SyncAttributeEvent {
        this.repeatInterval = repeatInterval
        return this
    }

    fun getRepeatType(): Int? {
        return repeatType
    }

    fun setRepeatType(repeatType: Int): SyncAttributeEvent {
        this.repeatType = repeatType
        return this
    }

    fun getTimezoneOffset(): Int? {
        return timezoneOffset
    }

    fun setTimezoneOffset(timezoneOffset: Int): SyncAttributeEvent {
        this.timezoneOffset = timezoneOffset
        return this
    }

    fun getTimezoneName(): String? {
        return timezoneName
    }

    fun setTimezoneName(timezoneName: String?): SyncAttributeEvent {
        this.timezoneName = timezoneName
        return this
    }

    fun getUnstar(): Boolean? {
        return unstar
    }

    fun setUnstar(unstar: Boolean?) {
        this.unstar = unstar
    }

    fun getIncludeDueDate(): Boolean? {
        return includeDueDate
    }

    fun setIncludeDueDate(includeDueDate: Boolean?) {
        this.includeDueDate = includeDueDate
    }

    fun getPreciseTimeOffset(): Double? {
        return preciseTimeOffset
    }

    fun setPreciseTimeOffset(preciseTimeOffset: Double): SyncAttributeEvent {
        this.preciseTimeOffset = preciseTimeOffset
        return this
    }

    fun getStatus(): Int? {
        return status
    }

    fun setStatus(status: Int): SyncAttributeEvent {
        this.status = status
        return this
    }

    /**
     * A fixed code that does not depend on any field of the event.
     */
    override fun getAttributeType(): Int {
        return 1000
    }

    /**
     * Prints eventID first and hasEndDate last, with the other exposed fields between them in key
     * order. '\''.toString() turns the quote Char into a String, and null fields print as the text
     * null.
     */
    override fun toString(): String {
        return "SyncAttributeEvent{" +
                "eventID='" + eventID +
                "'alwaysOnTop=" + alwaysOnTop +
                ", createdAt=" + createdAt +
                ", defaultCategoryID=" + defaultCategoryID +
                ", deletedAt=" + deletedAt +
                ", dueDate=" + dueDate +
                ", dueDateString='" + dueDateString + '\''.toString() +
                ", endDate=" + endDate +
                ", endDateString='" + endDateString + '\''.toString() +
                ", iCalEventId='" + iCalEventId + '\''.toString() +
                ", isAccurateDate=" + isAccurateDate +
                ", isCloudData=" + isCloudData +
                ", isDelete=" + isDelete +
                ", isPrecise=" + isPrecise +
                ", lastModified=" + lastModified +
                ", lunarCalendar=" + lunarCalendar +
                ", name='" + name + '\''.toString() +
                ", repeatInterval=" + repeatInterval +
                ", repeatType=" + repeatType +
                ", timezoneOffset=" + timezoneOffset +
                ", timezoneName='" + timezoneName + '\''.toString() +
                ", unstar=" + unstar +
                ", includeDueDate=" + includeDueDate +
                ", preciseTimeOffset=" + preciseTimeOffset +
                ", status=" + status +
                ", hasEndDate=" + isHasEndDate +
                '}'.toString()
    }
}
