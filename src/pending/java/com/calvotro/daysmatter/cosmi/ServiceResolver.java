package com.calvotro.daysmatter.cosmi;

/**
 * Looks up the Resolvable for the activity on every call. Nothing is cached.
 */
public final class ServiceResolver implements Function0 {
    public final BaseActivity activity;

    public ServiceResolver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        return ((Resolvable) ApplicationHelper.getInstance(this.activity, Resolvable.class)).resolve();
    }
}
