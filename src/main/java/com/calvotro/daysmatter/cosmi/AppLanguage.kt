package com.calvotro.daysmatter.cosmi

/**
 * The language the app's texts are in (the cs_app_locale string of the running locale).
 */
enum class AppLanguage { EN, ZH_HANS, ZH_HANT, JP }
