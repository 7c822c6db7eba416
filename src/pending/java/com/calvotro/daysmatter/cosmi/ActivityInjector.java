package com.calvotro.daysmatter.cosmi;

import com.calvotro.daysmatter.cosmi.ui.activity.MainActivity;
import com.calvotro.daysmatter.cosmi.ui.activity.SettingActivity;

/**
 * Injects activities from appComponent's providers and builds related helper objects.
 */
public final class ActivityInjector extends AbstractHost {
    /**
     * Always the same object as this.
     */
    public final ActivityInjector selfRef = this;

    public final AppServiceModule appComponent;

    public final RetainedComponent activityModule;

    public ActivityInjector(AppServiceModule appComponent, RetainedComponent activityModule) {
        this.appComponent = appComponent;
        this.activityModule = activityModule;
    }

    @Override
    public final ViewModelFactorySource createFactorySource() {
        int defaultId = ComponentConstants.DEFAULT_ID;
        ImmutableKeySet<Object> keys = ImmutableKeySet.EMPTY;
        Analytics analytics = new Analytics(3);
        return new ViewModelFactorySource(keys, analytics);
    }

    @Override
    public final void injectSettingActivity(SettingActivity settingActivity) {
        settingActivity.backupHelper = appComponent.backupHelperProvider.get();
    }

    @Override
    public final void injectMainActivity(MainActivity mainActivity) {
        // Each field is taken from its own provider at injection time.
        mainActivity.dummyField = appComponent.authProvider.get();
        mainActivity.backupHelper = appComponent.backupHelperProvider.get();
        mainActivity.migrationRecoveryManager = appComponent.migrationRecoveryManagerProvider.get();
        mainActivity.cloudSyncManager = appComponent.cloudSyncProvider.get();
    }

    @Override
    public final ViewHolderPair createViewHolderPair() {
        // ViewHolderPair keeps appComponent and selfRef but drops activityModule.
        return new ViewHolderPair(appComponent, activityModule, selfRef);
    }
}
