/*
 * Declares a marker annotation for methods that carries no values and is kept at runtime so
 * reflection can find it.
 */
package com.calvotro.daysmatter.cosmi;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface ExcludedMethod {
}
