/*
 * Click handler that saves the user URL typed on the debug screen. It stores the value in
 * CSPreferenceStore.cpkcuu and under "CPKCUU" in the alert preferences, then restarts the app.
 */
package com.calvotro.daysmatter.cosmi

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.calvotro.clover_app.R

class UserUrlSaveClickHandler(
  private val view: TextView,
  private val fragment: PresentationDebugFragment
) : Function1<View, Unit> {

  override fun invoke(it: View) {
    val text = view.rootView.findViewById<EditText>(R.id.edit_user_url).text
    val key = "CPKCUU"
    // Blank input stores null, which removes the key rather than saving an empty string.
    if (text.isBlank()) {
      CSPreferenceStore.cpkcuu = null
      // commit() blocks until the write is done, which matters because the process is killed a few
      // lines later.
      PopupPrefs.alertPreferences(view.context).edit().putString(key, null).commit()
    } else {
      CSPreferenceStore.cpkcuu = text.toString()
      PopupPrefs.alertPreferences(view.context).edit().putString(key, CSPreferenceStore.cpkcuu).commit()
    }
    // Starting the launch intent before killing the process brings the app back up in a new
    // process.
    val intent = view.context.packageManager.getLaunchIntentForPackage(view.context.packageName)!!
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    fragment.startActivity(intent)
    android.os.Process.killProcess(android.os.Process.myPid())
    androidx.core.app.ActivityCompat.recreate(fragment.requireActivity())
  }
}
