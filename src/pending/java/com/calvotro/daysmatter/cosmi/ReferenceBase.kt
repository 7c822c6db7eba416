/*
 * Open class with no members of its own that extends TextUtils2 directly.
 */
package com.calvotro.daysmatter.cosmi

public open class ReferenceBase : TextUtils2() {
}
