package com.calvotro.daysmatter.cosmi;

import com.calvotro.daysmatter.cosmi.models.RealmDefaultEntriesRelationModel;

import io.sentry.android.core.SentryAndroidOptions;

/**
 * Serves as both a Sentry options callback and a Realm transaction; only execute reads target.
 */
public final class SentryRealmInitializer implements io.sentry.Sentry.OptionsConfiguration<SentryAndroidOptions>, io.realm.Realm.Transaction {
    public final Object target;

    public SentryRealmInitializer(Object target) {
        this.target = target;
    }

    // Sentry setup: breadcrumbs, tracing and session tracking are all switched off.
    @Override
    public void configure(SentryAndroidOptions sentryAndroidOptions) {
        sentryAndroidOptions.setDsn("https://SENTRY_PUBLIC_KEY@sentry.example/17");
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
        companion.saveSyncTransaction(model, realm);
    }
}
