/*
 * Click handler that resets PresentationManager's state and shows presentations in the screen's
 * root FrameLayout for the trigger type typed into the custom trigger field. It then refreshes the
 * debug info.
 */
package com.calvotro.daysmatter.cosmi

import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.calvotro.clover_app.R

class TriggerTestClickHandler(
  private val view: TextView,
  private val fragment: PresentationDebugFragment
) : Function1<View, Unit> {
  override fun invoke(it: View) {
    val edit: EditText = view.rootView.findViewById(R.id.edit_trigger_inview_custom)
    // The cast throws if the root view is not a FrameLayout.
    val layout = view.rootView as FrameLayout
    val triggerType = edit.text.toString()
    PresentationManager.resetState()
    PresentationManager.showInLayout(layout, triggerType, true,
        true, null)
    fragment.updateInfo()
  }
}
