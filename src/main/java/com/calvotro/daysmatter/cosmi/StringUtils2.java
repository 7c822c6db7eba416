/*
 * Static string helpers: a base-31 polynomial hash over a string's characters, and a null-or-empty
 * check.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.regex.Pattern;

public final class StringUtils2
{
	public static final int EMPTY_HASH = 0;
	
	static {
		Pattern.compile("");
	}
	
	/**
	 * Same recurrence as String.hashCode: for "ab" the hash goes 0*31+97=97, then 97*31+98=3105.
	 * Long strings overflow and wrap silently, an empty string yields 0, and a null argument
	 * throws NullPointerException at s.length().
	 */
	public static int hashString(final String s) {
        int hash = 0;
        if (s.length() > 0) {
            final char[] charArray = s.toCharArray();
            int i = 0;
            while (i < charArray.length) {
                final int nextHash = hash * 31 + charArray[i];
                ++i;
                hash = nextHash;
            }
        }
        return hash;
    }
	
	public static boolean isEmptyString(final String s) {
        return s == null || s.length() <= 0;
    }
}
