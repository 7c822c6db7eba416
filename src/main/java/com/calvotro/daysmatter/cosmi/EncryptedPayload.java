/*
 * Declares a marker annotation with no members for fields and methods, kept at runtime so
 * reflection can see it.
 */
package com.calvotro.daysmatter.cosmi;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ ElementType.FIELD, ElementType.METHOD })
@Retention(RetentionPolicy.RUNTIME)
public @interface EncryptedPayload {
}
