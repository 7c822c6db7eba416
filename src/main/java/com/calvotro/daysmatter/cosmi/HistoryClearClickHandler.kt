/*
 * Click handler that clears all stored presentation history, turns presentations off, resets the
 * privacy-confirmed flag to false and refreshes the debug info.
 */
package com.calvotro.daysmatter.cosmi

import android.view.View
import android.widget.TextView
import com.calvotro.clover_app.models.presentaion.CSPresentationHistoryModel

class HistoryClearClickHandler(
  private val view: TextView,
  private val fragment: PresentationDebugFragment
) : Function1<View, Unit> {

  override fun invoke(it: View) {

    CSPresentationHistoryModel.clearAll(view.context)
    PresentationManager.presentationsEnabled = false
    PopupPrefs.setPrivacyConfirmed(view.context, false)

    fragment.updateInfo()
  }
}
