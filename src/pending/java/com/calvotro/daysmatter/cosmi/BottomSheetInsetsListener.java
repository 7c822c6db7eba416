/*
 * Applies window insets to a bottom sheet view, with the sheet behavior's flags deciding whether
 * system-bar insets go into the view's bottom, left and right padding or into its left, right and
 * top margins. Enabled padding sides are rebuilt from the padding captured at construction plus
 * the current inset, not from the view's current padding, so repeated inset passes do not pile up.
 * The bottom inset, the top bar inset and, when the callback asks for it, the bottom gesture inset
 * are written onto the behavior, whose Oooo0OO is then called. The insets are returned unchanged.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetInsetsListener implements InsetsListener {
    public final InsetsViewUtils.RelativePadding initialPadding;
    public final InsetsViewUtils.InsetsCallback sheet;

    public BottomSheetInsetsListener(BottomSheetInsetsCallback sheet, InsetsViewUtils.RelativePadding padding) {
        this.sheet = sheet;
        initialPadding = padding;
    }

    @Override
    public final WindowInsetsState onApplyInsets(View view, WindowInsetsState windowInsets) {
        InsetsViewUtils.RelativePadding padding = initialPadding;
        int paddingLeft, paddingRight, paddingBottom,
                initialPaddingStart = padding.start,
                initialPaddingEnd = padding.end;
        // The field is typed as the general callback, but the constructor only accepts a
        // BottomSheetInsetsCallback, so this cast holds.
        BottomSheetInsetsCallback bottomSheet = (BottomSheetInsetsCallback) sheet;
        BottomSheetBehavior behavior = bottomSheet.behavior;
        // 7: system bars, 32: mandatory system gestures
        Insets2 barInsets = windowInsets.impl.getInsets(7),
                gestureInsets = windowInsets.impl.getInsets(32);
        // The top system-bar inset is stored on the behavior on every pass, whatever the flags
        // say.
        behavior.OooOo0O = barInsets.top;


        boolean isRtl = InsetsViewUtils.isLayoutRtl(view);
        // Starting from the current padding lets sides whose flag is off keep what they already
        // have.
        paddingLeft = view.getPaddingLeft();
        paddingBottom = view.getPaddingBottom();
        paddingRight = view.getPaddingRight();

        if (behavior.OooOOO) {
            // The bottom inset is stored on the behavior and added to the initial bottom padding,
            // e.g. a 48 inset plus 16 initial padding gives 64.
            paddingBottom = (behavior.OooOo0 = windowInsets.getBottomInset()) + padding.bottom;
        }

        if (behavior.OooOOOO) {
            // In RTL the left edge is the end side, so the initial end padding is used there, e.g.
            // RTL with end 8 and left inset 0 gives 8.
            paddingLeft = (isRtl ? initialPaddingEnd : initialPaddingStart) + barInsets.left;
        }

        if (behavior.OooOOOo) {
            paddingRight = (!isRtl ? initialPaddingEnd : initialPaddingStart) + barInsets.right;
        }


        // Margins are written only when they differ from the inset, and layout params are
        // reapplied only then, so identical insets cause no relayout.
        boolean invalidateLayout = false;
        // The cast requires MarginLayoutParams on the view; any other layout params type throws
        // ClassCastException here.
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (behavior.OooOOo && mlp.leftMargin != barInsets.left) {
            mlp.leftMargin = barInsets.left;
            invalidateLayout = true;
        }
        if (behavior.OooOOoo && mlp.rightMargin != barInsets.right) {
            mlp.rightMargin = barInsets.right;
            invalidateLayout = true;
        }
        if (behavior.OooOo00 && mlp.topMargin != barInsets.top) {
            mlp.topMargin = barInsets.top;
            invalidateLayout = true;
        }
        if (invalidateLayout) {
            view.setLayoutParams(mlp);
        }

        // Top padding is never changed by this listener.
        view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);


        if (bottomSheet.handleGestureInsets) {
            behavior.OooOO0o = gestureInsets.bottom;
        }


        // Oooo0OO runs only when this pass wrote the bottom inset or the gesture inset onto the
        // behavior.
        if (behavior.OooOOO ||
                bottomSheet.handleGestureInsets) {
            behavior.Oooo0OO();
        }
        return windowInsets;
    }
}
