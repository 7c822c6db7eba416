/*
 * Adapts a MeasurementApi2 to the AppMeasurement.OooO00o type. Every overridden call is forwarded,
 * with the same arguments, to one wrapped instance that is set once in the constructor. The class
 * keeps no state of its own and adds no checks. Return values, exceptions and the handling of null
 * arguments are whatever MeasurementApi2 gives.
 */
package com.google.android.gms.measurement;

import android.os.Bundle;

import com.calvotro.daysmatter.cosmi.MeasurementApi2;

import java.util.List;
import java.util.Map;

public final class OooO0O0 extends AppMeasurement.OooO00o {
    /**
     * Final, so each adapter stays bound to the instance it was built with for its whole life.
     */
    public final MeasurementApi2 OooO00o;

    /**
     * There is no null check here. A null argument only fails later, with a NullPointerException,
     * when the first forwarded call uses the field.
     */
    public OooO0O0(MeasurementApi2 measurementApi2) {
        this.OooO00o = measurementApi2;
    }

    @Override // com.google.android.gms.measurement.AppMeasurement.OooO00o
    public final List<Bundle> OooO(String str, String str2) {
        return this.OooO00o.OooO(str, str2);
    }

    @Override // com.google.android.gms.measurement.AppMeasurement.OooO00o
    public final String OooO0O0() {
        return this.OooO00o.OooO0O0();
    }

    @Override // com.google.android.gms.measurement.AppMeasurement.OooO00o
    public final String OooO0OO() {
        return this.OooO00o.OooO0OO();
    }

    @Override // com.google.android.gms.measurement.AppMeasurement.OooO00o
    public final String OooO0o() {
        return this.OooO00o.OooO0o();
    }

    @Override // com.google.android.gms.measurement.AppMeasurement.OooO00o
    public final int OooO0o0(String str) {
        return this.OooO00o.OooO0o0(str);
    }

    @Override // com.google.android.gms.measurement.AppMeasurement.OooO00o
    public final void OooO0oO(String str) {
        this.OooO00o.OooO0oO(str);
    }

    @Override // com.google.android.gms.measurement.AppMeasurement.OooO00o
    public final void OooO0oo(String str, String str2, Bundle bundle) {
        this.OooO00o.OooO0oo(str, str2, bundle);
    }

    @Override // com.google.android.gms.measurement.AppMeasurement.OooO00o
    public final void OooOO0(String str) {
        this.OooO00o.OooOO0(str);
    }

    /**
     * The boolean and both strings pass through unchanged, and the map is returned as
     * MeasurementApi2 built it.
     */
    @Override // com.google.android.gms.measurement.AppMeasurement.OooO00o
    public final Map<String, Object> OooOO0O(String str, String str2, boolean z) {
        return this.OooO00o.OooOO0O(str, str2, z);
    }

    @Override // com.google.android.gms.measurement.AppMeasurement.OooO00o
    public final void OooOO0o(String str, String str2, Bundle bundle) {
        this.OooO00o.OooOO0o(str, str2, bundle);
    }

    /**
     * zza is overloaded. This form takes no arguments and returns a long, while the one below
     * takes a Bundle and returns nothing. Each forwards to the overload of the same shape.
     */
    @Override // com.google.android.gms.measurement.AppMeasurement.OooO00o
    public final long zza() {
        return this.OooO00o.zza();
    }

    @Override // com.google.android.gms.measurement.AppMeasurement.OooO00o
    public final String zzi() {
        return this.OooO00o.zzi();
    }

    @Override // com.google.android.gms.measurement.AppMeasurement.OooO00o
    public final void zza(Bundle bundle) {
        this.OooO00o.zza(bundle);
    }
}
