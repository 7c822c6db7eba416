/*
 * Takes a Matcher and an input sequence; only the matcher is kept as a property.
 */
package com.calvotro.daysmatter.cosmi

import java.util.regex.Matcher

class RegexMatch(val matcher: Matcher, input: CharSequence)
