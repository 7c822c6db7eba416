/*
 * ViewModelProvider calls create only when the activity's ViewModelStore holds no instance for the
 * requested key, so the retained holder is built once and reused after recreation.
 */
package com.calvotro.daysmatter.cosmi;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Creates the activity's retained ViewModelCleaner the first time it is asked for.
 */
public final class RetainedViewModelFactory implements ViewModelProvider.Factory {
    public final ComponentActivity activity;

    public RetainedViewModelFactory(ComponentActivity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // modelClass is ignored; every call returns a new ViewModelCleaner.
        return (T) new RetainedComponentManager.ViewModelCleaner();
    }
}
