/*
 * Five priority levels marked internal, with ordinal rising from LOWEST to HIGHEST.
 */
package com.calvotro.daysmatter.cosmi;

import org.jetbrains.annotations.ApiStatus;

@ApiStatus.Internal
public enum Priority {
    LOWEST,
    LOW,
    MEDIUM,
    HIGH,
    HIGHEST
}
