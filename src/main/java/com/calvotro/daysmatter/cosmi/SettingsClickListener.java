/*
 * Click listener with three actions picked by switching_field: 0 finishes a BaseConfigureActivity
 * target, 1 opens a font picker for an EventDetailFragment, and any other value starts a
 * WebViewActivity on the about-page URL that AdManager returns for the adapter's context.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.calvotro.daysmatter.cosmi.ui.activity.DetailActivity;
import com.calvotro.daysmatter.cosmi.ui.activity.WebViewActivity;

public final class SettingsClickListener implements View.OnClickListener {
    public final int switching_field;
    public final java.lang.Object target;

    public SettingsClickListener(int type, java.lang.Object target) {
        this.switching_field = type;
        this.target = target;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (this.switching_field) {
            case 0: {
                Activity activity = (BaseConfigureActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;
            }
            case 1: {
                EventDetailFragment fragment = (EventDetailFragment) this.target;
                // The picker opens only for an event with an id while the fragment is at least
                // STARTED; otherwise the click does nothing.
                if (fragment.eventId != null &&
                fragment.getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
                    // The cast requires the fragment to be hosted by a DetailActivity; its
                    // hasValidBackground result for this event id is passed to the picker.
                    DetailActivity detailActivity = (DetailActivity) fragment.getActivity();
                    boolean hasValidBackground =
                        detailActivity.hasValidBackground(fragment.eventId);
                    String fontId = fragment.styleSheet.getFontId();
                    if (fontId == null) {
                        // A style sheet without a font id opens the picker on "fontA".
                        fontId = "fontA";
                    }

                    // Changes made in the picker come back through the fragment's
                    // propertyListener; the sheet is added under the tag SelectBackgroundSheet.
                    FontPickerDialog sheet = new FontPickerDialog(fontId,
                    fragment.dateCardItem.getColorId(), hasValidBackground,
                    fragment.propertyListener);
                    sheet.show(fragment.getChildFragmentManager(), "SelectBackgroundSheet");
                }
                return;
            }
            default: {
                SettingListAdapter settingListAdapter = (SettingListAdapter) this.target;
                Context context = settingListAdapter.context;
                WebViewActivity.start(context, AdManager.getInstance(context).getUrl(Urls.UrlType.CS_APP_URL_TYPE_ABOUT));
                return;
            }
        }
    }
}
