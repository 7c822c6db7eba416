/*
 * Runtime-retained parameter annotation with a required string value and an encoded flag that
 * defaults to false, readable through reflection.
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
public @interface EncodedParam {
    boolean encoded() default false;

    String value();
}
