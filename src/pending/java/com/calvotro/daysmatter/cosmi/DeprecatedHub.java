/*
 * Marks as deprecated an interface extending ImageAwareInfo without adding members.
 */
package com.calvotro.daysmatter.cosmi;

@Deprecated
public interface DeprecatedHub extends ImageAwareInfo {
}
