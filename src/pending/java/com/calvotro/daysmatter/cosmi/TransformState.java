/*
 * Holds mutable, cloneable scale, offset and rotation values for a transform.
 */
package com.calvotro.daysmatter.cosmi;

public final class TransformState extends oOooOooO implements Cloneable {
    public float scaleX;
    public float scaleY;
    public float offsetX;
    public float offsetY;
    public float rotation;
}
