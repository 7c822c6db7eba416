package com.calvotro.daysmatter.cosmi;

/**
 * Has no members; it carries no state and no behaviour.
 */
public final class EmptyPlaceholder {
}
