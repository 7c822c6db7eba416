/*
 * An Error subclass whose message is fixed and says that an operation is not implemented.
 */
package com.calvotro.daysmatter.cosmi

class NotYetImplementedError : Error("An operation is not implemented: Not yet implemented")
