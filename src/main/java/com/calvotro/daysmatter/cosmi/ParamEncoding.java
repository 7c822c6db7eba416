/*
 * Annotation for method parameters, kept at runtime so reflection can read it; encoding defaults
 * to binary and value to an empty string.
 */
package com.calvotro.daysmatter.cosmi;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface ParamEncoding {
    String encoding() default "binary";

    String value() default "";
}
