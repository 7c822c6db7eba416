/*
 * Runs the app's main screen: a five-page ViewPager with a matching TabLayout, a navigation drawer
 * of functions and categories, a fading splash overlay and the startup checks for data migration
 * and screen lock. onCreate inflates the layout and registers for EventBus, then a lifecycle
 * coroutine runs checkFirstLaunch and only afterwards finishSetupToolbar, which builds the drawer,
 * tabs, pages, notice receiver and splash and picks a migration or recovery path. Every tab change
 * goes through one listener that keeps currentTabIndex, menuState, the toolbar, the drawer's
 * checked row and the pager's page in step. EventBus messages and local broadcasts update tab
 * badges, tab style and the profile tab, and onActivityResult handles the lock screen's result and
 * tab style changes.
 */
package com.calvotro.daysmatter.cosmi.ui.activity

import android.animation.ObjectAnimator
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Point
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ExpandableListView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ListView
import android.widget.Toast
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager
import com.calvotro.clover_app.R
import com.calvotro.clover_app.models.CSMessageUpdateInfo
import com.calvotro.clover_app.models.HonoredModel
import com.calvotro.clover_app.models.MessageHonored
import com.calvotro.clover_cloud.models.message.CSMessageUserRefresh
import com.calvotro.clover_cloud.models.message.CSMessageUserSignOut
import com.calvotro.clover_cloud.models.message.CSMessageUserState
import com.calvotro.clover_common.ViewHelper
import com.calvotro.daysmatter.cosmi.ActivityHolder
import com.calvotro.daysmatter.cosmi.AnalyticsLogger
import com.calvotro.daysmatter.cosmi.AppSettings
import com.calvotro.daysmatter.cosmi.DateEventHelper
import com.calvotro.daysmatter.cosmi.BackgroundTaskRunnable
import com.calvotro.daysmatter.cosmi.V3BackupHelper
import com.calvotro.daysmatter.cosmi.ClickUtils
import com.calvotro.daysmatter.cosmi.CldbSyncController
import com.calvotro.daysmatter.cosmi.CldbSyncInitTask
import com.calvotro.daysmatter.cosmi.CategoryChildClickListener
import com.calvotro.daysmatter.cosmi.DrawerGroupClickListener
import com.calvotro.daysmatter.cosmi.FunctionCategoryAdapter
import com.calvotro.daysmatter.cosmi.EventRepository
import com.calvotro.daysmatter.cosmi.FirstLaunchTask
import com.calvotro.daysmatter.cosmi.LoadingDialog
import com.calvotro.daysmatter.cosmi.HomeFragment
import com.calvotro.daysmatter.cosmi.LockState
import com.calvotro.daysmatter.cosmi.JobLogger
import com.calvotro.daysmatter.cosmi.MainActivityBase
import com.calvotro.daysmatter.cosmi.MainPagerAdapter
import com.calvotro.daysmatter.cosmi.ModelPresenter
import com.calvotro.daysmatter.cosmi.MigrationRecoveryCheckCoroutine
import com.calvotro.daysmatter.cosmi.MigrationRecoveryCoroutine
import com.calvotro.daysmatter.cosmi.MigrationRecoveryErrorHandler
import com.calvotro.daysmatter.cosmi.MigrationRecoveryManager
import com.calvotro.daysmatter.cosmi.MigrationRecoveryTask
import com.calvotro.daysmatter.cosmi.MigrationStartTask
import com.calvotro.daysmatter.cosmi.NoticeReceiver
import com.calvotro.daysmatter.cosmi.MainActivityLockTask
import com.calvotro.daysmatter.cosmi.DismissClickHandler
import com.calvotro.daysmatter.cosmi.OptimizeDismissListener
import com.calvotro.daysmatter.cosmi.ScreenUtils
import com.calvotro.daysmatter.cosmi.ShareImageListener
import com.calvotro.daysmatter.cosmi.SkipOptimizeAction
import com.calvotro.daysmatter.cosmi.LockScreenAnimationListener
import com.calvotro.daysmatter.cosmi.TrialHelper
import com.calvotro.daysmatter.cosmi.PresentationManager
import com.calvotro.daysmatter.cosmi.AdManager
import com.calvotro.daysmatter.cosmi.UserFragment
import com.calvotro.daysmatter.cosmi.CloudPresenter
import com.calvotro.daysmatter.cosmi.CloudSyncController
import com.calvotro.daysmatter.cosmi.CloudUserStore
import com.calvotro.daysmatter.cosmi.hmUtils.HiWearHelper
import com.calvotro.daysmatter.cosmi.models.EventBusMessageChangeTabColor
import com.calvotro.daysmatter.cosmi.models.FunctionItem
import com.calvotro.daysmatter.cosmi.models.recycler_items.CategoryItem
import com.calvotro.daysmatter.cosmi.ui.application.AppApplication
import com.calvotro.daysmatter.cosmi.ui.fragment.CategoryDisplayFragment
import com.calvotro.daysmatter.cosmi.ui.fragment.HistoryFragment
import com.calvotro.daysmatter.cosmi.ui.fragment.MoreFragment
import com.google.android.material.tabs.TabLayout
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.assist.ImageScaleType
import com.nostra13.universalimageloader.core.assist.ImageSize
import java.util.Calendar
import java.util.Objects
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : MainActivityBase() {
    /**
     * Injected; read only in finishSetupToolbar's migration branches, where it is passed to the
     * recovery and start tasks, so it must be set before that coroutine reaches them.
     */
    @Inject
    lateinit var migrationRecoveryManager: MigrationRecoveryManager

    @Inject
    lateinit var dummyField: CloudPresenter

    /**
     * Handles import intents on launch and in onNewIntent, runs an automatic backup on every
     * onPause and is handed to the migration tasks.
     */
    @Inject
    lateinit var backupHelper: V3BackupHelper

    /**
     * Checked with isSyncInited before CldbSyncInitTask is launched, both in initAfterLaunch and
     * after a successful CSMessageUserState, so a second init is not started while one is marked
     * done.
     */
    @Inject
    lateinit var cldbSyncController: CldbSyncController

    /**
     * Null until finishSetupToolbar finds it; menu, result and tab handlers dereference it with
     * !!, so they rely on that setup having finished.
     */
    var viewPager: ViewPager? = null
    var drawerLayout: DrawerLayout? = null
    /**
     * Position of the selected tab, written only by onTabSelected; the toolbar update posted
     * during setup reads it when it runs.
     */
    var currentTabIndex = 0
    /**
     * Stays true until the window is attached; onResume skips the whole lock check while it is
     * true, so the lock screen is never launched from the first resume.
     */
    private var firstResume = true
    /**
     * Computed from the stored last-open date before the tabs are built, so applyTabColor gives
     * the history tab a badge; cleared when tab 2 is selected.
     */
    private var hasHistoryUnread = false
    /**
     * Set when a newer honored badge arrives and cleared when tab 4 is selected; the More tab's
     * badge is drawn from it only when applyTabColor rebuilds the tabs.
     */
    private var hasNotice = false
    /**
     * Chooses the menu resource in onPrepareOptionsMenu; each tab selection sets it to the tab's
     * position, and state 3 gets an empty menu.
     */
    private var menuState = DEFAULT_MENU_STATE

    private var drawerListView: ExpandableListView? = null
    /**
     * Created once in finishSetupToolbar; the drawer callback swaps in fresh categories on every
     * open.
     */
    private var expandableAdapter: FunctionCategoryAdapter? = null
    /**
     * Built once by buildMenuItems and then reused; categoryGroups and categoryItems are rebuilt
     * on each call.
     */
    private var functionItems: ArrayList<FunctionItem>? = null
    private var categoryGroups: ArrayList<ArrayList<CategoryItem>>? = null
    var categoryItems: ArrayList<CategoryItem>? = null

    /**
     * The five pages in pager order: home, category, history, user, more. Index 3 is cast to
     * UserFragment by the sign-out and refresh handlers, so the order must match the tab order
     * built in applyTabColor.
     */
    private var fragments: ArrayList<Fragment>? = null
    /**
     * Loaded in finishSetupToolbar; buildMenuItems and updateToolbar index it up to 4, so it needs
     * at least five entries and must be loaded before either runs.
     */
    private lateinit var mTitles: Array<String>

    /**
     * Last applied tab style; applyTabColor returns early when asked for the same one, so repeated
     * requests don't rebuild the tabs.
     */
    private var currentTabColor: String? = null
    /**
     * Kept so applyTabColor can detach the old listener from every tab layout before attaching a
     * new one; without that each style change would add another listener and selections would be
     * handled several times.
     */
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null
    /**
     * Held for the same reason as the tab listener, so the pager never feeds more than one
     * TabLayout.
     */
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    var tabLayout: TabLayout? = null
    /**
     * Icon set of the current tab style, indexed by tab position 0 to 4.
     */
    lateinit var tabIcon: IntArray

    private var localBroadcastManager: LocalBroadcastManager? = null
    /**
     * Assigned only partway through finishSetupToolbar, which runs in a coroutine, so onDestroy
     * checks isInitialized before unregistering it.
     */
    private lateinit var mReceiver: BroadcastReceiver

    /**
     * Rebuilds the category rows each time the drawer opens, so event counts and categories
     * reflect the current data; the other callbacks do nothing.
     */
    private val drawerCallback = object : DrawerLayout.DrawerListener {
        override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
        }

        override fun onDrawerOpened(drawerView: View) {
            // buildMenuItems replaces categoryGroups with a new list, so the adapter has to be
            // pointed at the new object before notifyDataSetChanged, or it would keep showing the
            // old rows.
            buildMenuItems()
            expandableAdapter!!.categories = this@MainActivity.categoryGroups
            expandableAdapter!!.notifyDataSetChanged()
            AnalyticsLogger.logEventAll("drawer", "drag", "open")
        }

        override fun onDrawerClosed(drawerView: View) {
        }

        override fun onDrawerStateChanged(newState: Int) {
        }
    }

    /**
     * setContentView must come before any findViewById, and the EventBus registration here is
     * undone in onDestroy. Everything that needs views runs later inside the coroutine, so
     * tabLayout, viewPager and drawerLayout stay null until it finishes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (AppApplication.debugMode) {
            Objects.toString(savedInstanceState)
        }
        setContentView(2131558448)
        EventBus.getDefault().register(this)
        localBroadcastManager = LocalBroadcastManager.getInstance(this)
        setupToolbar()
        window.setBackgroundDrawableResource(2131100410)
        mToolbar.elevation = 0f
        // Captured now and passed to finishSetupToolbar, which reads the start tab and any import
        // request from it.
        val intent = this.intent

        // The lifecycle scope cancels this when the activity is destroyed; first-launch work
        // finishes before the UI is built, because the two calls run in sequence.
        lifecycleScope.launch {
            checkFirstLaunch()
            finishSetupToolbar(intent!!)
        }
    }

    /**
     * Loads settings lazily, the same guard used before every AppSettings read here, and returns
     * at once unless this is the first launch. The flag is cleared in memory and in preferences
     * only after FirstLaunchTask returns, so a task that throws leaves it set for the next launch
     * and finishSetupToolbar is then not reached.
     */
    private suspend fun checkFirstLaunch() {
        if (!AppSettings.settingsLoaded) {
            AppSettings.loadPreferences(this)
        }
        if (!AppSettings.firstLaunch) {
            return
        }
        // Suspends on ModelPresenter's dispatcher until the first-launch task completes.
        withContext(ModelPresenter.dispatcher, FirstLaunchTask(this))
        AppSettings.firstLaunch = false
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("PreferenceFirstLaunch", false).apply()
        JobLogger.log("MainActivity") { "first launch finished" }
    }

    /**
     * Builds the whole screen in a fixed order: titles, drawer, tab style (which needs viewPager),
     * fragments and adapter, start tab, notice receiver, splash overlay, then the migration or
     * recovery choice. Fields read by later steps are set by earlier ones.
     */
    private fun finishSetupToolbar(intent: Intent) {
        DateEventHelper.postIdleRefresh(this)
        try {
            // Any exception from migrating the old database is caught and dropped, so setup goes
            // on.
            DateEventHelper.migrateOldDatabase(this, realm)
        } catch (e: Exception) {
        }
        // Loaded before buildMenuItems and the posted updateToolbar, which both index it.
        mTitles = resources.getStringArray(2130903054)
        run {
            val preferences = PreferenceManager.getDefaultSharedPreferences(this)
            // A missing value gives 0, an epoch-era year, so the badge shows the first time.
            // Example: last opened on day 45 of this year and now day 46 gives true; a second
            // visit on day 46 gives false.
            val lastDate = preferences.getLong("PREFERENCE_LAST_OPEN_HIS_DATE", 0)
            val calendarFrom = Calendar.getInstance()
            val calendarTo = Calendar.getInstance()
            calendarFrom.timeInMillis = lastDate
            // a new day has started since the history tab was last opened, also across a new year
            hasHistoryUnread = calendarTo[Calendar.YEAR] > calendarFrom[Calendar.YEAR] ||
                (calendarTo[Calendar.YEAR] == calendarFrom[Calendar.YEAR] &&
                    calendarTo[Calendar.DAY_OF_YEAR] > calendarFrom[Calendar.DAY_OF_YEAR])
        }
        // Posted, so it runs after this method returns and reads currentTabIndex as it stands
        // then, after any tab chosen from the intent.
        mToolbar.post { updateToolbar(currentTabIndex) }

        drawerLayout = findViewById<View>(2131362151) as DrawerLayout
        mToolbar.setNavigationIcon(2131231341)
        mToolbar.setNavigationOnClickListener {
            drawerLayout!!.openDrawer(GravityCompat.START)
        }
        drawerLayout!!.addDrawerListener(drawerCallback)

        PreferenceManager.getDefaultSharedPreferences(this)
        // With the lock enabled, the drawer stays invisible until request 1000 or 1001 returns
        // RESULT_OK and makes it visible again.
        if (PreferenceManager.getDefaultSharedPreferences(passwordVerifyController.context)
                .getBoolean("PreferenceLockEnabled", false)
        ) {
            drawerLayout!!.visibility = View.INVISIBLE
        }
        drawerListView = findViewById<View>(2131362152) as ExpandableListView

        // Must run before the adapter is built so the adapter receives non-null function and
        // category lists.
        buildMenuItems()
        val list = functionItems
        val group = categoryGroups
        drawerListView!!.run {
            choiceMode = ListView.CHOICE_MODE_SINGLE
            expandableAdapter = FunctionCategoryAdapter().also {
                it.inflater = LayoutInflater.from(this@MainActivity)
                it.functions = list
                it.categories = group
            }
            setAdapter(expandableAdapter)
            // Before any expansion each group is one row, so the list's count equals the number of
            // groups and every group gets expanded.
            repeat(count) {
                expandGroup(it)
            }

            // Checks the row for tab 0, the tab the screen starts on.
            syncCheckedItem(0)

            setOnGroupClickListener(DrawerGroupClickListener(this@MainActivity))
            setOnChildClickListener(CategoryChildClickListener(this@MainActivity))
        }

        viewPager = findViewById<View>(2131362892) as ViewPager
        val temp = PreferenceManager.getDefaultSharedPreferences(this)
        // Reads the stored tab style, defaulting to "white_bottom".
        val tabColor = temp.getString(getString(2131886644), "white_bottom")!!
        // This builds the tabs, assigns tabLayout and loads a signed-in user's avatar into tab 3.
        // It must run after viewPager is found.
        applyTabColor(tabColor)
        val cosFragment: Fragment
        val userEntity = CloudUserStore.getCachedUser(this)
        // A cached user gives the profile page state 1 with that user; no user gives state 0 and a
        // null user.
        if (userEntity != null) {
            cosFragment = UserFragment()
            Bundle().also {
                it.putInt("state", 1)
                it.putSerializable("ARG_USER_ENTITY", userEntity)
                cosFragment.arguments = it
            }
        } else {
            cosFragment = UserFragment()
            Bundle().also {
                it.putInt("state", 0)
                it.putSerializable("ARG_USER_ENTITY", null)
                cosFragment.arguments = it
            }
        }
        val homeFragment: Fragment = HomeFragment()
        val historyFragment: Fragment = HistoryFragment()
        val categoryFragment: Fragment = CategoryDisplayFragment()
        val moreFragment: Fragment = MoreFragment()
        // Page order decides positions: 0 home, 1 category, 2 history, 3 user, 4 more. Menu
        // actions cast instantiateItem at 0 and 2 to HomeFragment and HistoryFragment, so
        // reordering breaks them.
        val tabFragments = ArrayList<Fragment>()
        tabFragments.add(homeFragment)
        tabFragments.add(categoryFragment)
        tabFragments.add(historyFragment)
        tabFragments.add(cosFragment)
        tabFragments.add(moreFragment)
        fragments = tabFragments
        val pagerAdapter = MainPagerAdapter(supportFragmentManager).also {
            it.titles = arrayOf("Home", "History", "Calculate", "iCity", "More")
            it.fragments = fragments
        }
        // With five pages, a limit of 4 keeps every page in memory from any position.
        viewPager!!.offscreenPageLimit = 4
        viewPager!!.adapter = pagerAdapter
        // -1 when the extra is absent; getTabAt returns null for an index out of range, so no tab
        // is selected. Selecting a tab runs onTabSelected, which moves the pager.
        tabLayout!!.getTabAt(intent.getIntExtra("EXTRA_TAB_POSITION", -1))?.select()
        backupHelper.handleImportIntent(this, intent)

        // Listens for the NOTICE and CLEARNOTICE local broadcasts, which this activity also sends
        // from the honored-badge handler and on selecting tab 4; it is unregistered in onDestroy.
        mReceiver = NoticeReceiver(this)
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.example.android.supportv4.NOTICE")
        intentFilter.addAction("com.example.android.supportv4.CLEARNOTICE")
        localBroadcastManager!!.registerReceiver(mReceiver, intentFilter)

        // Splash
        val decorView = window.decorView as ViewGroup
        val background = resources.getDrawable(2131230952)
        val hintDrawable = resources.getDrawable(2131231422)
        val splashCallback = ActivityHolder(this)
        // The splash is inflated without a parent and added straight to the decor view, so it
        // covers the toolbar and tabs; being clickable, it takes touches meant for the views under
        // it.
        val splashView = LayoutInflater.from(decorView.context)
            .inflate(R.layout.cs_view_splash_local, null) as FrameLayout
        splashView.isClickable = true
        val contentView = splashView.findViewById<View>(R.id.content_splash)
        val logoView = splashView.findViewById<View>(R.id.image_logo) as ImageView
        val hintView = splashView.findViewById<View>(R.id.image_hint) as ImageView
        (logoView.layoutParams as FrameLayout.LayoutParams).topMargin =
            (resources.displayMetrics.heightPixels * 0.2).toInt()
        val hintParams = hintView.layoutParams as FrameLayout.LayoutParams
        val baseMargin = ViewHelper.dp2px(32f)
        // defaultDisplay's getSize leaves out the navigation bar, while the real size includes it,
        // so their difference is the bar's size.
        val display = (getSystemService("window") as WindowManager).defaultDisplay
        val size = Point()
        display.getSize(size)
        val realSize = ScreenUtils.getRealScreenSize(this)
        // space taken by the navigation bar, at the side or at the bottom
        val navigationBarSize = if (size.x < realSize.x) {
            realSize.x - size.x
        } else if (size.y < realSize.y) {
            realSize.y - size.y
        } else {
            0
        }
        // Example: a 1080×2200 usable size and 1080×2340 real size give 140 px, which is added to
        // the 32 dp base margin so the hint stays above the bar.
        hintParams.bottomMargin = baseMargin + navigationBarSize
        if (background != null) {
            contentView.background = background
        }
        logoView.setImageDrawable(null)
        hintView.setImageDrawable(hintDrawable)
        decorView.addView(splashView)
        // Fades the splash to transparent over 300 ms after a 2 s delay; the listener receives the
        // decor view, splash view and activity holder.
        val animator = ObjectAnimator.ofFloat(splashView, "alpha", 0f)
        animator.duration = 300L
        animator.addListener(LockScreenAnimationListener(decorView, splashView, splashCallback))
        animator.startDelay = 2000
        animator.start()

        // isV3Migrated holds "a migration is under way" (PREFERENCE_IS_V3_MIGRATING) and
        // needsMigration "the migration is done" (PREFERENCE_IS_V3_MIGRATED), as the branches need
        // them: a done migration gets only the snapshot repair check (and the old-version failure
        // dialog); a first install ("saved trial") jumps over the migration; otherwise the start
        // task runs and falls back to recovery if it throws. An interrupted migration takes the
        // auto-restore path below.
        val recoveryManager = migrationRecoveryManager
        // Every read of AppSettings below is preceded by this same lazy load.
        if (!AppSettings.settingsLoaded) {
            AppSettings.loadPreferences(this)
        }
        val isV3Migrated = AppSettings.v3Migrating
        JobLogger.log("V3MigrationRecovery") { "isV3Migrated:$isV3Migrated" }
        if (!isV3Migrated) {
            val helper = backupHelper
            val manager = migrationRecoveryManager
            if (!AppSettings.settingsLoaded) {
                AppSettings.loadPreferences(this)
            }
            val needsMigration = AppSettings.v3Migrated
            JobLogger.log("V3MigrationRecovery") { "needsMigration:$needsMigration" }
            val hasSavedTrial = TrialHelper.isSavedTrial(this)
            JobLogger.log("ModelPresenter") { "needsMigration:$needsMigration" }
            if (needsMigration) {
                if (MigrationRecoveryManager.needsRecoveryFromRealmBackup(this, hasSavedTrial)) {
                    // GlobalScope is not tied to this activity, so the recovery task keeps running
                    // after the activity is gone; its exceptions are only printed.
                    GlobalScope.launch(
                        CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() },
                        block = MigrationRecoveryTask(this, helper, hasSavedTrial, manager)
                    )
                } else if (!hasSavedTrial) {
                    manager.showFailedMigrationDialogIfNeeded(this)
                }
            } else {
                JobLogger.log("ModelPresenter") { "hasSavedTrial:$hasSavedTrial" }
                if (hasSavedTrial) {
                    MigrationRecoveryManager.migrationJump(this)
                } else {
                    // Launched in GlobalScope with MigrationRecoveryErrorHandler as its exception
                    // handler.
                    GlobalScope.launch(
                        MigrationRecoveryErrorHandler(manager, this),
                        block = MigrationStartTask(this, manager, helper)
                    )
                }
            }
        } else {
            if (!AppSettings.settingsLoaded) {
                AppSettings.loadPreferences(this)
            }
            val hasTriedAutoRestore = AppSettings.v3AutoRestoreTried
            if (!AppSettings.settingsLoaded) {
                AppSettings.loadPreferences(this)
            }
            val hasShownRecoveryDialog = AppSettings.v3RecoverDialogShown
            // Nothing more is done when the auto-restore has been tried and the recovery dialog
            // has been shown.
            if (!hasTriedAutoRestore || !hasShownRecoveryDialog) {
                val lastPhase = AppSettings.getV3MigrationPhase(this)
                if (!AppSettings.settingsLoaded) {
                    AppSettings.loadPreferences(this)
                }
                val previousEventCount = AppSettings.v3MigratingEventCount
                if (!AppSettings.settingsLoaded) {
                    AppSettings.loadPreferences(this)
                }
                val backupFile = AppSettings.v3BackupFilePath
                // Only used in the logged state: not yet tried gives "auto_restore_detected",
                // otherwise the stored phase is repeated.
                val nextPhase = if (hasTriedAutoRestore) lastPhase else "auto_restore_detected"
                val state = "previousEventCount:$previousEventCount,backupFile:${MigrationRecoveryManager.describeBackupFile(backupFile)},hasTriedAutoRestore:$hasTriedAutoRestore,hasShownRecoveryDialog:$hasShownRecoveryDialog,lastPhase:$lastPhase,nextPhase:$nextPhase"
                AnalyticsLogger.logEventWithSentry("tryToMigrateToV3_state", "迁移状态", "message:$state,source:handleInterruptedMigrationIfNeeded")

                val context = CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() }
                val scope = GlobalScope

                if (hasTriedAutoRestore) {
                    // Within this branch the phase is moved to "auto_restore_failed" only while
                    // the recovery dialog has not yet been shown.
                    if (hasTriedAutoRestore && !hasShownRecoveryDialog) {
                        AppSettings.setV3MigrationPhase(this, "auto_restore_failed")
                    }

                    // Runs on the IO dispatcher with the printing exception handler and gets the
                    // event count and backup path read above.
                    scope.launch(
                        Dispatchers.IO + context,
                        block = MigrationRecoveryCoroutine(recoveryManager, this, previousEventCount, backupFile)
                    )
                } else {
                    if (!hasTriedAutoRestore) {
                        // Stores the detected phase before the check coroutine starts, so the next
                        // launch sees it.
                        AppSettings.setV3MigrationPhase(this, "auto_restore_detected")
                    }

                    scope.launch(
                        Dispatchers.IO + context,
                        block = MigrationRecoveryCheckCoroutine(recoveryManager, this)
                    )
                }
            }
        }
    }

    /**
     * Puts an avatar into tab 3: an existing custom view is resized to 39 dp, or a new ImageView
     * of that size is made. In this class tab 3 only receives an ImageView, from setTabIcon or
     * here, so the cast holds. tabLayout must already be built.
     */
    private fun loadAvatarTab(url: String?) {
        val tab: TabLayout.Tab? = tabLayout!!.getTabAt(3)
        tab?.let {
            var view: View? = it.customView
            if (view == null) {
                view = ImageView(this)
                view.layoutParams = ViewGroup.LayoutParams(ViewHelper.dp2px(39F), ViewHelper.dp2px(39F))
            } else {
                view.layoutParams.width = ViewHelper.dp2px(39F)
                view.layoutParams.height = ViewHelper.dp2px(39F)
            }
            val imageView = view as ImageView
            val padding: Int = ViewHelper.dp2px(5F)
            imageView.setPadding(padding, padding, padding, padding)
            imageView.setBackgroundResource(2131231032)
            // The URL may be null; the image is loaded through the shared ImageLoader.
            DateEventHelper.displayImage(
                imageView,
                url,
                ImageLoader.getInstance()
            )
            it.customView = view
        }
    }

    /**
     * The five function entries are created once from mTitles. The category list is rebuilt on
     * every call: a home entry first, then the stored categories, then one trailing entry, all
     * wrapped as a single group.
     */
    private fun buildMenuItems() {
        if (functionItems == null) {
            functionItems = ArrayList<FunctionItem>().also {
                it.add(FunctionItem(mTitles[0], 2131231258))
                it.add(FunctionItem(mTitles[1], 2131231257))
                it.add(FunctionItem(mTitles[2], 2131231259))
                it.add(FunctionItem(mTitles[3], 2131231261))
                it.add(FunctionItem(mTitles[4], 2131231260))
            }
        }
        categoryItems = ArrayList<CategoryItem>().also {
            val homeTitle = resources.getString(2131886469)
            // A null result counts as 0 events.
            val homeEvents = EventRepository.getInstance(this).getDateCards("CATEGORY_LOCAL_ID_HOME", false)
            it.add(
                CategoryItem(
                    0,
                    "CATEGORY_LOCAL_ID_HOME",
                    homeTitle,
                    "7",
                    homeEvents?.size ?: 0,
                    0L
                )
            )
            it.addAll(DateEventHelper.loadCategoryItems(this, false))
            it.add(
                CategoryItem(
                    0,
                    null,
                    getString(2131886526),
                    2131231352,
                    1,
                    0L
                )
            )
        }
        categoryGroups = ArrayList<ArrayList<CategoryItem>>().also { it.add(categoryItems!!) }
    }

    /**
     * Turns a tab index into a flat row position by adding the child rows of each expanded group
     * before it. Example: itemIndex 2 with group 0 expanded showing 5 children and group 1
     * collapsed gives 2 + 5 = 7. In single choice mode, checking that row unchecks the previous
     * one.
     */
    private fun syncCheckedItem(itemIndex: Int) {
        drawerListView!!.run {
            val adapter = expandableListAdapter
            var divider = 0
            repeat(itemIndex) {
                if (isGroupExpanded(it)) {
                    divider = adapter.getChildrenCount(it) + divider
                }
            }

            val itemPosition = itemIndex + divider

            if (!isItemChecked(itemPosition)) {
                setItemChecked(itemPosition, true)
            }
        }
    }

    /**
     * Tab 0 shows HomeFragment's static subtitle, or a default string when it is null, together
     * with a logo; every other tab shows mTitles at its position and no logo.
     */
    private fun updateToolbar(tabIndex: Int) {
        if (tabIndex == 0) {
            if (HomeFragment.subtitle != null) {
                mToolbar.title = HomeFragment.subtitle
            } else {
                mToolbar.title = getString(2131886771)
            }
            mToolbar.setLogo(2131231668)
        } else {
            mToolbar.title = mTitles[tabIndex]
            mToolbar.logo = null
        }
    }

    /**
     * Clears firstResume, so every later onResume runs the lock check.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        firstResume = false
    }

    /**
     * Shows exactly one of the three tab layouts: "white_bottom", "blue" (with its own background
     * and icon set) or the top layout for any other value. It rebuilds all five tabs in page
     * order, with badges taken from the two flags and the avatar loaded for a cached user, then
     * moves the tab and page listeners onto the chosen layout. It runs during setup, after request
     * 4 and on a tab-colour event.
     */
    private fun applyTabColor(tabColor: String) {
        if (currentTabColor != null && currentTabColor == tabColor) {
            return
        }
        currentTabColor = tabColor
        // Reset to the default set first, so leaving "blue" restores the default icons.
        tabIcon = MainPagerAdapter.tabIcons7
        val tabTop = findViewById<View>(2131362656) as TabLayout
        val tabBlue = findViewById<View>(2131362658) as TabLayout
        val tabWhiteBottom = findViewById<View>(2131362659) as TabLayout
        tabTop.visibility = View.GONE
        tabBlue.visibility = View.GONE
        tabWhiteBottom.visibility = View.GONE

        when (tabColor) {
            "white_bottom" -> tabLayout = tabWhiteBottom
            "blue" -> {
                tabLayout = tabBlue
                tabBlue.setBackgroundColor(resources.getColor(2131100339))
                tabIcon = MainPagerAdapter.tabIcons22
            }

            else -> tabLayout = tabTop
        }
        tabLayout!!.visibility = View.VISIBLE
        // A layout chosen again keeps its old tabs, so they are removed before five new ones are
        // added.
        tabLayout!!.removeAllTabs()

        // Home
        val homeIcon = tabIcon[0]
        val homeTab = tabLayout!!.newTab()
        setDefaultTabIcon(homeTab, homeIcon)
        tabLayout!!.addTab(homeTab)
        // Category
        val categoryIcon = tabIcon[1]
        val categoryTab = tabLayout!!.newTab()
        setDefaultTabIcon(categoryTab, categoryIcon)
        tabLayout!!.addTab(categoryTab)

        // History
        val historyIcon = tabIcon[2]
        if (hasHistoryUnread) {
            val historyTab = tabLayout!!.newTab()
            setBadgeTabIcon(historyTab, historyIcon)
            tabLayout!!.addTab(historyTab)
        } else {
            val historyTab = tabLayout!!.newTab()
            setDefaultTabIcon(historyTab, historyIcon)
            tabLayout!!.addTab(historyTab)
        }
        // profile
        tabLayout!!.addTab(tabLayout!!.newTab())
        // More
        val moreIcon = tabIcon[4]
        if (hasNotice) {
            val moreTab = tabLayout!!.newTab()
            setBadgeTabIcon(moreTab, moreIcon)
            tabLayout!!.addTab(moreTab)
        } else {
            val moreTab = tabLayout!!.newTab()
            setDefaultTabIcon(moreTab, moreIcon)
            tabLayout!!.addTab(moreTab)
        }

        val profileTab = tabLayout!!.getTabAt(3)
        setTabIcon(profileTab, tabIcon[3], ViewHelper.dp2px(37F))
        CloudUserStore.getCachedUser(this)?.let { loadAvatarTab(it.avatar) }

        // The previous style could have used any of the three layouts, so the old listener is
        // removed from all of them.
        tabSelectedListener?.let {
            tabTop.removeOnTabSelectedListener(it)
            tabBlue.removeOnTabSelectedListener(it)
            tabWhiteBottom.removeOnTabSelectedListener(it)
        }
        tabSelectedListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            // Both invalidate calls make the menu rebuild, and onPrepareOptionsMenu then reads
            // menuState. The page is set without smooth scrolling.
            override fun onTabSelected(tab: TabLayout.Tab) {
                currentTabIndex = tab.position

                window.invalidatePanelMenu(Window.FEATURE_OPTIONS_PANEL)
                menuState = currentTabIndex
                updateToolbar(menuState)
                syncCheckedItem(currentTabIndex)
                viewPager!!.setCurrentItem(currentTabIndex, false)
                invalidateOptionsMenu()
                val pagerAdapter = viewPager!!.adapter
                AnalyticsLogger.logAppEvent(
                    "MainActivity",
                    "tab",
                    pagerAdapter!!.getPageTitle(currentTabIndex).toString()
                )

                // Maps the position to the trigger name given to PresentationManager; any position
                // other than 1 to 4 counts as home.
                val tab = when (currentTabIndex) {
                    1 -> "tab_book"
                    2 -> "tab_onthisday"
                    3 -> "tab_profile"
                    4 -> "tab_more"
                    else -> "tab_home"
                }
                PresentationManager.onTrigger(this@MainActivity, tab)

                // Stores now as the last open time, so the badge stays off until a later calendar
                // day, and redraws tab 2 with the plain icon.
                if (currentTabIndex == 2 && hasHistoryUnread) {
                    hasHistoryUnread = false
                    val badge = tabLayout!!.getTabAt(2)
                    val timestamp = Calendar.getInstance().timeInMillis
                    val editor = PreferenceManager.getDefaultSharedPreferences(this@MainActivity).edit()
                    editor.putLong("PREFERENCE_LAST_OPEN_HIS_DATE", timestamp)
                    editor.apply()
                    setDefaultTabIcon(badge, tabIcon[2])
                }

                // The stored time becomes the baseline for the honored-badge handler, so only
                // badges newer than this visit set hasNotice again.
                if (currentTabIndex == 4 && hasNotice) {
                    val intent: Intent = Intent("com.example.android.supportv4.CLEARNOTICE")
                    localBroadcastManager!!.sendBroadcast(intent)
                    val editor = PreferenceManager.getDefaultSharedPreferences(this@MainActivity).edit()
                    editor.putLong("PreferenceTimeStamp", Calendar.getInstance().timeInMillis)
                    editor.apply()
                    hasNotice = false
                }
            }
        }
        tabLayout!!.addOnTabSelectedListener(tabSelectedListener!!)

        pageChangeListener?.let { viewPager!!.removeOnPageChangeListener(it) }
        // Moves the tab indicator and selects the matching tab when the user swipes, so swipes
        // also reach onTabSelected.
        pageChangeListener = TabLayout.TabLayoutOnPageChangeListener(tabLayout)
        viewPager!!.addOnPageChangeListener(pageChangeListener!!)
    }

    /**
     * The plain icon is drawn at 34 dp; the profile tab uses 37 dp through setTabIcon.
     */
    fun setDefaultTabIcon(tab: TabLayout.Tab?, icon: Int) {
        setTabIcon(tab, icon, ViewHelper.dp2px(34F))
    }

    /**
     * Replaces the custom view with a FrameLayout holding the icon, centred with margins from
     * dimension resources, and a badge image at the top, 18 dp right of centre. Because the new
     * custom view is not an ImageView, a later setTabIcon call makes a fresh ImageView instead of
     * reusing it.
     */
    fun setBadgeTabIcon(tab: TabLayout.Tab?, icon: Int) {
        if (tab != null) {
            tab.customView = null
            val container = FrameLayout(this)
            val imageView = ImageView(this)
            imageView.setImageResource(icon)
            val dpV = resources.getDimension(2131165807).toInt()
            val dpH = resources.getDimension(2131165806).toInt()
            val lpBase = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            lpBase.topMargin = dpV
            lpBase.bottomMargin = dpV
            lpBase.leftMargin = dpH
            lpBase.rightMargin = dpH
            lpBase.gravity = Gravity.CENTER
            container.addView(imageView, lpBase)

            val badgeView = ImageView(this)
            badgeView.setImageResource(2131689512)
            val lpBadge = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            lpBadge.gravity = Gravity.CENTER_HORIZONTAL
            lpBadge.leftMargin = ViewHelper.dp2px(18F)

            container.addView(badgeView, lpBadge)
            tab.customView = container
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Asks the tab layout to measure and lay out again for the new configuration.
        tabLayout?.requestLayout()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent.toString()
        // Same tab extra as at launch; tabLayout is safe-called because setup may not have
        // finished, and -1 selects nothing.
        tabLayout?.getTabAt(intent.getIntExtra("EXTRA_TAB_POSITION", -1))?.select()
        backupHelper.handleImportIntent(this, intent)
    }

    /**
     * Returns true without inflating; the items are filled in onPrepareOptionsMenu each time the
     * menu is prepared.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Cleared first, so switching tabs never stacks one tab's items on another's; state 3
        // falls through to an empty menu.
        menu.clear()
        when (menuState) {
            0 -> {
                menuInflater.inflate(2131623949, menu)
            }

            1 -> {
                menuInflater.inflate(2131623938, menu)
            }

            2 -> {
                menuInflater.inflate(2131623946, menu)
            }

            4 -> {
                menuInflater.inflate(2131623951, menu)
            }

            else -> {}
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The item is disabled and enabled again 500 ms later through the decor view, so quick
        // repeated taps are ignored.
        item.isEnabled = false
        window.decorView.postDelayed({ item.isEnabled = true }, 500.toLong())
        if (id == 2131361844) {
            AnalyticsLogger.logAppEvent("MainActivity", "menu", "action_add")
            // instantiateItem at position 0 returns the home page, which the offscreen limit keeps
            // alive; the cast relies on the page order.
            val currentFragment = viewPager!!.adapter!!.instantiateItem(viewPager!!, 0)
            EditActivity.startNewEventInCategory(
                this,
                null,
                (currentFragment as HomeFragment).currentCategoryId,
                true,
                0L
            )
            return true
        } else if (id == 2131361862) {
            AnalyticsLogger.logAppEvent("MainActivity", "menu", "action_list_style")
            val currentFragment = viewPager!!.adapter!!.instantiateItem(viewPager!!, 0)
            val homeFragment = currentFragment as HomeFragment
            if (homeFragment.isAdded) {
                // The home page's layout style is read from preferences on first use, defaulting
                // to "StyleList".
                if (homeFragment.layoutStyle == null) {
                    if (homeFragment.preferences == null) {
                        val activity = homeFragment.hostActivity
                        if (activity != null) {
                            homeFragment.preferences = PreferenceManager.getDefaultSharedPreferences(activity)
                        }
                    }
                    homeFragment.layoutStyle = homeFragment.preferences
                        .getString(homeFragment.activity!!.getString(2131886642), "StyleList")
                }
                // The scroll position is saved before the layout changes.
                homeFragment.saveScrollState(homeFragment.currentCategoryId)
                // Swaps list and grid; any other stored value is left unchanged.
                when (homeFragment.layoutStyle) {
                    "StyleGrid" -> homeFragment.layoutStyle = "StyleList"
                    "StyleList" -> homeFragment.layoutStyle = "StyleGrid"
                }
                homeFragment.applyLayoutStyle()
                homeFragment.cardAdapter.notifyDataSetChanged()
                // Written back under the same preference key, so the style survives a restart.
                val editor = homeFragment.preferences.edit()
                editor.putString(homeFragment.getString(2131886642), homeFragment.layoutStyle)
                editor.apply()
            }
            return true
        } else if (id == 2131361875) {
            AnalyticsLogger.logAppEvent("MainActivity", "menu", "action_share_all_history")
            // Position 2 holds HistoryFragment in the page order.
            val currentFragment = viewPager!!.adapter!!.instantiateItem(viewPager!!, 2)
            (currentFragment as HistoryFragment).shareAllHistoryEvents()
            return true
        } else if (id == 2131361853) {
            val intent: Intent = Intent(this, EditActivity::class.java)
            intent.putExtra("EditPage", 1)
            intent.putExtra("ARG_CATEGORY_PAGE_MODE", 1)
            startActivity(intent)
            return true
        } else if (id == 2131361852) {
            val intent: Intent = Intent(this, EditActivity::class.java)
            intent.putExtra("EditPage", 1)
            intent.putExtra("ARG_CATEGORY_PAGE_MODE", 3)
            startActivity(intent)
            return true
        } else if (id == 2131361876) {
            val imageLoader = ImageLoader.getInstance()
            // Loads the drawable into memory only, as RGB_565 and without scaling;
            // ShareImageListener receives the loaded image.
            val options = DisplayImageOptions.Builder()
                .resetViewBeforeLoading(true)
                .cacheOnDisk(false)
                .cacheInMemory(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.NONE)
                .build()
            imageLoader.loadImage(
                "drawable://2131231642",
                null as ImageSize?,
                options,
                ShareImageListener(this)
            )
            AnalyticsLogger.logCustomEvent("share", "MainActivity", "share_app")
            AnalyticsLogger.logFirebaseEvent("share", "MainActivity", "share_app")
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Request 4 carries a tab style and, optionally, a tab position; requests 1000 and 1001 are
     * the lock screen's results, where anything other than RESULT_OK finishes the activity.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            4 -> {
                if (resultCode == RESULT_OK && data != null) {
                    val tabColorExtra = data.getStringExtra("EXTRA_TAB_COLOR")
                    val tabPositionExtra = data.getIntExtra("EXTRA_TAB_POSITION", -1)
                    if (tabColorExtra != null) {
                        if (tabPositionExtra != -1) {
                            applyTabColor(tabColorExtra)
                            // Going to page 0 first turns the move to the target into a real page
                            // change even when the pager already shows it, so the page listener
                            // fires and selects the matching tab in the rebuilt layout.
                            viewPager!!.setCurrentItem(0, false)
                            viewPager!!.setCurrentItem(tabPositionExtra, false)
                        } else {
                            applyTabColor(tabColorExtra)
                        }
                    }
                }
            }

            // A passed lock shows the drawer again, starts the post-launch work and clears
            // LockState.needLock, so onResume does not ask again.
            1000 -> {
                if (resultCode == RESULT_OK) {
                    drawerLayout!!.visibility = View.VISIBLE
                    initAfterLaunch()
                    LockState.needLock = false
                } else {
                    finish()
                }
            }

            // Does the same as 1000, then, if a password is stored, shows a full-screen popup
            // offering the optimize action or the skip action.
            1001 -> {
                if (resultCode == RESULT_OK) {
                    drawerLayout!!.visibility = View.VISIBLE
                    initAfterLaunch()
                    LockState.needLock = false
                    val controller = passwordVerifyController
                    val pager = viewPager!!
                    val skipAction = SkipOptimizeAction(this)
                    val optimizeAction = MainActivityLockTask(2, this)
                    // One shared flag, starting true, is handed to the dismiss listener and to
                    // both button handlers.
                    val notChosen = Ref.BooleanRef()
                    notChosen.element = true
                    val context = controller.context
                    val password = controller.readString(context, controller.passwordKey)
                    if (!(password == null || password.isEmpty())) {
                        val contentView = LayoutInflater.from(context).inflate(2131558668, null)
                        val popupWindow = LoadingDialog(context)
                        popupWindow.contentView = contentView
                        popupWindow.width = ViewGroup.LayoutParams.MATCH_PARENT
                        popupWindow.height = ViewGroup.LayoutParams.MATCH_PARENT
                        popupWindow.isTouchable = true
                        popupWindow.isFocusable = true
                        popupWindow.isOutsideTouchable = false
                        popupWindow.setOnDismissListener(OptimizeDismissListener(notChosen, skipAction))
                        // The popup is touchable and focusable but ignores outside touches, so it
                        // closes only through its buttons or a dismiss.
                        popupWindow.showAtLocation(pager, Gravity.CENTER, 0, 0)
                        val optimizeButton = contentView.findViewById<View>(2131361973)
                        ClickUtils.setOnSafeClickListener(
                            optimizeButton,
                            DismissClickHandler(optimizeAction, notChosen, popupWindow)
                        )
                        val skipButton = contentView.findViewById<View>(2131361952)
                        ClickUtils.setOnSafeClickListener(
                            skipButton,
                            DismissClickHandler(skipAction, notChosen, popupWindow)
                        )
                    }
                } else {
                    finish()
                }
            }
        }
    }

    /**
     * Runs after the lock screen passes: posts a background task to the decor view, starts the
     * cloud database sync init only when a sync controller instance exists and sync is not yet
     * inited, then notifies PresentationManager.
     */
    fun initAfterLaunch() {
        window.decorView.post(BackgroundTaskRunnable(2, this))

        if (CloudSyncController.instance != null) {
            if (!cldbSyncController.isSyncInited()) {
                lifecycleScope.launch(block = CldbSyncInitTask(this))
            }
        }

        PresentationManager.onAppLaunch(this)
    }

    /**
     * Returns when the model or its badge is missing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(message: MessageHonored) {
        message.honoredModel ?: return
        message.honoredModel
        message.honoredModel.banner_popups
        val badge: HonoredModel.BadgeEntity = message.honoredModel.badge ?: return

        // The badge time is scaled by 1000, from seconds to milliseconds, to compare with the
        // stored baseline; for example 1000 s becomes 1,000,000 ms.
        val timestamp = badge.timestamp * 1000
        val preferences = PreferenceManager.getDefaultSharedPreferences(this)
        val lastTimestamp = preferences.getLong("PreferenceTimeStamp", 0)
        // Only a badge newer than the last visit to tab 4 sends NOTICE and sets hasNotice; with no
        // stored baseline (0), any positive time counts as newer.
        if (timestamp > lastTimestamp) {
            localBroadcastManager!!.sendBroadcast(Intent("com.example.android.supportv4.NOTICE"))
            hasNotice = true
        }
    }

    /**
     * Rebuilds the tabs in the new style; applyTabColor ignores a style that is already applied.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EventBusMessageChangeTabColor) {
        val tabColor = event.tabColor
        applyTabColor(tabColor)
    }

    /**
     * Uploads device info for a cached user. FLAG_SECURE, which blocks screenshots and the recents
     * preview, is set only when both the lock preference and the controller report the lock on.
     * After the first resume, a stored password, the lock preference and LockState.needLock
     * together open the lock screen with request 1001; otherwise the default lock screen opens
     * whenever the controller reports the lock enabled.
     */
    override fun onResume() {
        super.onResume()
        if (CloudUserStore.getCachedUser(this) != null) {
            CloudPresenter.uploadDevicesInfo(this)
        }

        val controller = passwordVerifyController
        val isLockOn = controller.isLockEnabled()

        if (PreferenceManager.getDefaultSharedPreferences(controller.context)
                .getBoolean("PreferenceLockEnabled", false) and isLockOn
        ) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }

        if (!firstResume) {
            val lockController = passwordVerifyController
            val context = lockController.context
            val currentPassword = lockController.readString(context, lockController.passwordKey)
            // Uses a non-short-circuit and, so the preference is read even when no password is
            // stored.
            val shouldAuthenticate = !(currentPassword == null || currentPassword.isEmpty()) and
                PreferenceManager.getDefaultSharedPreferences(context).getBoolean("PreferenceLockEnabled", false) and
                LockState.needLock

            if (shouldAuthenticate) {
                LockActivity2.launchWithRequestCode(this, 1001, 0, 0)
                return
            }
            if (passwordVerifyController.isLockEnabled()) {
                LockActivity2.launchDefault(this)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.toString()
    }

    override fun onPause() {
        super.onPause()

        // A new MainScope is made on each pause and is not tied to the activity, so the backup
        // runs on the main dispatcher and is not cancelled with the activity.
        val scope = MainScope()

        scope.launch {
            backupHelper.performAutoBackup(this@MainActivity)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // The receiver is unregistered only if setup got far enough to create it.
        if (this::mReceiver.isInitialized) {
            val manager = localBroadcastManager
            if (manager != null) {
                manager.unregisterReceiver(mReceiver)
            }
        }
        HiWearHelper.getInstance(this).unRegisterConnectListener()
    }

    /**
     * Update info is handled only while the activity is at least resumed; messages arriving at
     * other times are dropped, not queued.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageUpdate(event: CSMessageUpdateInfo) {
        if (!this.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            return
        }

        AdManager.getInstance(this).handleUpdateInfo(this, event)
    }

    override fun onStart() {
        super.onStart()
        HiWearHelper.getInstance(this).pushMessage()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(message: CSMessageUserState) {
        message.isNeedLogOut
        // A successful user state starts the same sync init as initAfterLaunch.
        if (message.isSuccess) {
            if (CloudSyncController.instance != null) {
                if (!cldbSyncController.isSyncInited()) {
                    lifecycleScope.launch(block = CldbSyncInitTask(this))
                }
            }
        } else {
            message.failText
        }

        // Any alert text is shown as a short toast, whether or not the state succeeded.
        val alertText = message.alertText
        if (alertText != null) {
            Toast.makeText(this, alertText, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Puts the profile page back to state 0 and the profile tab back to its icon. setTabIcon
     * reuses the avatar ImageView, clearing the padding and background that loadAvatarTab set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(message: CSMessageUserSignOut) {
        val cosFragment = fragments!!.get(3) as UserFragment
        cosFragment.updateState(0, null, null)
        val tab: TabLayout.Tab? = tabLayout!!.getTabAt(3)
        setTabIcon(tab, tabIcon[3], ViewHelper.dp2px(37F))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(message: CSMessageUserRefresh) {
        val userEntity = message.userEntity

        // A refresh without a user entity changes nothing. A user who still has to confirm is left
        // to the profile tab's own handler, which opens its confirm page (state 2).
        userEntity?.let {
            val cosFragment = fragments!!.get(3) as UserFragment
            // The avatar tab is refreshed in both cases.
            if (message.confirmOptions == null || !it.needShowConfirm()) cosFragment.updateState(1, it, null)
            loadAvatarTab(it.avatar)
        }
    }

    /**
     * Reuses the tab's custom view when it is an ImageView, keeping its existing size, and
     * otherwise installs a new ImageView of iconSize. Example: after loadAvatarTab made a 39 dp
     * view, a call asking for 37 dp still leaves it at 39 dp. Padding and background are cleared
     * before the icon is set.
     */
    fun setTabIcon(tab: TabLayout.Tab?, icon: Int, iconSize: Int) {
        if (tab != null) {
            var imageView: ImageView? = null
            val temp: View? = tab.customView
            if (temp is ImageView) {
                imageView = temp
            }
            if (imageView == null) {
                imageView = ImageView(this)
                imageView.layoutParams = ViewGroup.LayoutParams(iconSize, iconSize)
                tab.customView = null
                tab.customView = imageView
            }
            imageView.let {
                it.setPadding(0, 0, 0, 0)
                it.background = null
                it.setImageResource(icon)
            }
        }
    }

    companion object {
        /** The menu state of the home tab, which the screen starts on. */
        const val DEFAULT_MENU_STATE = 0
    }
}
