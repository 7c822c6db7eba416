/*
 * Holds two untyped objects read differently per method: intercept treats target as a name and
 * factory as a ContextNameProvider, while onResult casts them to ActivityLifecycleIntegration and
 * HubInterface.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;

import io.sentry.android.core.ActivityLifecycleIntegration;

public final class ServiceBinding implements Interceptor, ResultCallback3 {
    public final Object target;
    public final Object factory;

    public ServiceBinding(Object obj,  Object context) {
        this.target = obj;
        this.factory = context;
    }

    @Override
    public void onResult(io.sentry.OooO0o0 options) {
        ((ActivityLifecycleIntegration)target).getClass();
        options.OooOo0(new io.sentry.android.core.OooO0oO((HubInterface) factory, options));
    }

    @Override
    public Object intercept(ComponentContainer scope) {
        Context applicationContext = scope.get(Context.class);
        // The Context resolved from the scope names the registration built with target.
        String providedName = ((ComponentBuilder.ContextNameProvider)factory).provideName(applicationContext);
        return new ComponentRegistration((String)target, providedName);
    }
}
