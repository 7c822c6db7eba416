/*
 * Empty abstract base type for model classes; it declares no state or behaviour.
 */
package com.calvotro.daysmatter.cosmi;

public abstract class BaseModel {
}
