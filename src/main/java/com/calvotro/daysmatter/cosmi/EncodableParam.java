/*
 * Runtime-retained marker for method parameters. Its encoded flag defaults to false and can be
 * read back by reflection.
 */
package com.calvotro.daysmatter.cosmi;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target({ElementType.PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface EncodableParam {

    boolean encoded() default false;
}
