/*
 * Client typed on AppInstanceIdClient that extends a Google Play services internal base class,
 * passing its context, looper and both listener arguments unchanged to the superclass constructor.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.os.Looper;

public final class AnalyticsClient extends com.google.android.gms.common.internal.OooO00o<AppInstanceIdClient> {
    public AnalyticsClient(Context context, Looper looper, com.google.android.gms.common.internal.OooO00o.OooO00o_2 oooO00o_2,
            com.google.android.gms.common.internal.OooO00o.OooO0O0 oooO0O0) {
        super(context, looper, oooO00o_2, oooO0O0);
    }
}
