/*
 * Fills activity fields from the app component's providers and supplies the factory inputs and
 * view holder pairs for this activity scope. Each inject method calls its provider's get() once
 * per field it sets. Dependencies therefore come from appComponent, which must be non-null before
 * any injection.
 */
package com.calvotro.daysmatter.cosmi;

import com.calvotro.daysmatter.cosmi.ui.activity.MainActivity;
import com.calvotro.daysmatter.cosmi.ui.activity.SettingActivity;

public final class ActivityInjector extends AbstractHost {
    /**
     * Points back to this same instance so it can be handed on as the owning injector.
     */
    public final ActivityInjector selfRef = this;

    public final AppServiceModule appComponent;

    public final ScopeHolder activityModule;

    public ActivityInjector(AppServiceModule appComponent, ScopeHolder activityModule) {
        this.appComponent = appComponent;
        this.activityModule = activityModule;
    }

    @Override
    public final FactoryInputs getFactoryInputs() {
        // The app injects no ViewModel: no keys, and no ViewModel component builder.
        return new FactoryInputs(java.util.Collections.<String>emptySet(), null);
    }

    @Override
    public final void injectSettingActivity(SettingActivity settingActivity) {
        settingActivity.backupHelper = appComponent.backupHelperProvider.get();
    }

    public final void injectMainActivity(MainActivity mainActivity) {
        mainActivity.dummyField = appComponent.authProvider.get();
        mainActivity.backupHelper = appComponent.backupHelperProvider.get();
        mainActivity.migrationRecoveryManager = appComponent.migrationRecoveryProvider.get();
        mainActivity.cldbSyncController = appComponent.cloudSyncProvider.get();
    }

    /**
     * Pairs the app component with this injector; the activity module is passed along.
     */
    public final ViewHolderPair createViewHolderPair() {
        return new ViewHolderPair(appComponent, activityModule, selfRef);
    }
}
