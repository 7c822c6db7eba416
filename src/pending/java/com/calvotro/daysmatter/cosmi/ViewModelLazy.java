/*
 * Lazily obtains a ViewModel2 for a host activity, using double-checked locking so the cache is
 * assigned at most once. A ViewModelProvider over the activity's ViewModelStore fetches a
 * ViewModelCleaner under a key built from its class name, and the cleaner's owner is cached. When
 * cleared, the cleaner resolves the entry point for its owner and dispatches the cleared event.
 */
package com.calvotro.daysmatter.cosmi;

public final class ViewModelLazy implements GeneratedComponentManager {
    /**
     * Volatile, so a thread that skips the lock in get still sees a fully assigned reference.
     */
    public volatile ViewModel2 cachedViewModel;
    public final Object lock = new Object();
    public final HostActivity owner;
    public final HostActivity storeOwner;

    public interface ComponentHolder {
        ItemList getComponent();
    }

    public interface EntryPoint {
        ComponentMarker getEntryPoint();
    }

    public static final class ViewModelCleaner extends DisposableRegistry {
        public final ViewModel2 owner;
        public final ViewModelFactoryProvider provider;

        public ViewModelCleaner(ViewModelOwner owner2, ViewModelFactoryProvider provider) {
            this.owner = owner2;
            this.provider = provider;
        }

        @Override
        public final void onCleared() {
            ((ClearableLifecycle) ((EntryPoint) ViewHelper2.resolveComponent(EntryPoint.class, this.owner)).getEntryPoint()).dispatchCleared();
        }
    }

    public ViewModelLazy(HostActivity activity) {
        this.owner = activity;
        this.storeOwner = activity;
    }

    @Override
    public final Object get() {
        // The outer check avoids locking once the value is cached. The inner one stops two threads
        // that both saw null from fetching it twice.
        if (this.cachedViewModel == null) {
            synchronized (this.lock) {
                if (this.cachedViewModel == null) {
                    HostActivity activity = this.owner;
                    HostActivity activity2 = this.storeOwner;
                    SavedStateHandleHolder savedStateHandleHolder = new SavedStateHandleHolder(activity2);
                    Intrinsics.checkNotNullParameter(activity, "owner");
                    ViewModelStore viewModelStore = activity.getViewModelStore();
                    CreationExtras defaultViewModelCreationExtras = activity.getDefaultViewModelCreationExtras();
                    Intrinsics.checkNotNullParameter(viewModelStore, "store");
                    Intrinsics.checkNotNullParameter(defaultViewModelCreationExtras, "defaultCreationExtras");
                    ViewModelProvider viewModelProvider = new ViewModelProvider(viewModelStore, savedStateHandleHolder, defaultViewModelCreationExtras);
                    // A class with no qualified name, such as a local or anonymous one, cannot
                    // form the key and is rejected.
                    ClassReference orCreateKotlinClass = Reflection.getOrCreateKotlinClass(ViewModelCleaner.class);
                    String qualifiedName = orCreateKotlinClass.getQualifiedName();
                    if (qualifiedName == null) {
                        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels".toString());
                    }
                    this.cachedViewModel = ((ViewModelCleaner) viewModelProvider.get(orCreateKotlinClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName))).owner;
                }
            }
        }
        return this.cachedViewModel;
    }
}
