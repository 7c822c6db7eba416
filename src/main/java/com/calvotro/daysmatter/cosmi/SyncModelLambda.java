/*
 * Type 0 returns a log line naming a synced model through its toString. Any other type completes
 * the select-event activity through finishOnConfirm and returns Unit. Target must match the cast
 * of the chosen branch.
 */
package com.calvotro.daysmatter.cosmi;

import com.calvotro.clover_cloud.models.CSBaseSyncAttribute;
import com.calvotro.daysmatter.cosmi.ui.activity.SelectEventActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SyncModelLambda implements Function0<Object> {
    public final int type;
    public final Object target;

    public SyncModelLambda(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return "saveModel Sync model:" + ((CSBaseSyncAttribute) this.target);
            default:
                SelectEventActivity.finishOnConfirm((SelectEventActivity) this.target);
                return Unit.INSTANCE;
        }
    }
}
