/*
 * Holds an image's width, height, creation and modification values and a screenshot flag, read by
 * Gson from keys that begin with CLCameraImageProperty; no field has a default.
 */
package com.calvotro.daysmatter.cosmi.models

import com.google.gson.annotations.SerializedName

data class ImageProperty(
    @SerializedName("CLCameraImagePropertyEditImageWidth") val width: Int,
    @SerializedName("CLCameraImagePropertyEditImageHeight") val height: Int,
    @SerializedName("CLCameraImagePropertyCreationDate") val creationDate: Double,
    @SerializedName("CLCameraImagePropertyModificationDate") val modificationDate: Double,
    @SerializedName("CLCameraImagePropertyIsScreenshot") val isScreenshot: Boolean,
)
