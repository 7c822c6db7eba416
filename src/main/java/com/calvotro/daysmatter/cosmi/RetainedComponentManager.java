package com.calvotro.daysmatter.cosmi;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;

/**
 * Keeps an activity's retained injection state across configuration changes: it lives in a
 * ViewModel of the activity (ViewModelCleaner), so a recreated activity finds the same holder,
 * and the holder's creation extras are dropped when the ViewModel is cleared.
 */
public final class RetainedComponentManager {
    public final ComponentActivity owner;
    public final ComponentActivity factorySource;

    public RetainedComponentManager(ComponentActivity owner) {
        this.owner = owner;
        this.factorySource = owner;
    }

    /** The retained ViewModel; factory holds the creation extras handed to injected ViewModels. */
    public static final class ViewModelCleaner extends ViewModel {
        public final ViewModelFactoryProvider factory = new ViewModelFactoryProvider();

        @Override
        protected void onCleared() {
            factory.extras = null;
        }
    }
}
