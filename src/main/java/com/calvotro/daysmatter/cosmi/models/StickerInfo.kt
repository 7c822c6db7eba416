/*
 * Gson reads and writes these sticker fields under the prefixed keys given in @SerializedName.
 * Renaming a Kotlin property therefore leaves the JSON format unchanged, but the keys must match
 * stored data exactly.
 */
package com.calvotro.daysmatter.cosmi.models

import com.google.gson.annotations.SerializedName

data class StickerInfo (
	@SerializedName(value = "DMCStickerInfoStickerID") val stickerID: String,
	@SerializedName(value = "DMCStickerInfoStickerVersion") val stickerVersion: Int,
	@SerializedName(value = "DMCStickerInfoImageTitle") val title: String,
	@SerializedName(value = "DMCStickerInfoImageTimestamp") val timestamp: Double,
	@SerializedName(value = "DMCStickerInfoAngle") val angle: Double,
	@SerializedName(value = "DMCStickerInfoCenterXRatio") val centerXRatio: Double,
	@SerializedName(value = "DMCStickerInfoCenterYRatio") val centerYRatio: Double,
	@SerializedName(value = "DMCStickerInfoSizeToContainerRatio") val sizeToContainerRatio: Double,
){
}
