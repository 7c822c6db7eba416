/*
 * Captures a code and a Serializable payload so that running it later passes both to OooO00o on
 * the installer's OooO0O0 field.
 */
package com.calvotro.daysmatter.cosmi;

import java.io.Serializable;

public final class ResultPost implements Runnable {
    public final androidx.profileinstaller.OooO0O0 installer;
    public final int code;
    public final Object data;

    public ResultPost(androidx.profileinstaller.OooO0O0 installer, int i, Serializable serializable) {
        this.installer = installer;
        this.code = i;
        this.data = serializable;
    }

    @Override
    public final void run() {
        this.installer.OooO0O0.OooO00o(this.code, (Serializable) this.data);
    }
}
