/*
 * Base for the settings activity, with the same flow as MainActivityBase on a SwipeBackActivity
 * parent. The component manager is created lazily under a lock. Injection is triggered by a
 * listener once a context exists. onCreate fetches the retained ViewModelCleaner's factory
 * provider and fills its extras when unset, and onDestroy clears them. The default view-model
 * factory wraps the inherited one with entry-point inputs.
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

public abstract class SettingActivityBase extends SwipeBackActivity implements ComponentProvider {
    /**
     * Volatile with double-checked creation under componentLock, so only one manager is built even
     * if several threads race.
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

    public SettingActivityBase() {
        // Injection is deferred to SettingActivityInjector, which runs when the activity's context
        // becomes available.
        addOnContextAvailableListener(new SettingActivityInjector(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applications that are not component providers skip the retained view-model lookup
        // entirely.
        if (getApplication() instanceof ComponentProvider) {
            RetainedComponentManager retainedManager = getComponentManager().retainedManager;
            ComponentActivity owner = retainedManager.owner;
            RetainedViewModelFactory retainedFactory = new RetainedViewModelFactory(retainedManager.factorySource);
            Intrinsics.checkNotNull(owner, "owner");
            ViewModelStore viewModelStore = owner.getViewModelStore();
            CreationExtras defaultCreationExtras = owner.getDefaultViewModelCreationExtras();
            Intrinsics.checkNotNull(viewModelStore, "store");
            Intrinsics.checkNotNull(defaultCreationExtras, "defaultCreationExtras");
            final ViewModelProvider provider = new ViewModelProvider(viewModelStore, retainedFactory, defaultCreationExtras);

            KClass<RetainedComponentManager.ViewModelCleaner> classReference = Reflection.getOrCreateKotlinClass(RetainedComponentManager.ViewModelCleaner.class);
            String qualifiedName = classReference.getQualifiedName();
            if (qualifiedName != null) {
                // This is the same key ViewModelProvider derives for the class, so the instance
                // survives configuration changes.
                String s = "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName);
                this.viewModel = provider.get(s, RetainedComponentManager.ViewModelCleaner.class).factory;
                // Existing extras are kept; they are only null again after onDestroy.
                if(this.viewModel.extras == null) {
                    this.viewModel.extras = getDefaultViewModelCreationExtras();
                }
            } else {
                // Thrown when the class reference yields no qualified name.
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels".toString());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.viewModel != null) {
            // After this, a recreated activity's onCreate sees null extras and stores its own
            // defaults.
            this.viewModel.extras = null;
        }
    }

    public ViewModelFactoryProvider viewModel;

    public boolean injected = false;

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Builds a fresh injecting factory per call from the inherited factory and the entry-point
        // builder and keys.
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        FactoryInputs inputs = EntryPointAccessor.get(ActivityFactoryEntryPoint.class, this).getFactoryInputs();
        Object builder = inputs.componentBuilder;
        Set keys = (Set) inputs.keys;
        return new InjectingViewModelFactory(keys, defaultFactory, builder);
    }
}
