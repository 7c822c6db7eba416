/*
 * Chooses between a local and a remote copy of a module. It asks the supplied version source for
 * both versions, always passing true as the remote lookup flag. It stores both versions and a
 * choice code in a new result object.
 */
package com.google.android.gms.dynamite;

import android.content.Context;

public final class OooO0O0 implements DynamiteModule.OooO0O0 {
    @Override // com.google.android.gms.dynamite.DynamiteModule.OooO0O0
    public final DynamiteModule.OooO0O0.OooO0O0_2 OooO00o(Context context, String str, DynamiteModule.OooO0O0.OooO00o versions) throws DynamiteModule.OooO00o {
        DynamiteModule.OooO0O0.OooO0O0_2 result = new DynamiteModule.OooO0O0.OooO0O0_2();
        int localVersion = versions.OooO00o(context, str);
        result.OooO00o = localVersion;
        int i = 0;
        int remoteVersion = versions.OooO0O0(context, str, true);
        result.OooO0O0 = remoteVersion;
        int i2 = result.OooO00o;
        // 0 when neither version is available, -1 when the local version is at least the remote one, 1 otherwise
        if (i2 == 0) {
            if (remoteVersion == 0) {
                i = 0;
                result.OooO0OO = i;
                return result;
            }
        }
        // Example: local 0 with remote 2 gives 1, and local 5 with remote 2 gives -1. A missing
        // local version only leads to 0 when the remote version is also 0.
        if (i2 >= remoteVersion) {
            i = -1;
        } else {
            i = 1;
        }
        result.OooO0OO = i;
        return result;
    }
}
