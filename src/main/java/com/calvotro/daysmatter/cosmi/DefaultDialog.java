/*
 * Final subclass of SafeResources that declares no members of its own.
 */
package com.calvotro.daysmatter.cosmi;

public final class DefaultDialog extends SafeResources {
}
