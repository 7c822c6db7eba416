/*
 * Dismiss handler for a font picker popup: it undims the popup, reports a font and a color to the
 * popup's listener, clears the awaiting-return flag and then dismisses the popup.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {

    public final FontPickerDialog popup;

    public final Context context;

    public PopupDismissListener(FontPickerDialog popup, Context context)
    {
        this.popup = popup;
        this.context = context;
    }

    @Override
    public final void onDismiss()
    {
        popup.setDimmed(false);

        // When isActive holds, the selected font and color are reported with true; otherwise the
        // initial font and color are reported with false.
        if (AppGlobals.isActive(context)) {
            FontPickerDialog.Listener l = popup.listener;
            if (l != null) ((FontPickerHost.PickerListener) l).onFontSelected(popup.selectedFontId, true);
            if (l != null) ((FontPickerHost.PickerListener) l).onColorSelected(popup.selectedColorId, true);
        } else {
            FontPickerDialog.Listener l = popup.listener;
            if (l != null) ((FontPickerHost.PickerListener) l).onFontSelected(popup.initFontId, false);
            if (l != null) ((FontPickerHost.PickerListener) l).onColorSelected(popup.initColorId, false);
        }
        popup.awaitingReturn = false;

        popup.dismiss();
    }
}
