/*
 * Empty interface that only binds Resultable to the value type V.
 */
package com.calvotro.daysmatter.cosmi

interface ValueHolder2<V> : Resultable<V>
