/*
 * Hosts the passcode lock screen and the launcher functions that start it. Each launcher packs
 * mode, type, a biometric flag and, where given, a request code and a lock flag into a single-top
 * intent. The activity reads the lock flag back when it builds its PasswordLockManager. On
 * creation and on each new intent, init gives the current fragment a listener that relaunches the
 * screen on start and returns RESULT_OK on finish. For a BasePasscodeFragment, init also replaces
 * the icon and hides the cancel button and header.
 */
package com.calvotro.daysmatter.cosmi.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.calvotro.daysmatter.cosmi.BasePasscodeFragment
import com.calvotro.daysmatter.cosmi.ChunkCoder
import com.calvotro.daysmatter.cosmi.LazyMessageSupplier
import com.calvotro.daysmatter.cosmi.LockListener
import com.calvotro.daysmatter.cosmi.PasscodeLockActivity
import com.calvotro.daysmatter.cosmi.PasswordLockManager
import com.calvotro.daysmatter.cosmi.CSPreferenceStore

class LockActivity2 : PasscodeLockActivity() {
  /**
   * A new PasswordLockManager is built on every read. The lock flag defaults to true when the
   * intent has no such extra, which launch and launchWithRequestCode produce by passing null.
   */
  override val passwordVerifyController: ChunkCoder
    get() = PasswordLockManager(this).apply {
      lockEnabled = intent.getBooleanExtra("ARG_ENABLE_APP_LOCK_NOW", true)
    }

  fun init() {
    val listener: LockListener = object : LockListener {
      override fun onStart() {
        // Passes no lock flag and forces biometrics off, overriding the stored fingerprint
        // preference.
        Launcher.launch(this@LockActivity2, mode, type, null, false)
      }

      override fun onProgress() {
        Toast.makeText(this@LockActivity2, "TODO", Toast.LENGTH_SHORT).show()
      }

      override fun onFinish() {
        // RESULT_OK reaches the caller only when the screen was started through launchForResult or
        // launchWithRequestCode.
        this@LockActivity2.setResult(RESULT_OK)
        this@LockActivity2.finish()
      }
    }
    // This runs before the type check, so any fragment gets the listener, while the icon and
    // visibility changes below apply only to a BasePasscodeFragment.
    currentFragment?.let { it.listener = listener }
    if (currentFragment != null && currentFragment is BasePasscodeFragment) {
      val fragment = currentFragment as BasePasscodeFragment
      // The icon is produced lazily: each call of the lambda creates a new LazyMessageSupplier and
      // casts its result to a nullable Drawable.
      fragment.iconDrawable = { LazyMessageSupplier(0, this@LockActivity2).invoke() as Drawable? }
      fragment.showCancelButton = false
      fragment.showHeader = false
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Called before super.onCreate so that no transition animation plays when this screen opens.
    overridePendingTransition(0, 0)
    super.onCreate(savedInstanceState)
    // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR needs API 23, so the edge-to-edge layout with dark
    // status-bar icons is applied only there.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
          or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
          or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
          or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
      // The translucent-status flag has to be cleared, or the transparent status bar color set
      // below has no effect.
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
      window.navigationBarColor = Color.TRANSPARENT
      window.statusBarColor = Color.TRANSPARENT
    }
    init()
  }

  /**
   * Single-top launches reuse this instance and arrive here, so init runs again to rewire the
   * listener for the current fragment.
   */
  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    init()
  }

  companion object Launcher {
    /**
     * Starts the screen without expecting a result. A null biometric falls back to the stored
     * fingerprint setting, and a null enableAppLockNow leaves the extra out, so the activity reads
     * true.
     */
    fun launch(context: Context, mode: Int, type: Int, enableAppLockNow: Boolean?, biometric: Boolean?) {
      val biometricEnabled = CSPreferenceStore.isFingerprintEnabled(context)
      val finalBiometric = biometric ?: biometricEnabled
      val intent = Intent(context, LockActivity2::class.java)
      intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
      intent.putExtra("Mode", mode)
      intent.putExtra("Type", type)
      intent.putExtra("BIOMETRIC_ENABLED", finalBiometric)
      if (enableAppLockNow != null) {
        intent.putExtra("ARG_ENABLE_APP_LOCK_NOW", enableAppLockNow)
      }
      context.startActivity(intent)
    }

    fun launchDefault(context: Context) {
      // Uses request code 1000, mode 0 and type 1, with no lock flag, so the lock defaults to on.
      launchWithRequestCode(context, 1000, 0, 1)
    }

    /**
     * All values are fixed: mode 1, type 1, biometrics off and lock flag false. Request code 2000
     * goes both into the extra and into the result request, which returns to the fragment's
     * onActivityResult.
     */
    fun launchForResult(fragment: Fragment) {
      val context = fragment.context
      val intent = Intent(context, LockActivity2::class.java)
      intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
      intent.putExtra("Mode", 1)
      intent.putExtra("Type", 1)
      intent.putExtra("BIOMETRIC_ENABLED", false)
      intent.putExtra("ARG_REQUEST_CODE", 2000)
      intent.putExtra("ARG_ENABLE_APP_LOCK_NOW", false)
      fragment.startActivityForResult(intent, 2000)
    }

    /**
     * The biometric flag always follows the stored preference here. The context must be an
     * Activity, or the cast below throws ClassCastException.
     */
    fun launchWithRequestCode(context: Context, requestCode: Int, mode: Int, type: Int, enableAppLockNow: Boolean? = null) {
      val biometricEnabled = CSPreferenceStore.isFingerprintEnabled(context)
      val intent = Intent(context, LockActivity2::class.java)
      intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
      intent.putExtra("Mode", mode)
      intent.putExtra("Type", type)
      intent.putExtra("BIOMETRIC_ENABLED", biometricEnabled)
      intent.putExtra("ARG_REQUEST_CODE", requestCode)
      if (enableAppLockNow != null) {
        intent.putExtra("ARG_ENABLE_APP_LOCK_NOW", enableAppLockNow)
      }
      (context as Activity).startActivityForResult(intent, requestCode, null)
    }
  }
}
