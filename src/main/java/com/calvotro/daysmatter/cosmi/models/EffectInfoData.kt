/*
 * Pairs an EffectInfo with two identifier strings and ImageProperty metadata; Gson reads and
 * writes each field under its SerializedName key, not the property name.
 */
package com.calvotro.daysmatter.cosmi.models

import com.google.gson.annotations.SerializedName

data class EffectInfoData(
    @SerializedName("CLImagePickerControllerImageEffectInfo")
    val effectInfo: EffectInfo,

    @SerializedName("CLImagePickerControllerItemIdentifier")
    val itemIdentify: String,

    @SerializedName("CLImagePickerControllerTaskIdentifier")
    val taskIdentify: String,

    @SerializedName("CLImagePickerControllerMediaMetadata")
    val mediaMetadata: ImageProperty,
)
