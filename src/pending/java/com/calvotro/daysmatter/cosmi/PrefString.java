/*
 * Wraps one SharedPreferences string key behind a getter and a setter that share a cached value.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.SharedPreferences;

// String preference that is read lazily and cached after the first access.
public final class PrefString
{
	public final PreferenceStore prefsHolder;
	public final String key;

	public String value;
	public boolean loaded;

	public PrefString(PreferenceStore prefsHolder, String key)
	{
		this.prefsHolder = prefsHolder;
		Checks.checkNotEmpty(key);
		this.key = key;
	}

	public final String getValue()
	{
		if (!loaded)
		{
			// loaded is set before the read, so a missing key caches null and is not looked up
			// again.
			loaded = true;
			value = prefsHolder.getPreferences().getString(key, null);
		}
		return value;
	}

	public final void setValue(String val)
	{
		SharedPreferences prefs = prefsHolder.getPreferences();
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key, val);
		// apply updates the in-memory preferences at once and writes to disk in the background, so
		// no result is returned.
		editor.apply();
		value = val;
	}
}
