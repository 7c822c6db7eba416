/*
 * Base for the app's activities: onCreate opens a default Realm before super.onCreate, builds the
 * password lock manager, logs the screen and registers a result launcher whose results go to
 * HuaweiResultCallback, and onDestroy removes listeners and closes that Realm. launchForResult
 * stores a callback in permissionCallback and then launches, so it works only after onCreate has
 * set getResult. On Android 8.0 with a translucent window the activity's orientation is reset and
 * later orientation requests are dropped. Permission results feed both the backup and import flows
 * and one-shot callbacks from PermissionCallbackRegistry.
 */
package com.calvotro.daysmatter.cosmi

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.TypedArray
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.calvotro.clover_app.R
import io.realm.Realm
import io.realm.log.RealmLog
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

abstract class BaseActivity : AppCompatActivity() {
    lateinit var mToolbar: Toolbar

    @JvmField
    var realm: Realm? = null

    // Java callers read the Realm both as the field and through this getter.
    fun getRealm(): Realm? = realm

    /**
     * 7200 seconds, that is 60 × 60 × 2, or two hours.
     */
    protected val lockTimeoutSeconds = 60L * 60L * 2L

    /**
     * Assigned at the end of onCreate; launching before then throws because the property is
     * lateinit.
     */
    protected lateinit var getResult: ActivityResultLauncher<Intent>

    /**
     * Built by ServiceResolver(this) on first access, which here happens inside the
     * permission-result coroutine.
     */
    private val lazyPreferences by lazy(ServiceResolver(this))

    /**
     * Call after setContentView, since the toolbar is looked up by R.id.toolbar in the current
     * layout.
     */
    fun setupToolbar() {
        mToolbar = findViewById(R.id.toolbar)
        setSupportActionBar(mToolbar)

        val actionBar = supportActionBar
        actionBar!!.setHomeAsUpIndicator(R.drawable.ic_cancel)
        actionBar.setDisplayHomeAsUpEnabled(true)
    }

    @JvmField
    var permissionCallback:WidgetConfigCallback? = null

    /**
     * Each call replaces permissionCallback, so only the newest callback is kept if launches
     * overlap.
     */
    fun launchForResult(intent: Intent,callback:(Intent?) -> Unit){
        permissionCallback = WidgetConfigCallback(0, callback)
        getResult.launch(intent)
    }

    /**
     * Reads the hidden Window styleable array and the hidden static
     * ActivityInfo.isTranslucentOrFloating by reflection; any failure is printed and the answer
     * defaults to false.
     */
    private fun isWindowTranslucent(): Boolean {
        var isTranslucent = false

        try {
            val styleableClass = Class.forName("com.android.internal.R\$styleable")
            val windowField = styleableClass.getField("Window")
            val windowStyleable = windowField.get(null) as IntArray

            val ta = this.obtainStyledAttributes(windowStyleable)
            val m = ActivityInfo::class.java.getMethod("isTranslucentOrFloating", TypedArray::class.java)

            m.isAccessible = true
            isTranslucent = m.invoke(null, ta) as Boolean
            ta.recycle()
            m.isAccessible = false
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return isTranslucent
    }

    protected open fun onLayoutReady() {

    }

    open override fun onCreate(savedInstanceState: Bundle?) {
        // Dropping the saved fragment state before super.onCreate stops fragments from being
        // restored from it.
        if (savedInstanceState != null) {
            val fragmentsKey = "android:support:fragments"
            savedInstanceState.putParcelable(fragmentsKey, null)
        }

        // Android 8.0 透明窗体：重置 Activity 的屏幕方向
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isWindowTranslucent()) {
            // Android 8.0 throws when a translucent or floating activity has a fixed orientation,
            // so the private mActivityInfo is set to unspecified.
            try {
                val field = Activity::class.java.getDeclaredField("mActivityInfo")
                field.isAccessible = true
                val activityInfo = field.get(this) as ActivityInfo
                activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                // 关闭反射
                field.isAccessible = false
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Opened before super.onCreate so code run during it can already use the Realm; each
        // activity holds its own instance, closed in onDestroy.
        realm = Realm.getDefaultInstance()
        super.onCreate(savedInstanceState)

        passwordVerifyController = PasswordLockManager(this)
        val className = javaClass.simpleName

        AnalyticsLogger.logCustomEvent("app", "open_activity", className)
        AnalyticsLogger.logFirebaseEvent("app", "open_activity", className)

        // Registration has to happen before the activity is started, which onCreate guarantees.
        getResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
            HuaweiResultCallback(this)
        )
    }

    override fun setRequestedOrientation(requestedOrientation: Int) {
        // Ignores requests under the same condition so the orientation reset in onCreate is kept.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isWindowTranslucent()) {
            return
        }
        super.setRequestedOrientation(requestedOrientation)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Throws if onCreate never set the Realm; a closed Realm only logs a warning, and the
        // listener removal and close still run.
        val openRealm = realm!!
        if (openRealm.isClosed) {
            RealmLog.warn(
                "Calling removeChangeListener on a closed Realm %s, " +
                        "make sure to close all listeners before closing the Realm.",
                openRealm.configuration.path
            )
        }
        openRealm.removeAllChangeListeners()
        realm!!.close()
    }

