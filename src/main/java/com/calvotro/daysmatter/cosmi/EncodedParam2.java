/*
 * Runtime-retained, documented annotation for method parameters, carrying an encoded flag that
 * defaults to false.
 */
package com.calvotro.daysmatter.cosmi;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface EncodedParam2 {
    boolean encoded() default false;
}
