/*
 * Hosts the settings screens: the launch extra picks one of four pages, either a list of
 * setting-type numbers shown through SettingListAdapter or a fragment placed in the frame
 * container. onCreate binds the three required views, registers with EventBus and then calls
 * setupPage. setupPage runs again when a sign-out or user-refresh event reaches the default page,
 * and after results for request codes 2000, 3000 and 4000. onActivityResult sends picked or
 * cropped images to CloudPresenter and handles backup import, export and backup-folder results
 * through backupHelper and backupFragment. On page 2 a menu item sends the edited user to
 * CSUserController and closes the screen.
 */
package com.calvotro.daysmatter.cosmi.ui.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Lifecycle
import com.calvotro.clover_app.models.CSMessageUpdateInfo
import com.calvotro.clover_cloud.ui.view.CSMaxWidthFrameLayout
import com.calvotro.clover_app.views.CSMaxWidthListView
import com.calvotro.clover_cloud.models.message.CSMessageUserRefresh
import com.calvotro.clover_cloud.models.message.CSMessageUserSignOut
import com.calvotro.clover_cloud.models.user_entities.CSUserEntity
import com.calvotro.clover_cloud.net_controller.CSUserController
import com.calvotro.clover_common.ViewHelper
import com.calvotro.daysmatter.cosmi.AdManager
import com.calvotro.daysmatter.cosmi.AppSettings
import com.calvotro.daysmatter.cosmi.AvatarPickCallback
import com.calvotro.daysmatter.cosmi.AvatarUploadCallback
import com.calvotro.daysmatter.cosmi.ViewBindingHelper
import com.calvotro.daysmatter.cosmi.CSBackupFragment
import com.calvotro.daysmatter.cosmi.CloudCallbacks
import com.calvotro.daysmatter.cosmi.CloudPresenter
import com.calvotro.daysmatter.cosmi.CloudSyncController
import com.calvotro.daysmatter.cosmi.EditCategoryClickListener
import org.greenrobot.eventbus.EventBus
import androidx.biometric.BiometricManager
import com.calvotro.daysmatter.cosmi.ImageFileHelper
import com.calvotro.daysmatter.cosmi.JobLogger
import com.calvotro.daysmatter.cosmi.ListLayoutBinding
import com.calvotro.daysmatter.cosmi.CloudUserStore
import com.calvotro.daysmatter.cosmi.PopupPrefs
import com.calvotro.daysmatter.cosmi.SettingActivityBase
import com.calvotro.daysmatter.cosmi.SettingListAdapter
import org.greenrobot.eventbus.Subscribe
import com.calvotro.daysmatter.cosmi.UserRefreshListener
import com.calvotro.daysmatter.cosmi.UserSettingFragment
import com.calvotro.daysmatter.cosmi.V3BackupHelper
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList
import java.util.HashSet
import org.greenrobot.eventbus.ThreadMode

class SettingActivity : SettingActivityBase() {


    /**
     * Built by hand in onCreate from the inflated layout; setupPage toggles the visibility of its
     * list and frame so only one of them shows.
     */
    lateinit var binding: ListLayoutBinding


    /**
     * Read from the ARG_PAGE_TYPE extra in setupPage: 0 is the list page, 1 hosts
     * CSBackupFragment, and 2 and 3 host UserSettingFragment with fragment page type 0 and 1. The
     * menu, the save item and the event handlers all branch on it.
     */
    private var pageType = PAGE_TYPE_DEFAULT

    /**
     * Set only on the default page and replaced each time that page is rebuilt.
     */
    private var settingsAdapter: SettingListAdapter? = null;
    /**
     * Assigned only on page 1; on other pages it stays null, so the import branch in
     * onActivityResult skips reloading the backup list.
     */
    private var backupFragment: CSBackupFragment? = null;
    /**
     * Assigned only on pages 2 and 3, and read only when pageType is 2, so it is initialized
     * wherever it is used.
     */
    lateinit var mUserFragment: UserSettingFragment
    lateinit var backupHelper: V3BackupHelper
    /**
     * Reassigned from a fresh literal on each default-page setup, so repeated setupPage calls do
     * not stack the conditional insertions below.
     */
    lateinit var mSettingTypes: ArrayList<Int>
    var user: CSUserEntity? = null

