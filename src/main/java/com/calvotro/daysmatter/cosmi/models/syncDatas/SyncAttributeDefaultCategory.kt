/*
 * Holds a default category as a mutable sync record under the ClDataModel name DefaultCategory. It
 * has the same eight fields and numeric JSON keys as SyncAttributeCategory, plus an isDefault flag
 * under key "9". Setters mostly return this for chaining, while setCloudData and setDefault return
 * nothing. Unlike SyncAttributeCategory, getAttributeType does no lookup and always answers 1004.
 */
package com.calvotro.daysmatter.cosmi.models.syncDatas

import com.calvotro.cldb_android.model.ClDataModel
import com.calvotro.clover_cloud.models.CSBaseSyncAttribute
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@ClDataModel(customName = "DefaultCategory")
class SyncAttributeDefaultCategory : CSBaseSyncAttribute {
    @SerializedName("1")
    @Expose
    private var categoryID: String? = null

    @SerializedName("2")
    @Expose
    private var createdAt: Long? = 0L

    @SerializedName("3")
    @Expose
    private var displayOrder: Int? = 0

    @SerializedName("4")
    @Expose
    private var isCloudData: Boolean? = false

    @SerializedName("5")
    @Expose
    private var lastModified: Long? = 0L

    @SerializedName("6")
    @Expose
    private var name: String? = null

    @SerializedName("7")
    @Expose
    private var defaultCover: String? = null

    @SerializedName("8")
    @Expose
    private var icon: String? = null

    /**
     * An Int flag rather than a Boolean, starting at 1. Because the class has a no-argument
     * constructor, Gson builds instances through it, so JSON without key "9" leaves the value at
     * 1.
     */
    @SerializedName("9")
    @Expose
    private var isDefault: Int? = 1

    fun getCategoryID(): String? {
        return categoryID
    }

    fun setCategoryID(categoryID: String?): SyncAttributeDefaultCategory {
        this.categoryID = categoryID
        return this
    }

    fun getCreatedAt(): Long? {
        return createdAt
    }

    /**
     * Takes a non-null Long, so this setter can never put createdAt back to null.
     */
    fun setCreatedAt(createdAt: Long): SyncAttributeDefaultCategory {
        this.createdAt = createdAt
        return this
    }

    fun getDisplayOrder(): Int? {
        return displayOrder
    }

    fun setDisplayOrder(displayOrder: Int): SyncAttributeDefaultCategory {
        this.displayOrder = displayOrder
        return this
    }

    fun isCloudData(): Boolean? {
        return isCloudData
    }

    fun setCloudData(cloudData: Boolean?) {
        isCloudData = cloudData
    }

    fun getLastModified(): Long? {
        return lastModified
    }

    fun setLastModified(lastModified: Long): SyncAttributeDefaultCategory {
        this.lastModified = lastModified
        return this
    }

    fun getName(): String? {
        return name
    }

    fun setName(name: String?): SyncAttributeDefaultCategory {
        this.name = name
        return this
    }

    fun getDefaultCover(): String? {
        return defaultCover
    }

    fun setDefaultCover(defaultCover: String?): SyncAttributeDefaultCategory {
        this.defaultCover = defaultCover
        return this
    }

    fun getIcon(): String? {
        return icon
    }

    fun setIcon(icon: String?): SyncAttributeDefaultCategory {
        this.icon = icon
        return this
    }

    /**
     * A fixed code with no dependence on categoryID; it equals the code SyncAttributeCategory
     * returns for a non-zero mapped ID.
     */
    override fun getAttributeType(): Int {
        return 1004
    }

    fun isDefault(): Int? {
        return isDefault
    }

    /**
     * Returns Unit, so unlike most setters here it cannot start or continue a chain.
     */
    fun setDefault(isDefault: Int?) {
        this.isDefault = isDefault
    }

    /**
     * Lists isDefault first, uses parentheses and prints strings without quotes, so its output
     * differs in shape from SyncAttributeCategory.toString.
     */
    override fun toString(): String {
        return "SyncAttributeDefaultCategory(" +
                "isDefault=" + isDefault +
                ", categoryID=" + categoryID +
                ", createdAt=" + createdAt +
                ", displayOrder=" + displayOrder +
                ", isCloudData=" + isCloudData +
                ", lastModified=" + lastModified +
                ", name=" + name +
                ", defaultCover=" + defaultCover +
                ", icon=" + icon +
                ")"
    }
}
