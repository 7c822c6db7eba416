package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function0;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import com.calvotro.daysmatter.cosmi.models.EventBusMessageLocalRefresh;

import java.util.Map;

/**
 * kind picks the action. target must be a Map for 0, an EmptyDataListener for 1, and a Context
 * otherwise.
 */
public final class ActionInvoker implements Function0 {
    public ActionInvoker(int i, Object obj) {
        kind = i;
        target = obj;
    }

    public final int kind;
    public final Object target;

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                Map map = (Map) target;
                // Builds a log message such as "saveModel start: 3" for a map of three entries.
                return "saveModel start: " + map.size();
            case 1:
                Fragment fragment = ((EventDetailFragment.EmptyDataListener) target).fragment;
                Context context2 = fragment.getContext();
                LayoutInflater layoutInflater = LayoutInflater.from(AppearanceDrawables.context);
                String string = fragment.getString(2131886789);
                Context context3 = fragment.getContext();
                int i = 2131231500;
                TipToast.showTipBox(context2, layoutInflater, string, null, ResourceColorResolver.DrawableHelper.getDrawable(context3, i));
                return null;
            default:
                Context context4 = (Context) target;
                // The toast only gets queued on the main executor. Cache clearing, widget and
                // alarm refresh and the refresh event below do not wait for it.
                AsyncExecutors.getMainExecutor().execute(new ToastRunnable(context4));
                ModelPresenter.clearAllCaches(context4);
                DateEventHelper.refreshAllWidgets(context4);
                AlarmScheduleHelper.runAlarmRefresh(context4);
                EventBusHolder.getInstance().post(new EventBusMessageLocalRefresh());
                return null;
        }
    }
}
