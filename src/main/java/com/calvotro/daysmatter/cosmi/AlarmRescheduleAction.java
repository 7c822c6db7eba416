/*
 * A callback that receives the stored model looked up for one event and cancels that event's today
 * and yesterday alarms, using the two request codes held on the model.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;

import com.calvotro.daysmatter.cosmi.models.RealmDateContentModel;
import com.calvotro.daysmatter.cosmi.ui.receiver.AlarmReceiver;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AlarmRescheduleAction implements Function1<RealmDateContentModel, Unit> {
    public final Context context;
    public final String modelId;

    public AlarmRescheduleAction(Context context, String modelId) {
        this.context = context;
        this.modelId = modelId;
    }

    @Override
    public final Unit invoke(RealmDateContentModel realmDateContentModel) {
        // On a null model nothing is cancelled. Unit is returned in both cases, as Function1
        // requires a result.
        if (realmDateContentModel != null) {
            int todayRequestCode = realmDateContentModel.getAlarmRequestCodeToday();
            int yesterdayRequestCode = realmDateContentModel.getAlarmRequestCodeYesterDay();
            // The event id comes from the constructor, not from the model, so the caller must pair
            // the action with the model's own id.
            AlarmReceiver.cancelAlarms(this.context, this.modelId, todayRequestCode, yesterdayRequestCode);
        }
        return Unit.INSTANCE;
    }
}
