/*
 * Abstract task that turns a stored status code into a ConnectionResult for a subclass. In
 * execute(), a nonzero code is delivered as is, with the extras' "pendingIntent" attached when
 * extras exist. A zero code delivers nothing if canResolve() returns true; otherwise code 8 is
 * delivered. Both delivering paths call the client's OooO0oO(1, null) before deliverResult.
 */
package com.calvotro.daysmatter.cosmi;

import android.app.PendingIntent;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public abstract class ConnectionTask extends CancellableTask2 {

    public final com.google.android.gms.common.internal.OooO00o client;

    public final int errorCode;

    public final Bundle extras;

    public ConnectionTask(com.google.android.gms.common.internal.OooO00o client, int errorCode, Bundle resolvedError) {
        super(client);
        this.client = client;
        this.errorCode = errorCode;
        this.extras = resolvedError;
    }

    public abstract void deliverResult(ConnectionResult result);

    public abstract boolean canResolve();

    @Override
    public final void execute() {
        int statusCode = errorCode;
        if (statusCode != 0) {
            this.client.OooO0oO(1, null);
            Bundle extras = this.extras;
            // The resolution intent is optional and only present when extras were supplied.
            PendingIntent pendingIntent = extras != null ? (PendingIntent) extras.getParcelable("pendingIntent") : null;
            deliverResult(new ConnectionResult(statusCode, pendingIntent));
        } else if (!canResolve()) {
            com.google.android.gms.common.internal.OooO00o client = this.client;
            client.OooO0oO(1, null);
            this.deliverResult(new ConnectionResult(8, null));
        }
    }
}
