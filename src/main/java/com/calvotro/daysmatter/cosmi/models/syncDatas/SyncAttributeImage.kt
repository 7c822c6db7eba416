/*
 * Holds the image record of a matter as a sync attribute that Gson reads and writes under numeric
 * JSON keys. Each field has a getter, and most setters return the object so a record can be filled
 * in one chained expression. getAttributeType supplies the same type code for every instance, and
 * toString dumps every field. The companion constants name keys for the styleSheet map.
 */
package com.calvotro.daysmatter.cosmi.models.syncDatas

import com.calvotro.cldb_android.model.ClDataModel
import com.calvotro.clover_cloud.models.CSBaseSyncAttribute
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The model is given the name MatterImage through the ClDataModel annotation rather than its class
 * name, so renaming the class leaves that name unchanged.
 */
@ClDataModel(customName = "MatterImage")
class SyncAttributeImage : CSBaseSyncAttribute {

    /**
     * Key strings for the styleSheet map; nothing in this class reads them, so callers use them to
     * look values up and must cast the untyped values themselves.
     */
    companion object {

        /**
         * 内容文字颜色
         */
        const val STYLE_SHEET_KEY_CONTENT_TEXT_COLOR = "ContentTextColor"

        /**
         * 高亮颜色
         */
        const val STYLE_SHEET_KEY_HIGHLIGHT_COLOR = "HighlightColor"

        /**
         * 图标ID
         */
        const val STYLE_SHEET_KEY_ICON_ID = "IconID"


        /**
         * Two cloud color entries are kept under separate v1 and v2 keys, so a style sheet may
         * carry either or both.
         */
        const val STYLE_SHEET_KEY_CLOUD_COLOR_V1 = "cloud_color_v1"
        const val STYLE_SHEET_KEY_CLOUD_COLOR_V2 = "cloud_color_v2"

    }

    /**
     * Returns a constant, so every instance reports the same attribute type whatever its fields
     * hold.
     */
    override fun getAttributeType(): Int {
        return 1002
    }

    /**
     * Each SerializedName is a number, not the field name: renaming a property leaves the JSON
     * unchanged, but changing a number maps old payloads onto a different field. Keys 6 and 7 are
     * not used in this class.
     */
    @Expose
    @SerializedName("1")
    private var deviceIdentifier: String? = null
    @Expose
    @SerializedName("2")
    private var matterID: String? = null
    @Expose
    @SerializedName("3")
    private var path: String? = null
    /**
     * Values are typed Any?, so nested maps, lists or numbers come back in whatever form the JSON
     * reader builds for untyped data.
     */
    @Expose
    @SerializedName("4")
    private var styleSheet: Map<String, Any?>? = null
    /**
     * Defaults of 0 and false apply to newly built objects; a payload holding an explicit null for
     * a boxed field can still leave it null, which is why every getter is nullable.
     */
    @Expose
    @SerializedName("5")
    private var type: Int? = 0
    @Expose
    @SerializedName("8")
    private var fontID: String? = null
    @Expose
    @SerializedName("9")
    private var appearanceID: String? = null
    @Expose
    @SerializedName("10")
    private var cloudURL: String? = null
    /**
     * isDelete and deletedAt are separate fields; setIsDelete does not stamp deletedAt, so callers
     * set both.
     */
    @Expose
    @SerializedName("11")
    private var isDelete: Boolean? = false
    @Expose
    @SerializedName("12")
    private var createdAt: Long? = 0
    @Expose
    @SerializedName("13")
    private var deletedAt: Long? = 0
    @Expose
    @SerializedName("14")
    private var location: String? = null
    @Expose
    @SerializedName("15")
    private var stickerData: String? = null
    @Expose
    @SerializedName("16")
    private var effectInfo: String? = null
    @Expose
    @SerializedName("17")
    private var metaData: String? = null
    @Expose
    @SerializedName("18")
    private var dateInAlbum: Long? = 0
    @Expose
    @SerializedName("19")
    private var identifier: String? = null
    @Expose
    @SerializedName("20")
    private var memo: String? = null
    @Expose
    @SerializedName("21")
    private var isNeedPassword: Boolean? = false

    fun getDeviceIdentifier(): String? {
        return deviceIdentifier
    }

    fun getMatterID(): String? {
        return matterID
    }

    fun getPath(): String? {
        return path
    }

    fun getStyleSheet(): Map<String, Any?>? {
        return styleSheet
    }

    fun getType(): Int? {
        return type
    }

    fun getFontID(): String? {
        return fontID
    }

