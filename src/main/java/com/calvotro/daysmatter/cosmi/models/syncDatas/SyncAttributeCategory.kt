/*
 * Holds one category as a mutable sync record, registered with ClDataModel under the name
 * MatterCategory and serialized by Gson through its @Expose fields under the numeric keys "1" to
 * "8". Most setters return this so calls can be chained, while setCloudData returns nothing.
 * getAttributeType passes categoryID to CloudPresenter.mapCategoryIdToCode and turns the result
 * into one of two type codes.
 */
package com.calvotro.daysmatter.cosmi.models.syncDatas

import com.calvotro.cldb_android.model.ClDataModel
import com.calvotro.clover_cloud.models.CSBaseSyncAttribute
import com.calvotro.daysmatter.cosmi.CloudPresenter
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@ClDataModel(customName = "MatterCategory")
open class SyncAttributeCategory : CSBaseSyncAttribute {
    /**
     * The JSON key is the number, not the field name, so a field can be renamed freely but
     * renumbering changes the serialized form.
     */
    @SerializedName("1")
    @Expose
    private var categoryID: String? = null

    /**
     * Nullable so a JSON null can be stored, yet setCreatedAt, setDisplayOrder and setLastModified
     * take non-null values, so these three cannot be put back to null through their setters.
     */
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

    fun getCategoryID(): String? {
        return categoryID
    }

    fun setCategoryID(categoryID: String?): SyncAttributeCategory {
        this.categoryID = categoryID
        return this
    }

    fun getCreatedAt(): Long? {
        return createdAt
    }

    fun setCreatedAt(createdAt: Long): SyncAttributeCategory {
        this.createdAt = createdAt
        return this
    }

    fun getDisplayOrder(): Int? {
        return displayOrder
    }

    fun setDisplayOrder(displayOrder: Int): SyncAttributeCategory {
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

    fun setLastModified(lastModified: Long): SyncAttributeCategory {
        this.lastModified = lastModified
        return this
    }

    fun getName(): String? {
        return name
    }

    fun setName(name: String?): SyncAttributeCategory {
        this.name = name
        return this
    }

    fun getDefaultCover(): String? {
        return defaultCover
    }

    fun setDefaultCover(defaultCover: String?): SyncAttributeCategory {
        this.defaultCover = defaultCover
        return this
    }

    fun getIcon(): String? {
        return icon
    }

    fun setIcon(icon: String?): SyncAttributeCategory {
        this.icon = icon
        return this
    }

    /**
     * A mapped code of 0 yields 1001 and any other code yields 1004; for example, a mapper result
     * of 3 gives 1004.
     */
    override fun getAttributeType(): Int {
        val mapCategoryIdToCode =
            CloudPresenter.mapCategoryIdToCode(categoryID)
        return if (mapCategoryIdToCode == 0) 1001 else 1004
    }

    /**
     * String fields are wrapped in single quotes, so a null name prints as name='null'.
     */
    override fun toString(): String {
        return "SyncAttributeCategory{" +
                "categoryID='" + categoryID + '\'' +
                ", createdAt=" + createdAt +
                ", displayOrder=" + displayOrder +
                ", isCloudData=" + isCloudData +
                ", lastModified=" + lastModified +
                ", name='" + name + '\'' +
                ", defaultCover='" + defaultCover + '\'' +
                ", icon='" + icon + '\'' +
                '}'
    }
}
