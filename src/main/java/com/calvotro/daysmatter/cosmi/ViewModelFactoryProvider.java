package com.calvotro.daysmatter.cosmi;

import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Holds the creation extras of an activity's retained state; the activity sets them in onCreate
 * and drops them in onDestroy.
 */
public final class ViewModelFactoryProvider {
    public CreationExtras extras;
}
