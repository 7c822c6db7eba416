/*
 * Sends image output to an ImageView that is held only weakly, so the target never keeps the view
 * alive. applyDrawable and applyBitmap set content only on the main looper and while the view
 * still exists, and return true only in that case. Off the main thread they log a message and
 * return false. isSelected reports a collected view, and getId keys the target by the view's hash.
 */
package com.calvotro.daysmatter.cosmi;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

public abstract class ViewTarget implements BackgroundItem {
  public final boolean active;
  public final WeakReference viewRef;

  public ViewTarget(View view) {
    if (view == null) {
      throw new IllegalArgumentException("view must not be null");
    }
    this.viewRef = new WeakReference(view);
    this.active = true;
  }

  // True once the target view has been garbage collected.
  @Override
  public final boolean isSelected() {
    View view = (View)this.viewRef.get();
    return view == null;
  }

  @Override
  public final boolean applyDrawable(Drawable drawable) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
      // The weak reference may already be cleared; a live view is cast to ImageView, so another
      // view type throws ClassCastException.
      View view = (View)this.viewRef.get();
      if (view != null) {
        ((ImageView)view).setImageDrawable(drawable);
        if (drawable instanceof AnimationDrawable)
          ((AnimationDrawable)drawable).start(); 
        return true;
      } 
    } else {
      LocaleRecordStore.println(5, (String)null, "Can't set a drawable into view. You should call ImageLoader on UI thread for it.");
    }
    return false;
  }

  @Override
  public final boolean applyBitmap(Bitmap bitmap) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
      View view = (View)this.viewRef.get();
      if (view != null) {
        ((ImageView)view).setImageBitmap(bitmap);
        return true;
      } 
    } else {
      LocaleRecordStore.println(5, (String)null, "Can't set a bitmap into view. You should call ImageLoader on UI thread for it.");
    } 
    return false;
  }

  @Override
  public final int getId() {
    View view = (View)this.viewRef.get();
    // After the view is collected, falls back to this target's own hash, so the id can change.
    return (view == null) ? super.hashCode() : view.hashCode();
  }
}