    fun getAppearanceID(): String? {
        return appearanceID
    }

    fun getCloudURL(): String? {
        return cloudURL
    }

    fun isDelete(): Boolean? {
        return isDelete
    }

    fun getCreatedAt(): Long? {
        return createdAt
    }

    fun getDeletedAt(): Long? {
        return deletedAt
    }

    /**
     * Most setters return this, so calls chain, for example
     * SyncAttributeImage().setMatterID(id).setPath(p).
     */
    fun setDeviceIdentifier(deviceIdentifier: String?): SyncAttributeImage {
        this.deviceIdentifier = deviceIdentifier
        return this
    }

    fun setMatterID(matterID: String?): SyncAttributeImage {
        this.matterID = matterID
        return this
    }

    fun setPath(path: String?): SyncAttributeImage {
        this.path = path
        return this
    }

    fun setStyleSheet(styleSheet: Map<String, Any?>?): SyncAttributeImage {
        this.styleSheet = styleSheet
        return this
    }

    /**
     * Unlike the String setters, setType and the other Int, Long and Boolean setters take non-null
     * values, so those fields can become null only through deserialization.
     */
    fun setType(type: Int): SyncAttributeImage {
        this.type = type
        return this
    }

    fun setFontID(fontID: String?): SyncAttributeImage {
        this.fontID = fontID
        return this
    }

    fun setAppearanceID(appearanceID: String?): SyncAttributeImage {
        this.appearanceID = appearanceID
        return this
    }

    fun setCloudURL(cloudURL: String?): SyncAttributeImage {
        this.cloudURL = cloudURL
        return this
    }

    fun setIsDelete(isDelete: Boolean): SyncAttributeImage {
        this.isDelete = isDelete
        return this
    }

    fun setCreatedAt(createdAt: Long): SyncAttributeImage {
        this.createdAt = createdAt
        return this
    }

    fun setDeletedAt(deletedAt: Long): SyncAttributeImage {
        this.deletedAt = deletedAt
        return this
    }

    fun getLocation(): String? {
        return location
    }

    fun getStickerData(): String? {
        return stickerData
    }

    fun getEffectInfo(): String? {
        return effectInfo
    }

    /**
     * setLocation, setStickerData, setEffectInfo and setMetaData return Unit, so they end a chain
     * instead of continuing it.
     */
    fun setLocation(location: String?) {
        this.location = location
    }

    fun setStickerData(stickerData: String?) {
        this.stickerData = stickerData
    }

    fun setEffectInfo(effectInfo: String?) {
        this.effectInfo = effectInfo
    }

    fun getMetaData(): String? {
        return metaData
    }

    fun setMetaData(metaData: String?) {
        this.metaData = metaData
    }

    fun getDateInAlbum(): Long? {
        return dateInAlbum
    }

    fun setDateInAlbum(dateInAlbum: Long): SyncAttributeImage {
        this.dateInAlbum = dateInAlbum
        return this
    }

    fun getIdentifier(): String? {
        return identifier
    }

    fun setIdentifier(identifier: String?): SyncAttributeImage {
        this.identifier = identifier
        return this
    }

    fun getMemo(): String? {
        return memo
    }

    fun setMemo(memo: String?): SyncAttributeImage {
        this.memo = memo
        return this
    }

    fun isNeedPassword(): Boolean? {
        return isNeedPassword
    }

    fun setIsNeedPassword(isNeedPassword: Boolean): SyncAttributeImage {
        this.isNeedPassword = isNeedPassword
        return this
    }

    /**
     * Prints all nineteen fields, including memo, cloudURL and path, so any log that uses it
     * carries that content.
     */
    override fun toString(): String {
        return "SyncAttributeImage(" +
                "deviceIdentifier=$deviceIdentifier" +
                ", matterID=$matterID" +
                ", path=$path" +
                ", styleSheet=$styleSheet" +
                ", type=$type" +
                ", fontID=$fontID" +
                ", appearanceID=$appearanceID" +
                ", cloudURL=$cloudURL" +
                ", isDelete=$isDelete" +
                ", createdAt=$createdAt" +
                ", deletedAt=$deletedAt" +
                ", location=$location" +
                ", stickerData=$stickerData" +
                ", effectInfo=$effectInfo" +
                ", metaData=$metaData" +
                ", dateInAlbum=$dateInAlbum" +
                ", identifier=$identifier" +
                ", memo=$memo" +
                ", isNeedPassword=$isNeedPassword" +
                ")"
    }
}
