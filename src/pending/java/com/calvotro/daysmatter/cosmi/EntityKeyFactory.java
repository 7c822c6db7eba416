/*
 * keyOf prefixes a key with the parent object's simple class name, so class Note and key "_id"
 * give "Note_id". intercept takes the set of StringPair entries from its container and wraps it
 * with the shared ListenerRegistry2, which is created on first use. OooO00o returns the OooO0o0
 * field of its argument.
 */
package com.calvotro.daysmatter.cosmi;

import com.prilelin.cldp.Cldp;

import io.sentry.android.core.AnrV2Integration;

import java.util.Set;

public final class EntityKeyFactory implements Interceptor, io.sentry.android.core.cache.OooO00o.OooO00o_2.OooO00o_3 {
    public static String keyOf(Cldp parentEntity, String key) {
        return parentEntity.getClass().getSimpleName().concat(key);
    }

    @Override
    public Long OooO00o(Object obj) {
        return ((AnrV2Integration.OooO00o) obj).OooO0o0;
    }


    @Override
    public Object intercept(Y5 container) {
        Set set = container.OooO0o(StringPair.class);
        ListenerRegistry2 registry = ListenerRegistry2.instance;
        // Checked again inside the lock so that two threads racing here create only one registry.
        if (registry == null) {
            synchronized (ListenerRegistry2.class) {
                registry = ListenerRegistry2.instance;
                if (registry == null) {
                    registry = new ListenerRegistry2();
                    ListenerRegistry2.instance = registry;
                }
            }
        }
        return new ComponentSetHolder(set, registry);
    }

}
