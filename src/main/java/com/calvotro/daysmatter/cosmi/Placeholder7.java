/*
 * Final class with no members, so it holds no state or behaviour.
 */
package com.calvotro.daysmatter.cosmi;

public final class Placeholder7 {
}
