/*
 * Builds a ChoiceSheetDialog of three label and action pairs and shows it when invoked with the
 * clicked view. The actions are ShareDialogAction, EventMenuAction and
 * ShareCategoryOrConfirmCodeAction, each built with mode 0 and the activity. The second label
 * depends on whether the activity already has a background image URI.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.calvotro.daysmatter.cosmi.ui.activity.EntryListActivity;

import java.util.List;

public final class ShowOptionsDialogAction implements Function1<Object, Object> {
  public final EntryListActivity activity;
  
  public ShowOptionsDialogAction(final EntryListActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final Object invoke(Object object) {
    View view = (View)object;
    Intrinsics.checkNotNullParameter(view, "it");
    EntryListActivity activity = this.activity;
    // Labels are read from string resources on each call, so the second label reflects
    // backgroundImageUri at that moment.
    List options = kotlin.collections.CollectionsKt.listOf(new kotlin.Pair[]{new kotlin.Pair(activity.getString(2131886694), new ShareDialogAction(0, activity)), new kotlin.Pair(activity.backgroundImageUri != null ? activity.getString(2131886565) : activity.getString(2131886116), new EventMenuAction(0, activity)), new kotlin.Pair(activity.getString(2131886713), new ShareCategoryOrConfirmCodeAction(0, activity))});
    FragmentManager fragmentManager = activity.getSupportFragmentManager();
    Intrinsics.checkNotNullExpressionValue(fragmentManager, "getSupportFragmentManager(...)");
    (new ChoiceSheetDialog(options)).show(fragmentManager, (String)null);
    return Unit.INSTANCE;
  }
}
