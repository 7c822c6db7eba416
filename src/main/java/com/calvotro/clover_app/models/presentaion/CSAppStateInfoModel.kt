package com.calvotro.clover_app.models.presentaion

import java.util.Locale

/**
 * The app's state as presentation conditions see it: the variants the user falls in.
 */
class CSAppStateInfoModel(val user_varient: List<String>) {
    companion object {
        /**
         * "cloud" when cloud sync is offered, "pro" and "local_pro" for Pro held on this device
         * (the local Pro popup asks such a user to sign in to keep it),
         * "debug" in debug mode, the language of the locale, and any extra variants.
         */
        fun generateModel(
            cloudSupported: Boolean,
            pro: Boolean,
            debug: Boolean,
            locale: Locale,
            extra: List<String>?
        ): CSAppStateInfoModel {
            val variants = ArrayList<String>()
            if (cloudSupported) variants.add("cloud")
            if (pro) variants.addAll(listOf("pro", "local_pro"))
            if (debug) variants.add("debug")
            variants.add(locale.language)
            extra?.let { variants.addAll(it) }
            return CSAppStateInfoModel(variants)
        }
    }

    override fun toString(): String = "CSAppStateInfoModel(user_varient=$user_varient)"
}
