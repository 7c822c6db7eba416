/*
 * Fragment-level injector built from the app component and its activity injector. It sets the
 * cloud sync fragment's presenter from the app's auth provider and delegates factory source
 * creation to the activity injector.
 */
package com.calvotro.daysmatter.cosmi;

public final class InjectorBinding implements CloudSyncFragmentInjector, FactorySourceEntryPoint, FragmentComponentMarker {
    public final AppServiceModule appComponent;

    public final ActivityInjector activityComponent;

    public InjectorBinding(AppServiceModule appComponent, ActivityInjector activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public final void injectCloudSyncFragment(CloudSyncFragment cloudSyncFragment) {
        cloudSyncFragment.cloudPresenter = appComponent.authProvider.get();
    }

    @Override
    public final ViewModelFactorySource createFactorySource() {
        return activityComponent.createFactorySource();
    }
}
