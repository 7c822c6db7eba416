/*
 * Fragment base that lazily creates a component holder and injects the fragment into that
 * component once, on whichever onAttach runs first. Attaching also wraps the fragment's context in
 * a LayoutInflaterContextWrapper. getContext returns that wrapper, and onGetLayoutInflater clones
 * inflaters onto fresh wrappers. Each wrapper is paired with an observer registered on the
 * fragment lifecycle. The view-model factory combines the default factory with inputs taken from
 * an entry point.
 */
package com.calvotro.daysmatter.cosmi;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import java.util.Objects;
import java.util.Set;

public abstract class HiltFragmentBase extends BaseFragment implements ComponentProvider {
    /**
     * Created on the first getComponent call, under componentLock. It is volatile so the
     * double-checked null test sees a fully published holder.
     */
    public volatile FragmentComponentHolder componentManager;

    @Override
    public final Object getComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentHolder(this);
                }
            }
        }
        return this.componentManager.getComponent();
    }

    /**
     * Guards only the creation of componentManager. Being an instance field, each fragment locks
     * its own object.
     */
    public final Object componentLock = new Object();

    @Override
    public final void onAttach(Context context) {
        // super.onAttach runs first so super.getContext() is non-null when initContext wraps it.
        // Both onAttach overloads inject, so the flag stops a second overload from injecting
        // again.
        super.onAttach(context);
        initContext();

        if (!this.injected) {
            this.injected = true;
            ((UserFragmentInjector) getComponent()).injectUserFragment((UserFragment) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        // z becomes true when no wrapper exists yet, or when the existing wrapper unwraps to this
        // same activity.
        boolean z = false;
        super.onAttach(activity);

        Context context = this.fragmentContext;
        if (context == null) {
            z = true;
        } else {
            // Unwrap the stored context down to its activity
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            // Example: a wrapper built over activity A, followed by onAttach(B) with B different
            // from A, leaves z false and the next check throws.
            if (context == activity) {
                z = true;
            }
        }
        if (!z) {
            throw new IllegalStateException("onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        }
        initContext();
        if (!this.injected) {
            this.injected = true;
            ((UserFragmentInjector) getComponent()).injectUserFragment((UserFragment) this);
        }
    }

    /**
     * Set once by initContext and afterwards returned by getContext.
     */
    public LayoutInflaterContextWrapper fragmentContext;
    public boolean disableGetContextFix;

    public final void initContext() {
        // Only the first call does work; once fragmentContext is set, later calls return
        // immediately.
        if (this.fragmentContext == null) {
            Context context = super.getContext();
            // requireNonNull makes a call made before attach throw, since super.getContext() is
            // null then.
            LayoutInflaterContextWrapper wrapper = new LayoutInflaterContextWrapper(Objects.requireNonNull(context));
            InflaterResetObserver observer = new InflaterResetObserver(wrapper);
            // This wrapper gets no base inflater, unlike the one built in onGetLayoutInflater,
            // which is given the real inflater.
            wrapper.baseInflater = null;
            getLifecycle().addObserver(observer);
            this.fragmentContext = wrapper;
            FlagSet flags = ApplicationHelper.getInstance(super
                    .getContext(), FragmentFlagEntryPoint.class).getContextFixFlags();
            boolean z = true;
            // At most one binding of the flag is allowed; without one the fix stays enabled
            if (!(flags.count <= 1)) {
                throw new IllegalStateException("Cannot bind the flag @DisableFragmentGetContextFix more than once.");
            }
            // With no binding the field becomes true; otherwise it takes the single bound Boolean
            // value.
            this.disableGetContextFix = !flags.isEmpty()
                    ? ((Boolean) flags.flagIterator().next()).booleanValue() : z;
        }
    }

    @Override
    public final Context getContext() {
        // While the field is false, a detached fragment reports null. While it is true, the stored
        // wrapper is returned even when the host context is gone.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initContext();
        return this.fragmentContext;
    }

    public boolean injected = false;

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        // Each call builds a new factory from the default factory, a component builder and a set
        // of keys supplied by the entry point.
        FactoryInputs inputs = EntryPointAccessor.get(FragmentFactoryEntryPoint.class, this).getFactoryInputs();
        Object builder = inputs.componentBuilder;
        Set keys = (Set) inputs.keys;
        return new InjectingViewModelFactory(keys, defaultFactory, builder);
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // Every call creates a new wrapper and registers another observer. The returned inflater
        // is a clone bound to that wrapper, which keeps the original inflater as its base.
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        Context context = onGetLayoutInflater.getContext();
        LayoutInflaterContextWrapper wrapper = new LayoutInflaterContextWrapper(Objects.requireNonNull(context));
        InflaterResetObserver observer = new InflaterResetObserver(wrapper);
        wrapper.baseInflater = onGetLayoutInflater;
        getLifecycle().addObserver(observer);
        return onGetLayoutInflater.cloneInContext(wrapper);
    }
}
