/*
 * Empty generic interface whose type parameter T appears in no member.
 */
package com.calvotro.daysmatter.cosmi

interface Tagged<T>
