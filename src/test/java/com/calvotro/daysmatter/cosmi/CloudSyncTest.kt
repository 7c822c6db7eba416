package com.calvotro.daysmatter.cosmi

import android.app.Application
import android.content.Context
import android.preference.PreferenceManager
import android.widget.TextView
import androidx.lifecycle.ProcessLifecycleOwner
import com.calvotro.cldb_android.CldbController
import com.calvotro.clover_cloud.R
import com.calvotro.clover_cloud.cloudpage.CSAndroidCldpPlatform
import com.calvotro.clover_cloud.cloudpage.CSCloudPageController
import com.calvotro.clover_cloud.cloudpage.page.CSCloudPageActivity
import com.calvotro.daysmatter.cosmi.models.RealmDateContentModel
import com.calvotro.daysmatter.cosmi.ui.activity.MainActivity
import com.calvotro.daysmatter.cosmi.ui.application.AppApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import server.SyncRoutes

/**
 * Cloud sync (I8, I9) against the servers' stand-in, through the app's own sync code and the cldb
 * engine's stand-in: a signed-in user's events reach the server after the first-sync window; a
 * second install of the account gets them, and its rename reaches the first install on that one's
 * next foreground sync; a signed-out user is never asked and sends nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ServerSetup::class])
class CloudSyncTest {
    private val app: Context get() = RuntimeEnvironment.getApplication()

    /** As in a new process, the cldb store is opened on this application's files (the engine's handle outlives a test). */
    @Before
    fun openCldb() = reopenCldb()

    private fun reopenCldb() = runBlocking { CldbController.apply { inited = false }.init(app) }

    @Test
    fun eventsReachTheServerThenASecondInstallWhoseRenameReachesTheFirstOnItsNextForegroundSync() {
        firstInstallUploads()
        val dentist = stored("Dentist visit").eventId
        val kept = Install.keep(app)
        newInstall(Install(emptyMap(), null, emptyList())) // app data cleared, the server kept
        signIn("ann_1234")
        leave(launchAndChoose())
        val second = Screens.start() // brought back: the home list loads what the sync stored
        val names = Screens.home(second.get()).cards.map { it.eventName }
        assertTrue(names.toString(), names.containsAll(listOf("Dentist visit", "Mum's birthday")))

        runBlocking(Dispatchers.IO) { ModelPresenter.saveModel(stored("Dentist visit").apply { name = "Dentist check-up" }, null) }
        leave(second) // the sync when the app goes to the background
        ServerSetup.await { SyncRoutes.accounts["ann_1234"]!!.commits.toString().contains("Dentist check-up") && !syncing() }
        newInstall(kept)
        Screens.start()
        // brought back to the foreground: the process start's sync, run on this application's observer alone (the
        // process's lifecycle owner is one for the JVM and still holds the applications of earlier tests)
        (app as AppApplication).ForegroundObserver().onStart(ProcessLifecycleOwner.get())
        Screens.settleUntil { ModelPresenter.findModelById(dentist)?.name == "Dentist check-up" }
        assertEquals("Dentist check-up", ModelPresenter.findModelById(dentist)!!.name)
    }

    @Test
    fun signedOutUserIsNeverAskedAndSendsNothing() {
        migrated()
        save("Dentist visit")
        openTheCloudPages(syncOn = false)
        val screen = Screens.start()
        Screens.settle()
        assertNull(screen.get().cldbSyncController.syncWindowController.popupRef)
        leave(screen)
        assertTrue(ServerSetup.server.callsTo("POST", "/api/v3/commits.json").isEmpty())
    }

    /** A new user signs up, makes two events, and after the launch's status answer chooses in the sync window. */
    private fun firstInstallUploads() {
        ServerSetup.signIn(app, "ann_1234")
        migrated()
        save("Dentist visit")
        save("Mum's birthday")
        openTheCloudPages(syncOn = true)
        leave(launchAndChoose())
        val uploaded = { SyncRoutes.accounts["ann_1234"]?.commits?.toString() ?: "" }
        ServerSetup.await { uploaded().contains("Dentist visit") && uploaded().contains("Mum's birthday") && !syncing() }
        assertTrue(uploaded(), uploaded().contains("Dentist visit") && uploaded().contains("Mum's birthday"))
    }

    /** Launches, waits for the sync window the status answer brings, and takes its first choice (keep both). */
    private fun launchAndChoose(): ActivityController<MainActivity> {
        val screen = Screens.start()
        val main = screen.get()
        val window = main.cldbSyncController.syncWindowController
        Screens.settleUntil { window.popupRef?.get() != null }
        val confirm = window.popupRef!!.get()!!.contentView.findViewById<TextView>(R.id.text_confirm)
        confirm.performClick() // the welcome page, or the start when the cloud is empty
        Screens.settle()
        window.popupRef?.get()?.let { confirm.performClick() } // the choice: keep both
        Screens.settleUntil { window.popupRef == null && !main.cldbSyncController.isSyncing.value }
        assertNull(window.popupRef)
        return screen
    }

    /** The app goes to the background and its process ends. */
    private fun leave(screen: ActivityController<MainActivity>) {
        screen.pause().stop().destroy()
        Screens.settle()
        Screens.settleUntil { !syncing() } // its sync on the way to the background ends before the process does
        ModelPresenter.clearAllCaches(app) // a new process has no cached lists
    }

    private fun syncing() = ((app as ComponentProvider).component as AppServiceModule).getSyncController()!!.isSyncing.value

    private fun stored(name: String) = io.realm.Realm.getDefaultInstance().use {
        it.copyFromRealm(it.where(RealmDateContentModel::class.java).equalTo("name", name).findFirst()!!)
    }

    private fun save(name: String) = runBlocking(Dispatchers.IO) {
        val due = System.currentTimeMillis() + 5 * 86_400_000L
        ModelPresenter.saveModel(RealmDateContentModel("", null, 0, due, due, false, false, false, name, 0, 0), null)
    }

    private fun migrated() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("PREFERENCE_IS_V3_MIGRATED", true).commit()
    }

    private fun signIn(name: String) {
        val controller = CloudSyncController.Provider.getInstance(app)
        com.calvotro.clover_cloud.net_controller.CSUserController.signInWithName(controller.accountApi!!, SignInCallback(controller),
            name, "secret1", controller.getDeviceInfo())
        ServerSetup.await { CloudUserStore.getCachedUser(app) != null }
    }

    /**
     * The user opens the cloud pages (as the launch banner's tap does) and goes back once the page's answer came: its
     * store ("_sync_info") says whether sync is on for the account, and the app's cloud-page platform takes it.
     */
    private fun openTheCloudPages(syncOn: Boolean) {
        val served = { ServerSetup.server.callsTo("GET", "/api/v2/pages/").size }
        val before = served()
        // as in a new process, the pages' controller is this application's (the process-wide one outlives a test)
        ((app as ComponentProvider).component as AppServiceModule).cloudPageControllerProvider.get()
        Router.navigate("clover://open_page/cloud_page")
        val page = Robolectric.buildActivity(CSCloudPageActivity::class.java, shadowOf(app as Application).nextStartedActivity).setup()
        val platform = CSCloudPageController.getCurrentController().platformInteractor as CSAndroidCldpPlatform
        Screens.settleUntil { served() > before && platform.isEnableSync == syncOn }
        Screens.settle()
        assertEquals(syncOn, platform.isEnableSync)
        page.pause().stop().destroy()
    }

    /**
     * One install's data, kept aside while another install of the account runs in its place: its settings, the cldb
     * store's file and its events. The server settings ServerSetup wrote stay, as each install's run writes them.
     */
    private class Install(val prefs: Map<String, Map<String, *>>, val cldb: ByteArray?, val events: List<RealmDateContentModel>) {
        companion object {
            fun keep(app: Context) = Install(
                prefsFiles(app).associateWith { app.getSharedPreferences(it, Context.MODE_PRIVATE).all.toMap() },
                cldbFile(app).takeIf { it.exists() }?.readBytes(),
                io.realm.Realm.getDefaultInstance().use { it.copyFromRealm(it.where(RealmDateContentModel::class.java).findAll()) })

            fun prefsFiles(app: Context) = java.io.File(app.dataDir, "shared_prefs").list().orEmpty().map { it.removeSuffix(".xml") }
                .filter { it != "PREFERENCE_Name_ALERT_DEFAULE" }

            fun cldbFile(app: Context) = java.io.File(app.filesDir, "cldb/cldb-commits")
        }
    }

    /** The app's data replaced by an install's (none: cleared), read again as a new process reads it. */
    private fun newInstall(install: Install) {
        val manager = ((app as ComponentProvider).component as AppServiceModule).cldbManagerProvider.get()
        runBlocking(Dispatchers.IO) { manager.clearCldb(false) }
        Install.prefsFiles(app).forEach { name ->
            val editor = app.getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear()
            install.prefs[name]?.forEach { (key, value) ->
                when (value) {
                    is String -> editor.putString(key, value)
                    is Boolean -> editor.putBoolean(key, value)
                    is Int -> editor.putInt(key, value)
                    is Long -> editor.putLong(key, value)
                    is Float -> editor.putFloat(key, value)
                    is Set<*> -> editor.putStringSet(key, value.map { it.toString() }.toSet())
                }
            }
            editor.commit()
        }
        install.cldb?.let { Install.cldbFile(app).writeBytes(it) }
        io.realm.Realm.getDefaultInstance().use { realm -> realm.executeTransaction { r -> install.events.forEach { r.copyToRealmOrUpdate(it) } } }
        reopenCldb()
        AppApplication.userToken = CloudUserStore.getCachedUser(app)?.token
        AppApplication.channelName = CloudUserStore.getAuthToken(app)
        CloudSyncPrefs.syncInitialized = false
        ModelPresenter.clearAllCaches(app)
        migrated()
    }
}
