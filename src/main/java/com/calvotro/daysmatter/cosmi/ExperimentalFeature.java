/*
 * Declares an empty marker interface annotated as experimental API, without methods.
 */
package com.calvotro.daysmatter.cosmi;

import org.jetbrains.annotations.ApiStatus;

@ApiStatus.Experimental
public interface ExperimentalFeature {
}
