package com.calvotro.daysmatter.cosmi;

/**
 * Represents a function that produces a mapped value of type {@code V}
 * given an input argument of type {@code ARG}.
 *
 * @param <ARG> The input type for the mapping operation.
 * @param <V>   The type of the mapped result.
 */
public interface ValueMapper<ARG, V> {

    /**
     * Apply the function to the given argument and return the mapped value.
     *
     * @param value the input value
     * @return the mapped result of type {@code V}
     */
    V apply(ARG value);
}
