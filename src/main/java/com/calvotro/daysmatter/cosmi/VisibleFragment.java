package com.calvotro.daysmatter.cosmi;

/**
 * Base of the app's page fragments: the name the tab and editor pages use for BaseFragment
 * (isShownToUser() comes from there).
 */
public class VisibleFragment extends BaseFragment {
}
