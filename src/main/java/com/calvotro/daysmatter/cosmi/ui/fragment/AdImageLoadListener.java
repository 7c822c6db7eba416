/*
 * Handles the load result for the date-calculation fragment's ad image. A completed load makes the
 * view visible, and a failed load sets it to GONE so it takes no layout space. Start and cancel
 * change nothing. Both result handlers do nothing when the fragment has no ad image.
 */
package com.calvotro.daysmatter.cosmi.ui.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.calvotro.daysmatter.cosmi.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.FailReason;

public final class AdImageLoadListener implements ImageLoadingListener {
  public final DateCalculateFragment fragment;
  
  public AdImageLoadListener(DateCalculateFragment dateCalculateFragment) {
    fragment = dateCalculateFragment;
  }
  
  @Override
  public final void onLoadingCancelled(View imageAware, String imageUri) {
  }
  
  @Override
  public final void onLoadingComplete(String paths, View imageAware, Bitmap loadedImage) {
    DateCalculateFragment fragment = this.fragment;
    if (fragment.mAdImage == null) {
      return;
    }
    fragment.mAdImage.setVisibility(View.VISIBLE);
  }
  
  @Override
  public final void onLoadingFailed(String imageUri, View imageAware, FailReason failReason) {
    DateCalculateFragment fragment = this.fragment;
    if (fragment.mAdImage == null) {
      return;
    }
    fragment.mAdImage.setVisibility(View.GONE);
  }
  
  @Override
  public final void onLoadingStarted(String imageUri) {
  }
}
