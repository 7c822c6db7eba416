/*
 * Mutable float x/y point carrying count and index integers that start at zero.
 */
package com.calvotro.daysmatter.cosmi;

public final class Coordinate {

    public float x;
    public float y;
    public int count = 0;
    public int index = 0;

    public Coordinate () {};
    public Coordinate (float x, float y) {
        this.x = x;
        this.y = y;
    }
}
