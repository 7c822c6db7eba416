/*
 * Thin wrappers over Kotlin String functions for suffix, prefix, region and case-insensitive
 * checks, plus a replace-all that finds matches with StringUtils.indexOf and builds the result in
 * a StringBuilder.
 */
package com.calvotro.daysmatter.cosmi

internal fun endsWith(impl: String, suffix: String): Boolean {
	return impl.endsWith(suffix)
}

internal fun equalsIgnoreCase(impl: String?, other: String?): Boolean {
	// Two nulls count as equal, and a null impl never equals a non-null other.
	return if (impl === null) other === null else impl.equals(other, ignoreCase = true)
}

internal fun replace(impl: String, oldValue: String, newValue: String): String {
	var occurrenceIndex = StringUtils.indexOf(0, impl, oldValue, false)
	// FAST PATH: no match
	if (occurrenceIndex < 0) return impl

	val oldValueLength = oldValue.length
	// The step is at least 1, so an empty oldValue still moves the search forward instead of
	// finding the same position forever.
	val searchStep = if (oldValueLength >= 1) oldValueLength else 1
	val newLengthHint = impl.length - oldValueLength + newValue.length
	// The hint is the length with one occurrence replaced; it can only go negative through Int
	// overflow.
	if (newLengthHint < 0) throw OutOfMemoryError()
	val sb = StringBuilder(newLengthHint)

	var i = 0
	do {
		sb.append(impl, i, occurrenceIndex).append(newValue)
		i = occurrenceIndex + oldValueLength
		// An empty oldValue can match at impl.length, and this stops the loop there.
		if (occurrenceIndex >= impl.length) break
		occurrenceIndex = StringUtils.indexOf(occurrenceIndex + searchStep, impl, oldValue, false)
	} while (occurrenceIndex > 0)
	// Appends the text after the last match.
	return sb.append(impl, i, impl.length).toString()
}
  
internal fun startsWithOffset(impl: String, prefix: String, startIndex: Int, ignoreCase: Boolean): Boolean {
	// The case-insensitive path compares the whole prefix through regionMatchesImpl.
	return if (!ignoreCase)
		impl.startsWith(prefix, startIndex)
	else
		regionMatchesImpl(impl, startIndex, prefix, 0, prefix.length, ignoreCase)
}

internal fun regionMatchesImpl(impl: String, thisOffset: Int, other: String, otherOffset: Int, length: Int,
							   ignoreCase: Boolean): Boolean {
	return if (!ignoreCase)
		impl.regionMatches(thisOffset, other, otherOffset, length)
	else
		impl.regionMatches(thisOffset, other, otherOffset, length, ignoreCase)
}

internal fun startsWithPrefix(impl: String, prefix: String): Boolean {
	return impl.startsWith(prefix)
}
