package com.calvotro.daysmatter.cosmi

/**
 * The addresses of the app's web pages and config files: each page type has its path under the
 * app's folder on the content host, e.g. getUrl(CS_APP_URL_TYPE_PRIVACY, "idays_android") is
 * <baseUrl>idays_android/privacy. baseUrl is a setting, so a run can point it at this machine.
 */
object Urls {
    enum class UrlType(val path: String) {
        CS_APP_URL_TYPE_ABOUT("about"),
        CS_APP_URL_TYPE_POPUPS("popups"),
        CS_APP_URL_TYPE_PRIVACY("privacy"),
        CS_APP_URL_TYPE_SDK_PRIVACY_LIST("sdk_privacy_list"),
        CS_APP_URL_TYPE_USER_AGENT("user_agent"),
        CS_APP_URL_TYPE_TOS_MEMBERSHIP("tos_membership"),
        CS_APP_URL_TYPE_FEEDBACK("feedback"),
    }

    @JvmField var baseUrl: String = "https://cdn.example/app/"

    @JvmStatic fun getUrl(type: UrlType, app: String): String = "$baseUrl$app/${type.path}"

    @JvmStatic fun resolve(type: UrlType, app: String): String = getUrl(type, app)
}
