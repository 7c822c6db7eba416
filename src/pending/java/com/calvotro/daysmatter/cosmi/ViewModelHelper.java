/*
 * Builds a ViewModelAccessor from an owner, which must implement HasViewModelStore or the cast
 * throws.
 */
package com.calvotro.daysmatter.cosmi;

public abstract class ViewModelHelper {
    public static ViewModelAccessor getViewModelProvider(LifecycleOwnerHost owner) {
        return new ViewModelAccessor(owner, ((HasViewModelStore) owner).getViewModelStore());
    }
}
