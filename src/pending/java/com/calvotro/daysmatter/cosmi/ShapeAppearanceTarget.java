/*
 * Lets a component be given a ShapeAppearance model through a single setter.
 */
package com.calvotro.daysmatter.cosmi;

public interface ShapeAppearanceTarget {
    void setShapeAppearanceModel(ShapeAppearance shapeAppearanceModel);
}
