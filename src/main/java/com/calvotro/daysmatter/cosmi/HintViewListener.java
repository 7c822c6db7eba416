/*
 * Implements CSProHintView.UIController while declaring no members of its own.
 */
package com.calvotro.daysmatter.cosmi;

import com.calvotro.clover_cloud.ui.view.CSProHintView;

public final class HintViewListener implements CSProHintView.UIController {
}
