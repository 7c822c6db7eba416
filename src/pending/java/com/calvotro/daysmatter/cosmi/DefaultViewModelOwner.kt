package com.calvotro.daysmatter.cosmi

/**
 * Implementers supply both defaults as read-only properties.
 */
public interface DefaultViewModelOwner {
    /**
     * Returns the default factory for view models.
     */
    public val defaultViewModelProviderFactory: ViewModelFactory

    /**
     * Returns the default creation extras for view models.
     */
    public val defaultViewModelCreationExtras: ViewModelCreationExtras
}
