/*
 * Holds one object used two ways: intercept returns it unchanged, and onResult sets it to true, so
 * it must then be an AtomicBoolean, once the argument's OooOoO0() returns a user with non-null
 * OooO0OO().
 */
package com.calvotro.daysmatter.cosmi;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ScopeFlagListener implements InstanceFactory, ScopeObserver {
    public final Object flag;

    public ScopeFlagListener(Object obj) {
        this.flag = obj;
    }

    @Override
    public Object intercept(Y5 y) {
        return this.flag;
    }

    @Override
    public void onResult(io.sentry.OooO0o0 o0o0o) {
        io.sentry.Oooo0 user = o0o0o.OooOoO0();
        if (user == null || user.OooO0OO() == null) {
            return;
        }
        ((AtomicBoolean) this.flag).set(true);
    }
}
