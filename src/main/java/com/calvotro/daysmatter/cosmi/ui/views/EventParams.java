/*
 * A string-to-string HashMap type with no members of its own.
 */
package com.calvotro.daysmatter.cosmi.ui.views;

import java.util.HashMap;

public final class EventParams
        extends HashMap<String, String>{
}
