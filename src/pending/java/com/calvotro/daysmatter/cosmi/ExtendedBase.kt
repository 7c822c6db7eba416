/*
 * Open class that adds no members to ReferenceBase, so subclasses inherit its behaviour as is.
 */
package com.calvotro.daysmatter.cosmi

public open class ExtendedBase : ReferenceBase() {
}
