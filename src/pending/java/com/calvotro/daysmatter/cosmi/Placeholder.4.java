package com.calvotro.daysmatter.cosmi;

/**
 * Has no members and cannot hold any state.
 */
public final class Placeholder {
}
