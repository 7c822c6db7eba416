/*
 * Base for behaviour attached to a TextInputLayout's end icon. The constructor captures the
 * layout's context and end icon view once. Subclasses wire the icon in setUp, and by default every
 * box mode is accepted and focus changes are ignored.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

public abstract class EndIconDelegate {
    public final Context context;
    public final int endIconMode;
    public final CheckableImageButton endIconView;
    public final TextInputLayout textInputLayout;

    public EndIconDelegate(TextInputLayout inputLayout, int endIconMode) {
        super();
        this.textInputLayout = inputLayout;
        this.context = inputLayout.getContext();
        this.endIconView = inputLayout.getEndIconView();
        this.endIconMode = endIconMode;
    }

    abstract public void setUp();
    public boolean isBoxModeSupported(int boxModel) {
        return true;
    }

    public void onFocusChanged(boolean focused) {
    }
}
