/*
 * Click handler that saves the cloud page URL typed on the debug screen. It stores the value in
 * CSPreferenceStore.cpkccu and under "CPKCCU" in the alert preferences, then relaunches the app.
 */
package com.calvotro.daysmatter.cosmi

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.calvotro.clover_app.R

class CloudPageUrlSaveClickHandler(
  private val view: TextView,
  private val fragment: PresentationDebugFragment
) : Function1<View, Unit> {

  override fun invoke(it: View) {
    val text = view.rootView.findViewById<EditText>(R.id.edit_cloud_page_url).text
    val key = "CPKCCU"
    // Blank or whitespace-only input stores null, and putString with null removes the key from
    // SharedPreferences.
    if (text.isBlank()) {
      CSPreferenceStore.cpkccu = null
      // commit() writes synchronously, so the value is on disk before the process is killed below.
      PopupPrefs.alertPreferences(view.context).edit().putString(key, null).commit()
    } else {
      CSPreferenceStore.cpkccu = text.toString()
      PopupPrefs.alertPreferences(view.context).edit().putString(key, CSPreferenceStore.cpkccu)
          .commit()
    }
    // The launch intent is started before this process ends, so the app comes back up in a fresh
    // process.
    val intent = view.context.packageManager.getLaunchIntentForPackage(view.context.packageName)!!
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    fragment.startActivity(intent)
    android.os.Process.killProcess(android.os.Process.myPid())
    androidx.core.app.ActivityCompat.recreate(fragment.requireActivity())
  }
}
