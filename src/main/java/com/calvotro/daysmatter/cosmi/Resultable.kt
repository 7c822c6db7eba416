/*
 * Empty generic interface whose type parameter R appears in no member.
 */
package com.calvotro.daysmatter.cosmi

interface Resultable<R>
