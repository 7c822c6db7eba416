package com.calvotro.daysmatter.cosmi;

/**
 * Builds the retained component of one activity from the app component.
 */
public final class EmptyStateBinding {
    public final AppServiceModule appComponent;

    public EmptyStateBinding(AppServiceModule appComponent) {
        this.appComponent = appComponent;
    }

    public ScopeHolder build() {
        return new ScopeHolder(appComponent);
    }
}
