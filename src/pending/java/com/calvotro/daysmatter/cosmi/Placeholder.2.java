package com.calvotro.daysmatter.cosmi;

/**
 * Declares no members and adds no behaviour.
 */
public final class Placeholder {
}
