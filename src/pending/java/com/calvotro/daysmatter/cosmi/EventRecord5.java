/*
 * Plain copy of a measurement event, made of a name, an origin, a parameter bundle and a
 * timestamp. The static factory builds it from the measurement library's event type, and
 * toMeasurement converts it back.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzbc;
import com.google.android.gms.measurement.internal.zzbh;

public final class EventRecord5 {
    public final String name;
    public final String origin;
    public final Bundle params;
    public final long timestamp;

    public EventRecord5(String str, String str2, Bundle bundle, long j) {
        this.name = str;
        this.origin = str2;
        this.params = bundle;
        this.timestamp = j;
    }

    public static EventRecord5 fromMeasurement(zzbh zzbh) {
        return new EventRecord5(zzbh.OooOO0O, zzbh.OooOOO0, zzbh.OooOO0o.OooO0OO(), zzbh.OooOOO);
    }

    public final zzbh toMeasurement() {
        // The bundle is copied before it is wrapped, so the new event does not share this record's
        // bundle.
        return new zzbh(this.name, new zzbc(new Bundle(this.params)), this.origin, this.timestamp);
    }

    public final String toString() {
        // String.valueOf prints a null bundle as "null" instead of throwing.
        String obj = String.valueOf(this.params);
        return "origin=" + this.origin + ",name=" + this.name + ",params=" + obj;
    }
}
