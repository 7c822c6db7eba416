/*
 * Marker annotation for parameters, methods and fields, with no members and default class-file
 * retention.
 */
package com.calvotro.daysmatter.cosmi;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target({ElementType.PARAMETER, ElementType.METHOD, ElementType.FIELD})
public @interface BindingTarget {
}
