package com.calvotro.daysmatter.cosmi;

/**
 * The injector HiltFragmentBase asks its component for: it fills UserFragment's cloudPresenter.
 */
public interface UserFragmentInjector {
    void injectUserFragment(UserFragment fragment);
}
