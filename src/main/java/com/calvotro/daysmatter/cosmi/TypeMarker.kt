/*
 * Marker annotation for classes, retained at runtime so reflection can see it.
 */
package com.calvotro.daysmatter.cosmi

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class TypeMarker
