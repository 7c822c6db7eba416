/*
 * Holds the app-level component and the activity-scoped holder together, as two final fields set
 * once in the constructor.
 */
package com.calvotro.daysmatter.cosmi;

public final class ActivityComponentHolder {
    public final AppServiceModule appComponent;
    public final ScopeHolder activityModule;

    public ActivityComponentHolder(AppServiceModule appComponent, ScopeHolder activityModule) {
        this.appComponent = appComponent;
        this.activityModule = activityModule;
    }
}
