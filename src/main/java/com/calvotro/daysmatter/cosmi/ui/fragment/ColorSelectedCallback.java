package com.calvotro.daysmatter.cosmi.ui.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Takes the colour picker's result into the editor: the colour id and the highlight switch, then
 * refreshes the colour row. The font id is stored by the picker itself.
 */
public final class ColorSelectedCallback implements Function3<String, Boolean, String, Unit> {
    public final EditFragment fragment;

    public ColorSelectedCallback(EditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(String colorId, Boolean highlight, String fontId) {
        fragment.colorId = colorId;
        fragment.highlight = highlight;
        if (fragment.mSwitchHighLight != null) {
            fragment.mSwitchHighLight.setChecked(highlight);
        }
        fragment.updateColorSummary();
        return Unit.INSTANCE;
    }
}