    lateinit var passwordVerifyController:PasswordLockManager

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // MainScope dispatches onto the main thread, so this body runs after the registry
        // callbacks below have been handled.
        MainScope().launch {
            lazyPreferences.apply {
                when(requestCode){
                    requestCodeBackupPermission -> {
                        // An empty result means the request was interrupted; nothing is shown.
                        if (grantResults.isEmpty()) return@launch
                        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            backupToFile(this@BaseActivity)
                        } else {
                            val toastContext = context!!
                            Toast.makeText(
                                toastContext,
                                toastContext.getString(R.string.confirm_permission_to_backup),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                    // Granting needs no action here; only a denial shows a toast.
                    pickBackupDirRequestCode -> {
                        if (grantResults.isEmpty()) return@launch
                        if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                            val toastContext = context!!
                            Toast.makeText(
                                toastContext,
                                toastContext.getString(R.string.confirm_permission_to_edit_backup),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                    requestCodeImportPermission -> {
                        if (grantResults.isEmpty()) return@launch
                        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            importFromUri(this@BaseActivity,importUri)
                        } else {
                            val toastContext = context!!
                            Toast.makeText(
                                toastContext,
                                toastContext.getString(R.string.confirm_permission_to_import_backup),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }
        }

        val callbackArray = PermissionCallbackRegistry.callbacks
        if (callbackArray.containsKey(requestCode) ){
            // Removed before running, so each registered callback fires at most once.
            val callback = callbackArray.remove(requestCode)

            callback?.run {
                val hasAccessPermissions = grantResults.isNotEmpty()
                // Only the first permission counts: empty results give false, a denial gives
                // false, and a grant gives true.
                if (hasAccessPermissions && grantResults[0] != PackageManager.PERMISSION_GRANTED){
                    // A denial with no rationale to show is recorded under the permission's name
                    // in a private preferences file.
                    if (permissions.isNotEmpty() && !PermissionRequestUtil.shouldShowRationale(this@BaseActivity, permissions[0])) {
                        val alertType = permissions[0]
                        val isAlertChecked = CSPreferenceStore.alertChecked
                        getApplicationContext().getSharedPreferences("PREFERENCE_NAME_FORBBIDEN_PERMISSION",Context.MODE_PRIVATE)
                            .edit().putBoolean(alertType, true).apply()
                    }
                    onResult?.invoke(false)
                } else {
                    onResult?.invoke(hasAccessPermissions)
                }
                // Banners are dismissed whatever the outcome.
                BannerNotifier.dismissAllBanners(this@BaseActivity)
            }
        }
    }
}
