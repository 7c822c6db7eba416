/*
 * Maps string keys to the Activity classes that implementers expose.
 */
package com.calvotro.daysmatter.cosmi;

import android.app.Activity;

import java.util.Map;

public interface ActivityRegistry {
    Map<String, Class<? extends Activity>> getActivityClasses();
}
