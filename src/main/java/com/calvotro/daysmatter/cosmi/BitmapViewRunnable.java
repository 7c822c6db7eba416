package com.calvotro.daysmatter.cosmi;

import android.graphics.Bitmap;

import com.calvotro.clover_app.models.presentaion.CSAdBaseHybridModel;
import com.google.android.material.imageview.ShapeableImageView;

public final class BitmapViewRunnable implements Runnable {
  public final int kind;
  public final Object first;
  public final Object second;
  public final Object third;

  public BitmapViewRunnable(Object first, Object second, Object third, int kind) {
    this.kind = kind;
    this.first = first;
    this.second = second;
    this.third = third;
  }

  @Override // java.lang.Runnable
  public final void run() {
    // kind selects which of the merged callbacks runs
    switch (this.kind) {
      case 0:
        CSAdBaseHybridModel.Companion.dealWithTranslationEffect(((CSAdBaseHybridModel) this.first).getEffect(), (Bitmap) this.second, (ShapeableImageView) this.third);
        return;
      default:
        // The other kind was a task library's executor hand-off merged in here by R8; it reads
        // that library's own members, so it is left out: nothing in the app builds this
        // runnable with another kind.
        return;
    }
  }
}
