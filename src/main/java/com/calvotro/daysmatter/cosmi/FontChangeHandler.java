/*
 * Handles a font chosen in the editor's font list. It logs the click, then applies the font to the
 * fragment and refreshes the date text when the font is allowed; otherwise it shows the premium
 * dialog with the RecyclerView. The returned Boolean tells the caller whether the font was
 * applied.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calvotro.daysmatter.cosmi.ui.fragment.EditBackgroundFragment;

public final class FontChangeHandler implements Function1<Object, Object> {
    public final EditBackgroundFragment fragment;
    public final RecyclerView recyclerView;

    public FontChangeHandler(EditBackgroundFragment fragment, RecyclerView recyclerView) {
        this.fragment = fragment;
        this.recyclerView = recyclerView;
    }

    @Override
    public final Object invoke(Object value) {
        Object result;
        boolean fontA;
        // The value must be a non-null String font id. A failed cast or a null throws before
        // anything is logged.
        String obj = (String) value;
        Intrinsics.checkNotNullParameter(obj, "it");
        AnalyticsLogger.logClickEvent("EditorColorActivity", "change_font_preview", obj);
        // The default font is always available, the others only when the check passes.
        if (obj.equals("fontA")) {
            fontA = true;
        } else {
            fontA = AppGlobals.isPremium(this.fragment.requireContext());
        }

        if (fontA) {
            EditBackgroundFragment fragment = this.fragment;
            fragment.fontId = obj;
            fragment.refreshDateText();
        } else {
            FragmentActivity activity = this.fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
            AppGlobals.showPremiumDialog(activity, this.recyclerView);
        }
        // Example: "fontA" returns true without the premium check. Any other id returns
        // isPremium's answer, and false means the dialog was shown instead of applying the font.
        result = fontA;
        return result;
    }
}
