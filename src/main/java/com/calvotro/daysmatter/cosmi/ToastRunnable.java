/*
 * Runnable that, when run, shows a short toast of a fixed numeric string resource id using the
 * context given at construction.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.widget.Toast;

public final class ToastRunnable implements Runnable {
    public final Context context;

    public ToastRunnable(Context context) {
        this.context = context;
    }
    @Override
    public final void run() {
        Toast.makeText(context, 2131886139, Toast.LENGTH_SHORT).show();
    }
}
