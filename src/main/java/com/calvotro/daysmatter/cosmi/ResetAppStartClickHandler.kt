/*
 * Click handler that overwrites the stored app-start info with a new model for the current app
 * start sequence. It reloads that info into PresentationManager.currentAppStartInfo and refreshes
 * the debug fragment's info.
 */
package com.calvotro.daysmatter.cosmi

import android.view.View
import android.widget.TextView
import com.calvotro.clover_app.models.presentaion.CSAppStartInfoModel

class ResetAppStartClickHandler(
  private val view: TextView,
  private val fragment: PresentationDebugFragment
) : Function1<View, Unit> {
  override fun invoke(it: View) {
    val model = CSAppStartInfoModel(PresentationManager.appStartSequence)
    CSAppStartInfoModel.saveModel(view.context, model)
    PresentationManager.currentAppStartInfo = CSAppStartInfoModel.getAppStartInfoModel(
        view.context, PresentationManager.appStartSequence)
    fragment.updateInfo()
  }
}
