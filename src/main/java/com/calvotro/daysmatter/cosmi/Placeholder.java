/*
 * Empty holder class with an empty nested Token class; neither declares any members.
 */
package com.calvotro.daysmatter.cosmi;

public final class Placeholder {

    public static final class Token {
    }
}
