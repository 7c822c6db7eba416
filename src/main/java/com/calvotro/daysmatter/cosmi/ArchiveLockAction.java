/*
 * Wraps one of two callbacks as a one-argument function, picked by mode. Mode 0 casts its argument
 * to an image model, runs the target Runnable and returns null; any other mode opens
 * ArchiveLockManagerActivity with 1 from the target StyleListFragment's activity and returns Unit.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.calvotro.daysmatter.cosmi.models.RealmBackgroundImageModel;
import com.calvotro.daysmatter.cosmi.ui.activity.ArchiveLockManagerActivity;

public final class ArchiveLockAction implements Function1 {
  public final int mode;
  public final Object target;

  public ArchiveLockAction(final int mode, final Object target) {
    this.mode = mode;
    this.target = target;
  }

  @Override
  public final Object invoke(Object object) {
    Object target = this.target;
    switch (this.mode) {
      case 0:
        RealmBackgroundImageModel model = (RealmBackgroundImageModel)object;
        ((Runnable)target).run();
        return null;
      default:
        Intrinsics.checkNotNullParameter((View)object, "it");
        // requireActivity throws IllegalStateException when the fragment has no activity.
        FragmentActivity activity = ((StyleListFragment)target).requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
        ArchiveLockManagerActivity.Starter.start(activity, 1);
        return Unit.INSTANCE;
    }
  }
}
