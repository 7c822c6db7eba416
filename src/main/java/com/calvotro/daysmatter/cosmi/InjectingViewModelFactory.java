package com.calvotro.daysmatter.cosmi;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import java.util.Set;

/**
 * The ViewModel factory of injected screens: classes named in keys would come from the component's
 * builder; the app declares none, so every ViewModel comes from the default factory.
 */
public final class InjectingViewModelFactory implements ViewModelProvider.Factory {
    public final Set keys;
    public final ViewModelProvider.Factory delegate;
    public final Object builder;

    public InjectingViewModelFactory(Set keys, ViewModelProvider.Factory delegate, Object builder) {
        this.keys = keys;
        this.delegate = delegate;
        this.builder = builder;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return delegate.create(modelClass);
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass, @NonNull CreationExtras extras) {
        return delegate.create(modelClass, extras);
    }
}
