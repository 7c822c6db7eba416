/*
 * Runnable that does one of two jobs, chosen by the constructor. Kind 0 converts a saved date
 * model to a card item, schedules its alarms and refreshes all widgets. It then returns the item
 * to the launching activity and finishes that activity. Kind 1 registers a Sentry ANR integration
 * with the global scopes and the given options.
 */
package com.calvotro.daysmatter.cosmi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import androidx.fragment.app.FragmentActivity;

import com.calvotro.daysmatter.cosmi.models.DateCardItem;
import com.calvotro.daysmatter.cosmi.models.RealmDateContentModel;
import com.calvotro.daysmatter.cosmi.ui.receiver.AlarmReceiver;

import io.sentry.android.core.AnrIntegration;
import io.sentry.android.core.SentryAndroidOptions;

/**
 * Kind 0 returns the saved date to the calling screen; kind 1 starts the ANR watchdog.
 */
public final class MultiTaskRunnable3 implements Runnable {

    /**
     * Kind is 0 from the model constructor and 1 from the ANR constructor. The three Object fields
     * hold different types per kind and are cast back in run, so the kind and field contents must
     * match.
     */
    public final int kind;

    public final Object first;

    public final Object second;

    public final Object third;

    public MultiTaskRunnable3(RealmDateContentModel model, Context context, FragmentActivity activity) {
        this.kind = 0;
        this.first = model;
        this.second = context;
        this.third = activity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                DateCardItem item = DateEventHelper.toDateCardItem((RealmDateContentModel) this.first);
                Context mContext = (Context) this.second;
                // A null context skips every step, so the activity is neither given a result nor
                // finished.
                if (mContext != null) {
                    AlarmReceiver.scheduleAlarmsFromPrefs(item, mContext);
                    DateEventHelper.refreshAllWidgets(mContext);
                    Intent localIntent = new Intent();
                    localIntent.putExtra("DateResult", (Parcelable) item);
                    Activity addEventActivity = (FragmentActivity) this.third;
                    // The card item goes back under the extra key DateResult with result code 2.
                    // The Parcelable cast requires DateCardItem to implement Parcelable at
                    // runtime.
                    addEventActivity.setResult(2, localIntent);
                    addEventActivity.finish();
                }
                return;
            default:
                SentryAndroidOptions sentryAndroidOptions = (SentryAndroidOptions) this.third;
                AnrIntegration anrIntegration = (AnrIntegration) this.first;
                // Registering with the options starts the integration's ANR watchdog.
                anrIntegration.register((io.sentry.IScopes) this.second, sentryAndroidOptions);
                return;
        }
    }

    public MultiTaskRunnable3(AnrIntegration anrIntegration, SentryAndroidOptions sentryAndroidOptions) {
        this.kind = 1;
        this.first = anrIntegration;
        // The global scopes are captured when the runnable is built, not when it runs.
        this.second = io.sentry.ScopesAdapter.getInstance();
        this.third = sentryAndroidOptions;
    }
}
