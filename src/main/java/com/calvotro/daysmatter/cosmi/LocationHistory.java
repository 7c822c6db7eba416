/*
 * AutoValue generates the implementation of this value type, which holds a query string and a list
 * of location names.
 */
package com.calvotro.daysmatter.cosmi;

import com.google.auto.value.AutoValue;

import java.util.List;

@AutoValue
public abstract class LocationHistory {
    public abstract List<String> getLocationNames();

    public abstract String getQuery();
}
