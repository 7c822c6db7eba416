/*
 * A three-argument function that takes a color id, a highlight flag and an icon id, stores them on
 * the edit fragment, refreshes the color summary and highlight switch, sets the initializing flag,
 * and returns null.
 */
package com.calvotro.daysmatter.cosmi.ui.fragment;

import kotlin.jvm.functions.Function3;

public final class EditSaveCallback implements Function3 {
  public EditSaveCallback(EditFragment editFragment) {
    this.fragment = editFragment;
  }
  
  @Override
  public final Object invoke(Object colorArg, Object highlightArg, Object iconArg) {
    String colorId = (String)colorArg;
    Boolean highlight = (Boolean)highlightArg;
    String iconId = (String)iconArg;
    EditFragment fragment = this.fragment;
    fragment.colorId = colorId;
    fragment.updateColorSummary();
    fragment.highlight = highlight;
    fragment.mSwitchHighLight.setChecked(fragment.highlight);
    fragment.initialIconId = iconId;
    fragment.isInitializing = true;
    return null;
  }
  
  public final EditFragment fragment;
}