    private fun setupPage() {
        // With no extras the empty Bundle makes getInt return 0, which opens the default list
        // page.
        val extras = intent.extras ?: Bundle(0)
        pageType = extras.getInt("ARG_PAGE_TYPE")
        binding.listView.visibility = View.VISIBLE

        mToolbar.setPadding(0, 0, ViewHelper.dp2px(10f), 0)

        mToolbar.setNavigationOnClickListener(
            EditCategoryClickListener(
                2,
                this
            )
        )

        when (pageType) {
            PAGE_TYPE_DEFAULT -> {
                this.mSettingTypes = arrayListOf(
                    0, 1, 2, 3, 4, 11, 5, 20, 11, 6, 11, 12, 13, 14, 11, 7, 11, 15, 16,
                    18, 19, 11, 8, 9, 10
                )

                user = CloudUserStore.getCachedUser(this)
                // When the cached user needs confirmation, 27 and 11 are inserted at index 1,
                // shifting every later entry two places to the right.
                if (user?.needShowConfirm() == true) {
                    mSettingTypes.addAll(1, arrayListOf(27, 11))
                }
                // Preferences are loaded at most once, before hasHmDevices is read.
                if (!AppSettings.settingsLoaded) {
                    AppSettings.loadPreferences(this)
                }
                if (AppSettings.hasHmDevices) {
                    // The index counts from the end, so its position does not depend on the
                    // earlier insert: with the 25-entry list, size 25 gives index 18, placing 17
                    // between 15 and 16; with 27 and 11 added, size 27 gives 20, the same spot.
                    mSettingTypes.add(mSettingTypes.size - 7, 17)
                }
                // The loop records the index just after the type 6 entry; without the confirm
                // insert 6 sits at index 9, so 24, optionally 25, and 26 go in at 10, and with it
                // they go in at 12. If 6 were absent, nothing is inserted.
                if (passwordVerifyController.isPasswordSet()) {
                    // the password settings go right after the unlock type entry
                    var insertIndex: Int = -1
                    val passwordSettings = ArrayList<Int>()
                    mSettingTypes.forEachIndexed { index: Int, type: Int ->
                        if (type == 6) {
                            passwordSettings.add(24)
                            val context = passwordVerifyController.context
                            // Entry 25 is added only when the biometric manager reports it can
                            // authenticate.
                            if (BiometricManager.from(context.applicationContext).canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS) {
                                passwordSettings.add(25)
                            }
                            passwordSettings.add(26)
                            insertIndex = index + 1
                        }
                    }
                    if (insertIndex != -1) {
                        mSettingTypes.addAll(insertIndex, passwordSettings)
                    }
                }
                binding.listView.visibility = View.VISIBLE
                binding.frameLayout.visibility = View.GONE
                settingsAdapter = SettingListAdapter(this, this.mSettingTypes)
                binding.listView.adapter = settingsAdapter

            }
            1 -> {
                supportActionBar!!.setTitle(2131886811)
                binding.listView.visibility = View.GONE
                binding.frameLayout.visibility = View.VISIBLE
                // The fragment gets backupHelper as its presenter and is kept in backupFragment so
                // an import result can reload its file list.
                val helper = backupHelper
                val fragment = CSBackupFragment()
                fragment.presenter = helper
                backupFragment = fragment
                val transaction = supportFragmentManager.beginTransaction()
                transaction.add(2131362031, backupFragment!!)
                transaction.commit()
            }
            2 -> {
                user = CloudUserStore.getCachedUser(this)
                val listener = SettingActivityCallbacks(this)
                binding.listView.visibility = View.GONE
                binding.frameLayout.visibility = View.VISIBLE
                val fragment = UserSettingFragment()
                val bundle = Bundle()
                // user may be null when nothing is cached; it travels with the listener as
                // serialized fragment arguments.
                bundle.putSerializable("CS_ARG_USER", user)
                bundle.putInt("CS_ARG_PAGE_TYPE", 0)
                bundle.putSerializable("CS_ARG_CREATE_LISTENER", listener)
                fragment.arguments = bundle
                mUserFragment = fragment
                val transaction = supportFragmentManager.beginTransaction()
                transaction.replace(2131362031, mUserFragment, null)
                transaction.commit()
            }
            3 -> {
                // Same setup as page 2, but the fragment receives page type 1 and a
                // UserRefreshListener.
                user = CloudUserStore.getCachedUser(this)
                val listener = UserRefreshListener(this)
                binding.listView.visibility = View.GONE
                binding.frameLayout.visibility = View.VISIBLE
                val fragment = UserSettingFragment()
                val bundle = Bundle()
                bundle.putSerializable("CS_ARG_USER", user)
                bundle.putInt("CS_ARG_PAGE_TYPE", 1)
                bundle.putSerializable("CS_ARG_CREATE_LISTENER", listener)
                fragment.arguments = bundle
                mUserFragment = fragment
                val transaction = supportFragmentManager.beginTransaction()
                transaction.replace(2131362031, mUserFragment, null)
                transaction.commit()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    {
        // Handling runs in two independent stages: image request codes first, then backup codes
        // compared against backupHelper, and finally a page rebuild for codes 2000, 3000 and 4000.
        super.onActivityResult(requestCode, resultCode, data)

        val cloudPresenter = CloudPresenter.getInstance(this)
        val fileProviderName = "$packageName.fileProvider"
        when (requestCode) {
            11 -> {
                // A picked image is passed on only when the result carries a Uri; 11 uses 1000 by
                // 1000 with AvatarPickCallback, and 12 uses 1600 by 1600 with CloudCallbacks.
                if (data != null && data.data != null) {
                    cloudPresenter.loadImage(1000, 1000, data.data.toString(),
                        AvatarPickCallback(this, fileProviderName)
                    )
                }
            }
            12 -> {
                if (data != null && data.data != null) {
                    cloudPresenter.loadImage(
                        1600, 1600, data.data.toString(),
                        CloudCallbacks(
                            cloudPresenter, this
                        )
                    )
                }
            }
            13 -> {
                // The crop result has no data Uri, so the image is read back from the crop file;
                // resultCode 0 is RESULT_CANCELED, so a cancelled crop loads nothing.
                if (resultCode != 0) {
                    cloudPresenter.loadImage(
                        1000, 1000, Uri.fromFile(ImageFileHelper.getCropImageFile(this)).toString(),
                        AvatarUploadCallback(cloudPresenter, this)
                    )
                }
            }
        }
        // backup related
        val backupHelper = backupHelper
        val backupFragment = backupFragment
        // Only RESULT_OK results reach the backup branches.
        if (resultCode == RESULT_OK) {
            if (requestCode == backupHelper.importRequestCode) {
                backupHelper.handleImportIntent(this, data)
                // After the chosen file is imported, the backup fragment on page 1 refreshes its
                // list.
                backupFragment?.loadBackupFiles()
            } else if (requestCode == backupHelper.exportRequestCode) {
                val context = backupHelper.context!!
                val file = backupHelper.file
                val fileUri = backupHelper.fileUri
                // The source is the helper's content Uri on Android 10 and later when one exists,
                // otherwise its File; with neither, nothing is copied.
                val iStream: FileInputStream? =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && fileUri != null) {
                        context.contentResolver.openInputStream(fileUri) as FileInputStream?
                    } else if (file != null) {
                        FileInputStream(file)
                    } else {
                        null
                    }
                if (iStream != null && data != null) {
                    val uri = data.data
                    if (uri != null) {
                        try {
                            // The destination Uri picked by the user is opened for writing; use
                            // closes the descriptor once the copy finishes.
                            val documentFd =
                                backupHelper.context!!.contentResolver.openFileDescriptor(uri, "w")
                            documentFd?.use { fd ->
                                val inChannel = iStream.channel
                                val fos = FileOutputStream(fd.fileDescriptor)
                                val outChannel = fos.channel
                                // Copies the whole source, from position 0 through its current
                                // size, directly between the file channels.
                                inChannel.transferTo(
                                    0,
                                    inChannel.size(),
                                    outChannel
                                )
                                fos.close()
                                inChannel.close()
                                outChannel.close()
                            }
                        } catch (e: FileNotFoundException) {
                            // Open and copy failures are logged and shown to the user, and the
                            // result handling carries on.
                            e.printStackTrace()
                            Toast.makeText(this, "Backup export failed", Toast.LENGTH_LONG).show()
                        } catch (e: IOException) {
                            e.printStackTrace()
                            Toast.makeText(this, "Backup export failed", Toast.LENGTH_LONG).show()
                        }
                    }
                }
                // The source stream is closed after the copy attempt, whether it succeeded or the
                // error was caught.
                iStream?.close()
            } else if (requestCode == backupHelper.pickBackupDirRequestCode && data != null) {
                val docUri = data.data
                if (docUri != null) {
                    Toast.makeText(this, "uri is: $docUri", Toast.LENGTH_LONG).show()
                    // A persistable grant keeps read and write access to the chosen folder after
                    // the app restarts.
                    applicationContext.contentResolver.takePersistableUriPermission(
                        docUri,
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                    )
                    // save path
                        val backupDirUri = docUri.toString()

                        // The preference cache is loaded first so the new folder is merged with
                        // the folders already saved.
                        if (!PopupPrefs.alertChecked) {
                            PopupPrefs.loadPreferences(this)
                        }
                        // Picking the same folder twice leaves the set unchanged because a HashSet
                        // keeps one copy of each Uri string.
                        val customBackupDirs =
                            PopupPrefs.customBackupDirs ?: HashSet()
                        customBackupDirs.add(backupDirUri)
                        PopupPrefs.customBackupDirs = customBackupDirs
                        // The updated set is written to shared preferences as well as kept in
                        // PopupPrefs.
                        val preferences = applicationContext.getSharedPreferences(
                            "PREFERENCE_NAME_HONORED", Context.MODE_PRIVATE
                        )
                        val editor = preferences.edit()
                        editor.putStringSet(
                            "CS_PREFERENCE_CUSTOM_BACKUP_DIR", customBackupDirs
                        )
                            .apply()
                }
            }
        }

        // These codes rebuild the current page whatever the result code was.
        if (requestCode == 2000
            || requestCode == 3000
            || requestCode == 4000) {
            setupPage()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each required child is looked up in turn; missingId tracks the first one absent so the
        // exception names that view's resource.
        val view = layoutInflater.inflate(2131558453, null, false)
        var missingId = 2131362031
        val frameLayout = ViewBindingHelper.findChildViewById(2131362031, view) as CSMaxWidthFrameLayout?
        if (frameLayout != null) {
            val root = view as LinearLayout
            val listView = ViewBindingHelper.findChildViewById(2131362388, view) as CSMaxWidthListView?
            if (listView != null) {
                val toolbarView = ViewBindingHelper.findChildViewById<View>(2131362822, view)
                if (toolbarView != null) {
                    toolbarView as Toolbar
                    binding = ListLayoutBinding(root, frameLayout, listView)
                    // binding is assigned and set as content before setupPage runs, because
                    // setupPage reads its list view and frame.
                    setContentView(binding.root)
                    EventBus.getDefault().register(this)

                    setupToolbar()
                    setupPage()
                    return
                }
                missingId = 2131362822
            } else {
                missingId = 2131362388
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Only page 2 shows a menu, which holds the save item handled in onOptionsItemSelected.
        if (pageType == 2) {
            menuInflater.inflate(2131623953, menu)
        }
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the subscription made in onCreate.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(evt: CSMessageUserSignOut?) {
        if (pageType == 0) {
            setupPage()
        } else {
            finish()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageUpdate(event: CSMessageUpdateInfo) {
        // Update info is handled only while the screen is resumed; events arriving at other times
        // are dropped.
        if (lifecycle.currentState
                .isAtLeast(Lifecycle.State.RESUMED)
        ) {
            AdManager.getInstance(this).handleUpdateInfo(this, event)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        // Home finishes the screen and then still falls through to the super call at the end.
        if (itemId == android.R.id.home) {
            finish()
        }
        if (itemId == 2131361858) {
            // The save item acts only on page 2; on other pages it goes to the super call.
            if (pageType == 2) {
                val client = CloudSyncController.Provider.getInstance(this)
                val user = mUserFragment.user
                if (user != null) {
                    var userBio: String? = null
                    var userLocation: String? = null
                    // Bio and location are read only when the user has info; otherwise empty
                    // strings are sent.
                    if (user.info != null) {
                        userBio = user.getUserBio()
                        userLocation = user.getUserLocation()
                    }
                    CSUserController.updateUser(
                        client.accountApi!!,
                        client.getUpdateUserCallback(),
                        user.nickname!!,
                        userBio ?: "",
                        userLocation ?: "",
                        client.getDeviceInfo(),
                        client.isAuthorized
                    )
                }
                // The screen closes right after the update request is issued, without waiting for
                // its callback.
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume()
    {
        super.onResume()
        // Device info is uploaded on each resume while a signed-in user is stored under the user
        // key.
        val preference = applicationContext.getSharedPreferences(
            "PREFERENCE_NAME_CLOUD_USER", Context.MODE_PRIVATE)
        val authorizedUser = preference.getString("user", null)

        if (authorizedUser != null) {
            CloudPresenter.uploadDevicesInfo(this)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.toString()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(evt: CSMessageUserRefresh) {
        // On page 2 the new user replaces the fragment's user and its adapter is redrawn; on the
        // default page the list is rebuilt, and other pages ignore the event.
        if (pageType == 2) {
            val user = evt.userEntity
            this.user = user
            if (user != null) {
                val fragment = mUserFragment
                fragment.user = user
                JobLogger.check(
                    "CSUserSettingFragment",
                    "setUser: " + user.username + " - info:" + user.info + " - avatar:" + user.avatar
                )
                val adapter = fragment.adapter
                if (adapter != null) {
                    adapter.user = fragment.user
                    adapter.notifyDataSetChanged()
                }
            }
        } else if (pageType == PAGE_TYPE_DEFAULT) {
            setupPage()
        }
    }

    companion object Launcher {

        const val PAGE_TYPE_DEFAULT = 0

        /**
         * The extra put here is the one setupPage reads to choose the page.
         */
        fun start(context: Context, pageType: Int) {
            val intent = Intent(context, SettingActivity::class.java)
            intent.putExtra("ARG_PAGE_TYPE", pageType)
            context.startActivity(intent)
        }
    }
}
