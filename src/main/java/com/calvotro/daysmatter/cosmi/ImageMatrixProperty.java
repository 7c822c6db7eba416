/*
 * Adapts an ImageView's image matrix to the android.util.Property interface, so code that works
 * through Property objects can read and write it.
 */
package com.calvotro.daysmatter.cosmi;

import android.graphics.Matrix;
import android.util.Property;
import android.widget.ImageView;

public final class ImageMatrixProperty extends Property<ImageView, Matrix> {
    public final Matrix matrix = new Matrix();

    public ImageMatrixProperty() {
        super(Matrix.class, "imageMatrixProperty");
    }

    @Override // android.util.Property
    public final void set(ImageView imageView, Matrix matrix) {
        imageView.setImageMatrix(matrix);
    }

    @Override // android.util.Property
    public final Matrix get(ImageView imageView) {
        // get copies into one reused Matrix, so each call overwrites what the previous call
        // returned; callers that keep it must copy it.
        this.matrix.set(imageView.getImageMatrix());
        return this.matrix;
    }
}
