package com.calvotro.daysmatter.cosmi;

/**
 * Empty final class with no members; it cannot be subclassed.
 */
public final class Placeholder {}
