package com.calvotro.cldb_android.model

import java.lang.reflect.Field

/**
 * Names the schema model a class is synced as; by default its simple name.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class ClDataModel(val customName: String = "")

/**
 * Names the schema attribute a field is synced as; by default the field's name.
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class ClField(val customName: String = "")

fun Field.getClFieldName(): String =
    getAnnotation(ClField::class.java)?.customName?.takeIf { it.isNotEmpty() } ?: name
