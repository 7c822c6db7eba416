/*
 * Makes the same local-or-remote choice as the fixed-flag strategy. The difference is that the
 * remote lookup gets false when a local version exists and true only when the local version is 0.
 * The result holds both versions and a code: 0 when neither exists, -1 to keep the local copy, 1
 * to use the remote one.
 */
package com.google.android.gms.dynamite;

import android.content.Context;

public final class OooO0OO implements DynamiteModule.OooO0O0 {
    @Override // com.google.android.gms.dynamite.DynamiteModule.OooO0O0
    public final DynamiteModule.OooO0O0.OooO0O0_2 OooO00o(Context context, String str, DynamiteModule.OooO0O0.OooO00o versions) throws DynamiteModule.OooO00o {
        int i;
        DynamiteModule.OooO0O0.OooO0O0_2 result = new DynamiteModule.OooO0O0.OooO0O0_2();
        int localVersion = versions.OooO00o(context, str);
        result.OooO00o = localVersion;
        int i2 = 0;
        // The remote version is looked up with a different flag depending on whether a local version exists
        if (localVersion != 0) {
            result.OooO0O0 = versions.OooO0O0(context, str, false);
        } else {
            result.OooO0O0 = versions.OooO0O0(context, str, true);
        }
        int i3 = result.OooO00o;
        if (i3 == 0) {
            if (result.OooO0O0 == 0) {
                i = 0;
                result.OooO0OO = i;
                return result;
            }
        }
        // Example: local 4 with remote 7 gives 1, but local 7 with remote 7 gives -1, so equal
        // versions keep the local copy.
        if (i3 >= result.OooO0O0) {
            i2 = -1;
        } else {
            i2 = 1;
        }
        result.OooO0OO = i2;
        return result;
    }
}
