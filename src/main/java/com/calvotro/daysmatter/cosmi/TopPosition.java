package com.calvotro.daysmatter.cosmi;

/**
 * The profile page UserFragment moves to on a user refresh: 1 the signed-in page, 2 the
 * confirmation page.
 */
public final class TopPosition {
    public int currentState;
}
