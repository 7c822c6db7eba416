package com.calvotro.daysmatter.cosmi;

import androidx.fragment.app.Fragment;

/**
 * The injection component of one fragment (HiltFragmentBase.getComponent): it fills UserFragment's
 * fields from the app's services, and hands the view-model factory inputs of the host activity.
 * Built once per fragment, on first use.
 */
public final class FragmentComponentHolder {
    public final Fragment fragment;
    private Object component;

    public FragmentComponentHolder(Fragment fragment) {
        this.fragment = fragment;
    }

    public Object getComponent() {
        if (component == null) {
            component = new FragmentComponent();
        }
        return component;
    }

    private final class FragmentComponent implements UserFragmentInjector, FragmentFactoryEntryPoint {
        @Override
        public void injectUserFragment(UserFragment userFragment) {
            userFragment.cloudPresenter = CloudPresenter.CloudHelper.getInstance(fragment.requireContext());
        }

        @Override
        public FactoryInputs getFactoryInputs() {
            return EntryPointAccessor.get(ActivityFactoryEntryPoint.class, fragment.requireActivity()).getFactoryInputs();
        }
    }
}
