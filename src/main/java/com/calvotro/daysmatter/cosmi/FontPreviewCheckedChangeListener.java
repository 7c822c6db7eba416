/*
 * Rebuilds the activity's font previews each time the compound button it is attached to is
 * toggled.
 */
package com.calvotro.daysmatter.cosmi;

import android.widget.CompoundButton;

public final class FontPreviewCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final FontPreviewActivity activity;

    public FontPreviewCheckedChangeListener(FontPreviewActivity fontPreviewActivity) {
        this.activity = fontPreviewActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Neither buttonView nor isChecked is passed on, so the previews reflect whatever state
        // renderFontPreviews reads for itself.
        this.activity.renderFontPreviews();
    }
}
