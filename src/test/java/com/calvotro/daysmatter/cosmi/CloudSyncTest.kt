package com.calvotro.daysmatter.cosmi

import android.content.Context
import android.preference.PreferenceManager
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.calvotro.cldb_android.CldbController
import com.calvotro.clover_cloud.R
import com.calvotro.daysmatter.cosmi.models.RealmDateContentModel
import com.calvotro.daysmatter.cosmi.ui.activity.MainActivity
import com.calvotro.daysmatter.cosmi.ui.application.AppApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import server.SyncRoutes

/**
 * Cloud sync (I8, I9) from the launcher against the servers' stand-in, through the app's own sync code and the cldb
 * engine's stand-in, with no cloud page opened: a new user who signs up and confirms is asked to sync at the latest when
 * coming back to the app (the home page fetched at each return carries the switch) and the events reach the server; a
 * second install of the account, started as a new process, signs in and is asked at the latest at its next launch, and
 * gets both events; its rename reaches the first install on that one's next foreground sync; a signed-out user is never
 * asked and sends nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ServerSetup::class])
class CloudSyncTest {
    private val app: Context get() = RuntimeEnvironment.getApplication()

    /** Robolectric starts no androidx.startup provider: the process lifecycle is moved here, as a device moves it. */
    private val process get() = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry

    /** As in a new process, the cldb store is opened on this application's files (the engine's handle outlives a test). */
    @Before
    fun openCldb() = reopenCldb()

    private fun reopenCldb() = runBlocking { CldbController.apply { inited = false }.init(app) }

    @Test
    fun eventsReachTheServerThenASecondInstallWhoseRenameReachesTheFirstOnItsNextForegroundSync() {
        migrated()
        val first = launch()
        save("Dentist visit")
        save("Mum's birthday")
        ServerSetup.signIn(app, "ann_1234") // signs up and confirms with the mailed code, as the Profile tab's pages do
        leave(chooseAtTheLatestOnReturn(first))
        val uploaded = { SyncRoutes.accounts["ann_1234"]?.commits?.toString() ?: "" }
        ServerSetup.await { uploaded().contains("Dentist visit") && uploaded().contains("Mum's birthday") && !syncing() }
        assertTrue(uploaded(), uploaded().contains("Dentist visit") && uploaded().contains("Mum's birthday"))

        val dentist = stored("Dentist visit").eventId
        val kept = Install.keep(app)
        newInstall(Install(emptyMap(), null, emptyList())) // a second install: its own data, the server kept
        val signedOut = launch() // signed out: the home page it fetches leaves sync off, as a new process starts
        signIn("ann_1234")
        leave(chooseAtTheLatestOnReturn(signedOut))
        val second = launch() // the home list loads what the sync stored
        val names = Screens.home(second.get()).cards.map { it.eventName }
        assertTrue(names.toString(), names.containsAll(listOf("Dentist visit", "Mum's birthday")))

        runBlocking(Dispatchers.IO) { ModelPresenter.saveModel(stored("Dentist visit").apply { name = "Dentist check-up" }, null) }
        leave(second) // the sync when the app goes to the background
        ServerSetup.await { SyncRoutes.accounts["ann_1234"]!!.commits.toString().contains("Dentist check-up") && !syncing() }
        newInstall(kept)
        launch() // the first install's start: its foreground sync
        Screens.settleUntil { ModelPresenter.findModelById(dentist)?.name == "Dentist check-up" }
        assertEquals("Dentist check-up", ModelPresenter.findModelById(dentist)!!.name)
    }

    @Test
    fun signedOutUserIsNeverAskedAndSendsNothing() {
        migrated()
        save("Dentist visit")
        leave(launch())
        val screen = launch()
        Screens.settle()
        assertNull(screen.get().cldbSyncController.syncWindowController.popupRef)
        leave(screen)
        assertTrue(ServerSetup.server.callsTo("POST", "/api/v3/commits.json").isEmpty())
    }

    /** The app started or brought back from the launcher: the process comes to the foreground and the main screen opens. */
    private fun launch(): ActivityController<MainActivity> {
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)
        Screens.settle()
        return Screens.start()
    }

    /**
     * Waits for the sync window, or leaves and comes back to the app when it has not come, then takes the window's first
     * choice (keep both).
     */
    private fun chooseAtTheLatestOnReturn(screen: ActivityController<MainActivity>): ActivityController<MainActivity> {
        val window = screen.get().cldbSyncController.syncWindowController
        Screens.settle()
        val shown = if (window.popupRef?.get() != null) screen else { leave(screen); launch() }
        Screens.settleUntil { window.popupRef?.get() != null }
        assertNotNull("no sync window came", window.popupRef?.get())
        val confirm = window.popupRef!!.get()!!.contentView.findViewById<TextView>(R.id.text_confirm)
        confirm.performClick() // the welcome page, or the start when the cloud is empty
        Screens.settle()
        window.popupRef?.get()?.let { confirm.performClick() } // the choice: keep both
        Screens.settleUntil { window.popupRef == null && !syncing() }
        assertNull(window.popupRef)
        return shown
    }

    /** The app goes to the background (the screen stops, then the process) and its process ends. */
    private fun leave(screen: ActivityController<MainActivity>) {
        screen.pause().stop()
        Screens.settle()
        Screens.settleUntil { !syncing() } // its sync on the way to the background ends before the process does
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        Screens.settle()
        Screens.settleUntil { !syncing() }
        screen.destroy()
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

    /**
     * The app's data replaced by an install's (none: cleared), and the process ended: what the application's start
     * reads from that data is read again, and what a process holds only in memory is back at its start value.
     */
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
        (app as AppApplication).foregroundSyncGate.homeReady = false
        ModelPresenter.clearAllCaches(app)
        migrated()
    }
}
