/*
 * Supplies the child views of a ViewSwitcher for the share image fragment. Each call builds a new
 * ImageView that fills its FrameLayout parent and fits the image centred.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import androidx.fragment.app.Fragment;

public final class ImageViewFactory implements ViewSwitcher.ViewFactory {
    public final ShareImageFragment fragment;

    public ImageViewFactory(ShareImageFragment shareImageFragment) {
        this.fragment = shareImageFragment;
    }

    @Override // android.widget.ViewSwitcher.ViewFactory
    public final View makeView() {
        Fragment fragment = this.fragment;
        // requireContext throws if the fragment is not attached, so the switcher must only create
        // views while the fragment is attached.
        ImageView imageView = new ImageView(fragment.requireContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // -1 is MATCH_PARENT, for both width and height.
        imageView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        return imageView;
    }
}
