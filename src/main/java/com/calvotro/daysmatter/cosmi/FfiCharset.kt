package com.calvotro.daysmatter.cosmi

import java.nio.charset.Charset

/**
 * Strings cross to and from cldb as UTF-8.
 */
object FfiCharset {
    val DEFAULT: Charset = Charsets.UTF_8
}
