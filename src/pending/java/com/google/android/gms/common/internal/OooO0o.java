/*
 * Connection task with two outcomes: deliverResult hands a failed result to the callback stored in
 * the client's OooO field, while canResolve reports ConnectionResult.OooOOOO to that same callback
 * and then returns true.
 */
package com.google.android.gms.common.internal;

import com.calvotro.daysmatter.cosmi.ConnectionTask;
import com.google.android.gms.common.ConnectionResult;

public final class OooO0o extends ConnectionTask {
    public final OooO00o OooO0oO;
    public OooO0o(OooO00o client, int i) {
        super(client, i, null);
        OooO0oO = client;
    }

    @Override // com.calvotro.daysmatter.cosmi.ConnectionTask
    public final void deliverResult(ConnectionResult result) {
        OooO00o client = OooO0oO;
        // Throws a NullPointerException here if the stored client is null, before the callback is
        // reached.
        client.getClass();
        ((OooO00o.OooO0Oo) client.OooO).OooO00o(result);
        // Timestamp of the failure; the value is not kept.
        System.currentTimeMillis();
    }

    @Override // com.calvotro.daysmatter.cosmi.ConnectionTask
    public final boolean canResolve() {
        OooO00o client = OooO0oO;
        ((OooO00o.OooO0Oo) client.OooO).OooO00o(ConnectionResult.OooOOOO);
        return true;
    }
}
