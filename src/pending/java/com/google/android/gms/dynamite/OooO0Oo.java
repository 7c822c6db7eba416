/*
 * Version source with a fixed local version taken from the constructor and a remote version that
 * is always 0. A selection strategy given this source therefore compares the local version against
 * 0 and throws nothing.
 */
package com.google.android.gms.dynamite;

import android.content.Context;

public final class OooO0Oo implements DynamiteModule.OooO0O0.OooO00o {
    public final int OooO00o;

    /**
     * The stored value is returned for every context and name.
     */
    public OooO0Oo(int i) {
        this.OooO00o = i;
    }

    @Override // com.google.android.gms.dynamite.DynamiteModule.OooO0O0.OooO00o
    public final int OooO00o(Context context, String str) {
        return this.OooO00o;
    }

    @Override // com.google.android.gms.dynamite.DynamiteModule.OooO0O0.OooO00o
    public final int OooO0O0(Context context, String str, boolean z) {
        return 0;
    }
}
