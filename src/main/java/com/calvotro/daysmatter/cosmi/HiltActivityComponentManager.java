/*
 * Creates the activity-level injector lazily and at most once per manager: get3 builds it on first
 * call from the application's component through createComponent, then returns the cached instance.
 * The constructor also sets up a RetainedComponentManager for the same activity, which therefore
 * has to be a ComponentActivity.
 */
package com.calvotro.daysmatter.cosmi;

import android.app.Activity;
import android.app.Application;

import androidx.activity.ComponentActivity;

public final class HiltActivityComponentManager implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the unlocked null check in get3 sees a component fully published by another
     * thread.
     */
    public volatile ActivityInjector component;
    public final RetainedComponentManager retainedManager;
    public final Object lock = new Object();
    public final Activity activity;

    public interface ComponentEntryPoint {
        ActivityComponentHolder getComponent();
    }

    public HiltActivityComponentManager(Activity activity2) {
        this.activity = activity2;
        // The activity must be a ComponentActivity, or this cast throws in the constructor.
        this.retainedManager = new RetainedComponentManager((ComponentActivity) activity2);
    }

    @Override
    public final Object get3() {
        // Double-checked locking: the outer check skips the lock once the component exists, and
        // the inner one stops two threads that both saw null from building two components.
        if (this.component == null) {
            Object object = this.lock;
            synchronized (object) {
                if (this.component == null) {
                    this.component = createComponent();
                }
            }
        }
        return this.component;
    }

    public final ActivityInjector createComponent() {
        // Throws IllegalStateException when the application does not provide a component. The
        // message differs when the application is the plain Application class.
        if (!(this.activity.getApplication() instanceof ComponentProvider)) {
            String str = "Hilt Activity must be attached to an @HiltAndroidApp Application. ";
            if (Application.class.equals(this.activity.getApplication().getClass())) {
                str = str + "Did you forget to specify your Application's class name in your manifest's <application />'s android:name attribute?";
            } else {
                str = str + "Found: " + this.activity.getApplication().getClass();
            }
            throw new IllegalStateException(str);
        }
        // The application's component is cast to AppServiceModule; a ScopeHolder over it yields a
        // holder whose app component and activity module are passed on to build the
        // ActivityInjector.
        AppServiceModule appComponent = (AppServiceModule) ((ComponentProvider) this.activity.getApplication()).getComponent();
        ActivityComponentHolder activityComponentBuilder = new ScopeHolder(appComponent).createComponent();
        return new ActivityInjector(activityComponentBuilder.appComponent, activityComponentBuilder.activityModule);
    }
}
