package com.calvotro.daysmatter.cosmi;

import android.os.Bundle;

import java.util.Set;

public abstract class MainActivityBase extends BaseActivity implements ComponentProvider {
    public volatile HiltActivityComponentManager componentManager;

    /**
     * Double-checked locking: the volatile field lets readers skip the lock once set, and the
     * second check under componentLock stops two managers being built.
     */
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
        return getComponentManager().getComponent();
    }

    public MainActivityBase() {
        // Registered in the constructor so injection runs as soon as a context is available,
        // during super.onCreate and before the code after it.
        addOnContextAvailableListener(new MainActivityInjector(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a component-providing application the lookup is skipped and viewModel stays
        // null.
        if (getApplication() instanceof ComponentProvider) {
            RetainedComponentManager retainedManager = getComponentManager().retainedManager;
            ViewModelHost owner = retainedManager.owner;
            RetainedViewModelFactory factory = new RetainedViewModelFactory(retainedManager.factorySource);
            NullChecks.checkNotNull(owner, "owner");
            ModelStore viewModelStore = owner.getViewModelStore();
            ModelCreationExtras defaultCreationExtras = owner.getDefaultViewModelCreationExtras();
            NullChecks.checkNotNull(viewModelStore, "store");
            NullChecks.checkNotNull(defaultCreationExtras, "defaultCreationExtras");
            final ModelProvider provider = new ModelProvider(viewModelStore, factory, defaultCreationExtras);
            ClassReference classReference = ClassReferences.of(RetainedComponentManager.ViewModelCleaner.class);
            String qualifiedName = classReference.getQualifiedName();
            if (qualifiedName != null) {
                // Uses the same key a default ViewModelProvider lookup would, so the store returns
                // the cleaner it already holds.
                this.viewModel = ((RetainedComponentManager.ViewModelCleaner) provider
                        .getModel(classReference, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName))).factory;
                // Extras are set only when empty, so a retained factory keeps those from its first
                // onCreate.
                if (this.viewModel.extras == null) {
                    this.viewModel.extras = getDefaultViewModelCreationExtras();
                    return;
                }
                return;
            }
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels".toString());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // viewModel is null when onCreate skipped the lookup.
        if (this.viewModel != null) {
            this.viewModel.extras = null;
        }
    }

    public ViewModelFactoryProvider viewModel;

    public boolean injected = false;

    @Override
    public final ProviderFactory getDefaultViewModelProviderFactory() {
        ProviderFactory defaultFactory = super.getDefaultViewModelProviderFactory();
        FactoryInputs inputs = ((ActivityFactoryEntryPoint) EntryPointAccessor.get(ActivityFactoryEntryPoint.class, this)).getFactoryInputs();
        ComponentBuilder builder = (ComponentBuilder) inputs.componentBuilder;
        Set keys = (Set) inputs.keys;
        return new InjectingViewModelFactory(keys, defaultFactory, builder);
    }
}
