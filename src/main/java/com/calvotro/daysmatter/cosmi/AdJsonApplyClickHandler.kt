/*
 * Click handler that reads the ad JSON typed into the debug screen's field and parses it with a
 * new BannerPopupManager. That manager becomes the only presentation provider and presentations
 * are refreshed. The handler then updates the fragment's info and recreates the activity.
 */
package com.calvotro.daysmatter.cosmi

import android.app.Application
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.calvotro.clover_app.R

class AdJsonApplyClickHandler(
  private val view: TextView,
  private val fragment: PresentationDebugFragment
) : Function1<View, Unit> {

  override fun invoke(it: View) {
    val text = view.rootView.findViewById<EditText>(R.id.edit_ad_json).text.toString()
    if (text != null) {
      val popupManager = BannerPopupManager(fragment.context!!.applicationContext as Application)

      popupManager.parseBannerPopups(text)

      PresentationManager.presentationProviders = mutableListOf(popupManager)
      PresentationManager.refreshPresentations()
    }
    fragment.updateInfo()
    androidx.core.app.ActivityCompat.recreate(fragment.requireActivity())
  }
}
