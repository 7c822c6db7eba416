/*
 * Provides one shared instance, created when the class loads. The no-argument constructor of
 * AndroidComponentsImpl is invoked by reflection only when hasMainLooper reports true. Each
 * instance carries a logger and a helper.
 */
package com.calvotro.daysmatter.cosmi;

import org.greenrobot.eventbus.android.AndroidComponentsImpl;

public abstract class ComponentsHolder {
    public static final ComponentsHolder INSTANCE;
    public final BusLogger logger;
    public final CoroutineHelper helper;

    static {
        ComponentsHolder componentsHolder = null;
        if (LocaleRecordStore.hasMainLooper()) {
            try {
                // Any Throwable from the constructor lookup, the call or the cast is swallowed,
                // which leaves INSTANCE null.
                componentsHolder = (ComponentsHolder) AndroidComponentsImpl.class.getConstructor(null).newInstance(null);
            } catch (Throwable unused) {
            }
        }
        INSTANCE = componentsHolder;
    }

    public ComponentsHolder(AndroidBusLogger androidLogger, CoroutineHelper coroutineHelper) {
        this.logger = androidLogger;
        this.helper = coroutineHelper;
    }
}
