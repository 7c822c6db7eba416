/*
 * A callback whose response and failure handlers both do nothing, so every result is discarded.
 */
package com.calvotro.daysmatter.cosmi

class NoOpHonoredCallback : ErrorReportingCallback<W5?>() {
    public override fun doOnFailure(call: ooOOoOOo<W5?>, t: Throwable) {
        //nothing
    }

    public override fun onResponse(
        call: ooOOoOOo<W5?>,
        response: V5<W5?>
    ) {
        //nothing
    }
}
