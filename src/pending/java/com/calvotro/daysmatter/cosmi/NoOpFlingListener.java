/*
 * Memberless VelocityListener that NestedScrollHelper installs by default.
 */
package com.calvotro.daysmatter.cosmi;

public final class NoOpFlingListener implements NestedScrollHelper.VelocityListener {
}
