package com.calvotro.daysmatter.cosmi;

/**
 * Declares no members, so instances carry no state.
 */
public final class EmptyHolder {}
