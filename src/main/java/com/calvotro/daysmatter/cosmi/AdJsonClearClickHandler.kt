/*
 * Click handler that empties the ad JSON field on the debug screen and then recreates the activity
 * hosting the fragment.
 */
package com.calvotro.daysmatter.cosmi

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.calvotro.clover_app.R

class AdJsonClearClickHandler(
  private val view: TextView,
  private val fragment: PresentationDebugFragment
) : Function1<View, Unit> {

  override fun invoke(it: View) {
    val edit = view.rootView.findViewById<EditText>(R.id.edit_ad_json)
    edit.text.clear()
    androidx.core.app.ActivityCompat.recreate(fragment.requireActivity())
  }
}
