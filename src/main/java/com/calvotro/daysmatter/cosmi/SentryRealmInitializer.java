package com.calvotro.daysmatter.cosmi;

import android.content.Context;

import com.calvotro.daysmatter.cosmi.models.RealmDefaultEntriesRelationModel;

import io.sentry.android.core.SentryAndroidOptions;

/**
 * Serves as both a Sentry options callback and a Realm transaction: as the Sentry one target is
 * the application context (the DSN's setting is read from it), as the Realm one the model saved.
 */
public final class SentryRealmInitializer implements io.sentry.Sentry.OptionsConfiguration<SentryAndroidOptions>, io.realm.Realm.Transaction {
    public final Object target;

    public SentryRealmInitializer(Object target) {
        this.target = target;
    }

    // Sentry setup: breadcrumbs, tracing and session tracking are all switched off.
    @Override
    public void configure(SentryAndroidOptions sentryAndroidOptions) {
        sentryAndroidOptions.setDsn(PopupPrefs.serverUrl((Context) target, PopupPrefs.SENTRY_DSN_KEY, "https://SENTRY_PUBLIC_KEY@sentry.example/17"));
        sentryAndroidOptions.enableAllAutoBreadcrumbs(false);
        sentryAndroidOptions.setEnableAutoActivityLifecycleTracing(false);
        sentryAndroidOptions.setEnableFramesTracking(false);
        sentryAndroidOptions.setEnableAutoSessionTracking(false);
        // A limit of zero leaves no room for breadcrumbs.
        sentryAndroidOptions.setMaxBreadcrumbs(0);
        sentryAndroidOptions.setBeforeBreadcrumb(new TextUtils2());
    }

    @Override
    public void execute(io.realm.Realm realm) {
        // target must be a RealmDefaultEntriesRelationModel here, or the cast throws.
        RealmDefaultEntriesRelationModel model = (RealmDefaultEntriesRelationModel) this.target;
        RealmDefaultEntriesRelationModel.Companion companion = RealmDefaultEntriesRelationModel.Companion;
        companion.saveSyncInTrans(realm, model);
    }
}
