/*
 * Supplies a Chip's view outline from the chip's drawable in its OooOOOO field, so shadows and
 * clipping follow the drawable's shape.
 */
package com.calvotro.daysmatter.cosmi;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;

public final class ChipOutlineProvider extends ViewOutlineProvider {
    public final Chip chip;

    public ChipOutlineProvider(Chip chip) {
        super();
        this.chip = chip;
    }

    @Override // android.view.ViewOutlineProvider
    @TargetApi(value = 21)
    public final void getOutline(View view, Outline outline) {
        com.google.android.material.chip.OooO00o chipDrawable = this.chip.OooOOOO;
        if (chipDrawable != null) {
            chipDrawable.getOutline(outline);
        } else {
            // Without a drawable the outline alpha is 0, so it casts no visible shadow.
            outline.setAlpha(0.0f);
        }
    }
}
