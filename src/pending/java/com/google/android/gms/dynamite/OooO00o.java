/*
 * Supplies the two version lookups that the module selection strategies call. Both calls go
 * straight to static DynamiteModule methods with their arguments unchanged, and the remote lookup
 * may throw DynamiteModule.OooO00o.
 */
package com.google.android.gms.dynamite;

import android.content.Context;

public final class OooO00o implements DynamiteModule.OooO0O0.OooO00o {
    @Override // com.google.android.gms.dynamite.DynamiteModule.OooO0O0.OooO00o
    public final int OooO00o(Context context, String str) {
        return DynamiteModule.OooO00o(context, str);
    }

    @Override // com.google.android.gms.dynamite.DynamiteModule.OooO0O0.OooO00o
    public final int OooO0O0(Context context, String str, boolean z) throws DynamiteModule.OooO00o {
        return DynamiteModule.OooO0Oo(context, str, z);
    }
}
