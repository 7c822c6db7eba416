/*
 * Gson model of a place whose coordinates and placemark are strings under dotted location keys.
 */
package com.calvotro.daysmatter.cosmi.models

import com.google.gson.annotations.SerializedName

data class Location(
    @SerializedName("location.latitude") val latitude: String,
    @SerializedName("location.longitude") val longitude: String,
    @SerializedName("location.placemark") val placeMark: String
)
