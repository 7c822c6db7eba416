package com.calvotro.daysmatter.cosmi;

/**
 * Implemented by the app component: the bound values of the "disable fragment getContext fix"
 * flag (none bound means the fix stays on).
 */
public interface FragmentFlagEntryPoint {
    FlagSet getContextFixFlags();
}
