/*
 * When invoked, builds Router's detailed navigation log line, reading Router.scheme at that
 * moment.
 */
package com.calvotro.daysmatter.cosmi

class NavigateDetailLogMessage(val host: String?, val path: String?) : Function0<Any> {
    override fun invoke(): Any {
        return "navigateTo scheme:${Router.scheme}  urlHost:$host urlPath:$path"
    }
}
