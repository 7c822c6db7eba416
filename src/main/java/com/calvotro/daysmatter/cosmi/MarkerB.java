/*
 * Member-less interface that serves purely as a type tag.
 */
package com.calvotro.daysmatter.cosmi;

public interface MarkerB {
}
