/*
 * Builds a debug message about the background image scaling: the view, the loaded bitmap and the
 * fragment's minScale and midScale. The string is concatenated only when invoke is called, so
 * holding this object costs nothing until then.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function0;

import android.graphics.Bitmap;
import android.view.View;

import com.calvotro.daysmatter.cosmi.ui.fragment.EditBackgroundFragment;

public final class BackgroundScaleLogSupplier implements Function0<Object> {
    public final View view;
    public final Bitmap bitmap;
    public final EditBackgroundFragment fragment;

    public BackgroundScaleLogSupplier(Bitmap bitmap, View view, EditBackgroundFragment fragment) {
        this.view = view;
        this.bitmap = bitmap;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return "updateBackgroundImageScale view:" + view + " loadedImage:" + bitmap + " mMinScale:" + fragment.minScale + " mMidScale:" + fragment.midScale;
    }
}
