/*
 * Runs one of three deferred actions chosen by kind, casting target to the type that action needs.
 * Kind 0 reads target as a Map and returns a message with its size. Kind 1 shows a tip box built
 * from the fragment of an EmptyDataListener. Any other kind treats target as a Context, refreshes
 * local data and returns null.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function0;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import com.calvotro.daysmatter.cosmi.models.EventBusMessageLocalRefresh;

import java.util.Map;

public final class ActionInvoker implements Function0 {
    public ActionInvoker(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public final int kind;
    public final Object target;

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                Map map = (Map) target;
                return "saveModel start: " + map.size();
            case 1:
                Fragment fragment = ((EventDetailFragment.EmptyDataListener) target).fragment;
                Context fragmentContext = fragment.getContext();
                // The inflater is built from the static AppearanceDrawables.context, not from the
                // fragment's context used for the tip box itself.
                LayoutInflater layoutInflater = LayoutInflater.from(AppearanceDrawables.context);
                String tipText = fragment.getString(2131886789);
                Context iconContext = fragment.getContext();
                TipToast.showTipBox(fragmentContext, layoutInflater, tipText, null, ResourceColorResolver.DrawableHelper.getDrawable(iconContext, 2131231500));
                return null;
            default:
                Context context = (Context) target;
                // Only the toast is posted to the main executor; cache clearing, widget and alarm
                // refresh and the event post run on the calling thread, in this order.
                AsyncExecutors.getMainExecutor().execute(new ToastRunnable(context));
                ModelPresenter.clearAllCaches(context);
                DateEventHelper.refreshAllWidgets(context);
                AlarmScheduleHelper.runAlarmRefresh(context);
                EventBusHolder.getInstance().post(new EventBusMessageLocalRefresh());
                return null;
        }
    }
}
