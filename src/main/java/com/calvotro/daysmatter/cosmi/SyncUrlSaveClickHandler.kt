/*
 * Click handler that saves the sync URL typed on the debug screen. It stores the value in
 * CSPreferenceStore.cpkcsu and under "CPKCSU" in the alert preferences, then restarts the app.
 */
package com.calvotro.daysmatter.cosmi

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.calvotro.clover_app.R

class SyncUrlSaveClickHandler(
  private val view: TextView,
  private val fragment: PresentationDebugFragment
) : Function1<View, Unit> {

  override fun invoke(it: View) {
    val text = view.rootView.findViewById<EditText>(R.id.edit_sync_url).text
    // Whitespace-only text counts as blank, and the null written here removes the key from the
    // preferences.
    if (text.isBlank()) {
      CSPreferenceStore.cpkcsu = null
      // The synchronous commit() makes sure the write lands before the process is killed below.
      PopupPrefs.alertPreferences(view.context).edit().putString("CPKCSU", null)
          .commit()
    } else {
      CSPreferenceStore.cpkcsu = text.toString()
      PopupPrefs.alertPreferences(view.context).edit()
          .putString("CPKCSU", CSPreferenceStore.cpkcsu).commit()
    }
    // The app's own launch intent is started first, so a fresh process takes over once this one is
    // killed.
    val intent = view.context.packageManager.getLaunchIntentForPackage(view.context.packageName)!!
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    fragment.startActivity(intent)
    android.os.Process.killProcess(android.os.Process.myPid())
    androidx.core.app.ActivityCompat.recreate(fragment.requireActivity())
  }
}
