package com.calvotro.daysmatter.cosmi

import io.sentry.SentryOptions

/** A copy of a Sentry options supplier that stood in InsetsListener, moved here unchanged. */
class InsetsListenerInternals : io.sentry.util.OooOO0.OooO00o {
    override fun OooO0OO(): Any {
        return SentryOptions.OooO00o()
    }
}
