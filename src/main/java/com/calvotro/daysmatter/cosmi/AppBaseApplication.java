/*
 * Application base that exposes a lazily built component through ComponentProvider. It injects
 * itself into that component once, before the platform's own onCreate runs.
 */
package com.calvotro.daysmatter.cosmi;

import android.app.Application;

import com.calvotro.daysmatter.cosmi.ui.application.AppApplication;

public abstract class AppBaseApplication extends Application implements ComponentProvider {
    public final LazySingleton componentManager = new LazySingleton(this);

    @Override
    public final Object getComponent() {
        return this.componentManager.get3();
    }

    @Override
    public void onCreate() {
        // The flag keeps a repeated onCreate from injecting twice. The cast requires the concrete
        // class to be AppApplication.
        if (!this.injected) {
            this.injected = true;
            ((AppApplicationCallback) this.componentManager.get3()).inject((AppApplication) this);
        }
        super.onCreate();
    }

    public boolean injected = false;
}
