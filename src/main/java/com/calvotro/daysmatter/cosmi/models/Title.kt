/*
 * Holds one title in four language variants and returns the one matching the app's locale string
 * resource.
 */
package com.calvotro.daysmatter.cosmi.models

import android.content.Context
import com.calvotro.daysmatter.R

data class Title (
	val hans: String,
	val hant: String,
	val ja: String,
	val en: String
){
	fun getText(context: Context): String {
		// Any locale value other than the four listed falls back to hans.
		return when (context.getString(R.string.locale)) {
			"hans" -> hans
			"hant" -> hant
			"ja" -> ja
			"en" -> en
			else -> hans
		}
	}
}
