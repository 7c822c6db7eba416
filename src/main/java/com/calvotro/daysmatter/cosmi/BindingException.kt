/*
 * Declares an unchecked exception type that carries no message or cause.
 */
package com.calvotro.daysmatter.cosmi

public class BindingException : RuntimeException()
