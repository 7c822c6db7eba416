/*
 * When invoked, builds a log line from an io.sentry.OooO00o breadcrumb, its OooOOO value and the
 * SavedValueStore hint.
 */
package com.calvotro.daysmatter.cosmi

class BreadcrumbLogMessage(val breadcrumb: io.sentry.OooO00o, val hint: SavedValueStore) : Function0<Any> {
    override fun invoke(): Any {
        return "beforeBreadcrumb breadcrumb:${breadcrumb} - message:${breadcrumb.OooOOO} hint:${hint}"
    }
}
