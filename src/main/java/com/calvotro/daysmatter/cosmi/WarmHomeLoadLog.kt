package com.calvotro.daysmatter.cosmi

import com.calvotro.daysmatter.cosmi.models.DateCardItem

/**
 * The log line for the home cards loaded ahead at start; kind 0 is that load.
 */
class WarmHomeLoadLog(private val kind: Int, private val items: List<DateCardItem>?) : () -> Any {
    override fun invoke(): Any = "warm home first screen loaded kind:$kind size:${items?.size}"
}
