/*
 * Maps image metadata JSON onto a typed record. Gson's SerializedName binds each dotted key, such
 * as "image.edited.width", to a flat property. The record covers the original and edited size and
 * color, plus creation and modification times held as Double.
 */
package com.calvotro.daysmatter.cosmi.models

import com.google.gson.annotations.SerializedName

data class MetaData(
    @SerializedName("image.color")
    val color: String,
    @SerializedName("image.width")
    val width: Int,
    @SerializedName("image.height")
    val height: Int,
    @SerializedName("image.edited.width")
    val editedWidth: Int,
    @SerializedName("image.edited.height")
    val editedHeight: Int,
    @SerializedName("image.edited.color")
    val editedColor: String,
    @SerializedName("image.creation.date")
    val creationDate: Double,
    @SerializedName("image.modification.date")
    val modificationDate: Double
)
