/*
 * Declares a source that returns a title as a CharSequence.
 */
package com.calvotro.daysmatter.cosmi;

public interface TitleProvider {
    public CharSequence getTitle();
}
