/*
 * Base for the main activity. It lazily builds a component manager and has an injector listener
 * inject the activity once a context is available. During onCreate it fetches the retained
 * ViewModelCleaner from the activity's ViewModelStore and keeps its factory provider, filling the
 * provider's creation extras when they are unset. onDestroy clears those extras so the next
 * creation refills them. View models are created through a factory that wraps the default one with
 * entry-point inputs.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import java.util.Set;

public abstract class MainActivityBase extends BaseActivity implements ComponentProvider {
    /**
     * Double-checked lazy creation under componentLock; volatile makes the published manager
     * visible to other threads.
     */
    public volatile HiltActivityComponentManager componentManager;

    public final HiltActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new HiltActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    public final Object componentLock = new Object();


    @Override
    public final Object getComponent() {
        return getComponentManager().get3();
    }

    public MainActivityBase() {
        // Registering in the constructor makes injection happen through MainActivityInjector when
        // the context becomes available, before any injected field is needed.
        addOnContextAvailableListener(new MainActivityInjector(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The retained view-model setup only happens when the application itself provides
        // components.
        if (getApplication() instanceof ComponentProvider) {
            RetainedComponentManager retainedManager = getComponentManager().retainedManager;
            ComponentActivity owner = retainedManager.owner;
            RetainedViewModelFactory factory = new RetainedViewModelFactory(retainedManager.factorySource);
            Intrinsics.checkNotNull(owner, "owner");
            ViewModelStore viewModelStore = owner.getViewModelStore();
            CreationExtras defaultCreationExtras = owner.getDefaultViewModelCreationExtras();
            Intrinsics.checkNotNull(viewModelStore, "store");
            Intrinsics.checkNotNull(defaultCreationExtras, "defaultCreationExtras");
            // The key below matches the default key ViewModelProvider uses for a class, so the
            // same ViewModelCleaner instance comes back across configuration changes.
            final ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory, defaultCreationExtras);
            KClass<RetainedComponentManager.ViewModelCleaner> classReference = Reflection.getOrCreateKotlinClass(RetainedComponentManager.ViewModelCleaner.class);
            String qualifiedName = classReference.getQualifiedName();
            if (qualifiedName != null) {
                this.viewModel = provider
                        .get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), RetainedComponentManager.ViewModelCleaner.class).factory;
                // Extras are filled only when unset, so a retained provider keeps values until
                // onDestroy clears them.
                if (this.viewModel.extras == null) {
                    this.viewModel.extras = getDefaultViewModelCreationExtras();
                    return;
                }
                return;
            }
            // Reached only when the Kotlin class reference has no qualified name.
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels".toString());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (this.viewModel != null) {
            // Clearing here lets the next onCreate, for example after a rotation, see null and
            // store the new activity's default extras.
            this.viewModel.extras = null;
        }
    }

    public ViewModelFactoryProvider viewModel;

    public boolean injected = false;

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Each call combines the default factory with the builder and key set from the activity
        // entry point.
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        FactoryInputs inputs = EntryPointAccessor.get(ActivityFactoryEntryPoint.class, this).getFactoryInputs();
        Object builder = inputs.componentBuilder;
        Set keys = (Set) inputs.keys;
        return new InjectingViewModelFactory(keys, defaultFactory, builder);
    }
}
