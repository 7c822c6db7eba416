/*
 * Immutable width and height pair, printed as "widthxheight".
 */
package com.calvotro.daysmatter.cosmi;

public final class ImageSize {
    public final int width;
    public final int height;

    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public final String toString() {
        return this.width + "x" + this.height;
    }

    /**
     * The third argument is a rotation in degrees: multiples of 180 keep the order, others swap
     * it, so (100, 200, 90) gives 200x100.
     */
    public ImageSize(int i, int i2, int i3) {
        if (i3 % 180 == 0) {
            this.width = i;
            this.height = i2;
            return;
        }
        this.width = i2;
        this.height = i;
    }
}
