/*
 * Runs one of two jobs, chosen by taskType. Value 0 calls AlertController's static OooO0O0 with
 * the controller's OooO0oO field and two views. Any other value works through a measurement
 * service. The three object arguments are untyped, so each branch casts them and throws
 * ClassCastException if they do not match the branch's types.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;

import androidx.appcompat.app.AlertController;

import com.google.android.gms.measurement.internal.zzia;
import com.google.android.gms.measurement.internal.zzok;
import com.google.android.gms.measurement.internal.zzp;

public final class MultiTaskRunnable implements Runnable {
    public final int taskType;
    public final Object target;
    public final Object data;
    public final Object extra;

    public MultiTaskRunnable(Object target, Object data, Object extra, int taskType) {
        this.taskType = taskType;
        this.target = target;
        this.data = data;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0:
                AlertController.OooO0O0(((AlertController) target).OooO0oO, (View) data, (View) extra);
                return;
            default:
                zzia measurementService = (zzia) target;
                measurementService.OooO0oo.OoooOOO();
                zzok attribute = (zzok) data;
                Object value = attribute.zza();
                zzp metadata = (zzp) extra;
                // A null value from zza takes the call that receives the attribute's OooOO0o
                // field; otherwise the whole attribute is passed.
                if (value == null) {
                    measurementService.OooO0oo.OooOOoo(attribute.OooOO0o, metadata);
                } else {
                    measurementService.OooO0oo.OooOOo0(attribute, metadata);
                }
                return;
        }
    }
}
