/*
 * Shows archived events on two tabs of a ViewPager2: the first lists archived items, the second is
 * a StyleListFragment whose arguments say whether a password exists and whether the space is
 * locked. Lock state lives partly in this activity's isLocked and partly in the shared LockState,
 * whose lastUnlockTime gives a five-minute unlock window. onResume recomputes the lock, may start
 * LockActivity2, then rebuilds the pager; activity results that report an unlock refresh LockState
 * and rebuild it so the second page is created with the new flag.
 */
package com.calvotro.daysmatter.cosmi.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.calvotro.daysmatter.cosmi.ArchiveLockResetTask
import com.calvotro.daysmatter.cosmi.ArchiveTabConfigurator
import com.calvotro.daysmatter.cosmi.BaseActivity
import com.calvotro.daysmatter.cosmi.DeferredValueSupplier
import com.calvotro.daysmatter.cosmi.LockListener
import com.calvotro.daysmatter.cosmi.LockState
import com.calvotro.daysmatter.cosmi.StyleListFragment
import com.calvotro.daysmatter.cosmi.ArchivedEventListFragment
import com.calvotro.daysmatter.cosmi.TabPagerViews
import com.calvotro.daysmatter.cosmi.ViewBindingHelper
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class ArchiveLockActivity : BaseActivity() {

    /**
     * Set in onCreate once every required view is found; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: TabPagerViews

    /**
     * Replaced by a fresh adapter on each setupViewPager call, so fragments are recreated with the
     * current lock flags.
     */
    var pagerAdapter: ArchiveLockPagerAdapter? = null

    private var tabMediator: TabLayoutMediator? = null

    private var pageCallback: ViewPager2.OnPageChangeCallback? = null

    /**
     * Page shown after each rebuild; the unlock paths set it to 1 to open the second tab.
     */
    var currentPage = 0

    /**
     * Starts true and is set true again in onPause, so a fragment built before onResume decides
     * otherwise sees a locked state.
     */
    var isLocked: Boolean = true

    var isInitialized = true

    val lockCallback = object : LockListener {
        override fun onStart() {}

        override fun onProgress() {
            Toast.makeText(this@ArchiveLockActivity, "TODO", Toast.LENGTH_SHORT).show()
        }

        // Records the unlock in LockState so onResume treats the next five minutes as unlocked;
        // the adapter is re-attached and page 1 shown only when isInitialized is false.
        override fun onFinish() {
            LockState.forceLock = false
            isLocked = false
            LockState.lastUnlockTime = System.currentTimeMillis()
            if (!isInitialized) {
                binding.pager.adapter = pagerAdapter
                currentPage = 1
                binding.pager.setCurrentItem(currentPage, false)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view: View = layoutInflater.inflate(2131558428, null, false)
        // Id reported if a required child view is missing
        var missingId = 2131362031
        val pager = ViewBindingHelper.findChildViewById(2131362031, view) as ViewPager2?
        if (pager != null) {
            // missingId is updated before each lookup, so the exception names the first resource
            // id that findChildViewById could not resolve.
            missingId = 2131362656
            val tabLayout = ViewBindingHelper.findChildViewById(2131362656, view) as TabLayout?
            if (tabLayout != null) {
                missingId = 2131362822
                val toolbarView = ViewBindingHelper.findChildViewById<View>(2131362822, view)
                if (toolbarView != null) {
                    toolbarView as Toolbar
                    binding = TabPagerViews(view as LinearLayout, pager, tabLayout)
                    // lockEnabled on the inherited controller is turned off before the content is
                    // set; the lock prompt for this screen is started from onResume.
                    passwordVerifyController.lockEnabled = false
                    setContentView(binding.layout)
                    setupToolbar()
                    return
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onPause() {
        super.onPause()
        isLocked = true
    }

    override fun onDestroy() {
        // Clearing the timestamp ends the unlock window: with lastUnlockTime 0, now minus 0
        // exceeds 300000, so the next instance starts locked.
        LockState.lastUnlockTime = 0
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // 300000 ms is five minutes; for example an unlock 120000 ms ago gives 120000 < 300000, so
        // isLocked is false unless forceLock overrides it.
        isLocked = if ((System.currentTimeMillis() - LockState.lastUnlockTime < 300000L)) {
            false
        } else {
            true
        }
        if (LockState.forceLock) {
            isLocked = true
        }
        // A locked space with a passcode asks for it; the unlock restarts the window.
        if (isLocked && passwordVerifyController.isPasswordSet()) {
            LockActivity2.launchDefault(this)
        }

        // Rebuilt on every resume, after the lock decision, so the second page reads the updated
        // isLocked.
        setupViewPager()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    fun setupViewPager() {
        // Detaching the old mediator and unregistering the old callback first keeps repeated
        // resumes from stacking listeners on the same pager.
        tabMediator?.detach()
        pageCallback?.let { binding.pager.unregisterOnPageChangeCallback(it) }
        pagerAdapter = ArchiveLockPagerAdapter(supportFragmentManager, lifecycle)
        binding.pager.offscreenPageLimit = 2

        binding.pager.adapter = pagerAdapter
        binding.pager.setCurrentItem(currentPage, false)

        tabMediator = TabLayoutMediator(binding.tabLayout, binding.pager, ArchiveTabConfigurator(this)).also { it.attach() }
        // Posted, so the task runs from the pager's message queue after this method returns and
        // the tabs are attached.
        binding.pager.post(ArchiveLockResetTask(this))
        pageCallback = ArchivePageChangeListener(this).also { binding.pager.registerOnPageChangeCallback(it) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 10 only clears isLocked; it neither records an unlock time nor rebuilds the
        // pager, so onResume's window check decides the lock again.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            isLocked = false
        }
        // Requests 2000 and 1000 both record the unlock and rebuild; 2000 also moves to page 1.
        // onResume follows and, because lastUnlockTime was just set, keeps isLocked false.
        if (requestCode == 2000 && resultCode == Activity.RESULT_OK) {
            LockState.forceLock = false
            LockState.lastUnlockTime = System.currentTimeMillis()
            isLocked = false
            currentPage = 1
            setupViewPager()
        }
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            LockState.forceLock = false
            LockState.lastUnlockTime = System.currentTimeMillis()
            isLocked = false
            setupViewPager()
        }
    }

    inner class ArchiveLockPagerAdapter(fm: FragmentManager, lifecycle: Lifecycle) :
        FragmentStateAdapter(fm, lifecycle) {

        /**
         * Page count is fixed at 2, so currentPage must stay 0 or 1.
         */
        override fun getItemCount(): Int = 2

        /** Page 0 lists the archived events, page 1 the locked ones. */
        override fun createFragment(position: Int): Fragment =
            if (position == 0) ArchivedEventListFragment() else newLockDialog(this@ArchiveLockActivity)
    }

    companion object {
        const val DEFAULT_TAB_INDEX = 0

        /**
         * Snapshots hasPassword and isLocked into the fragment's arguments at creation, so a later
         * unlock reaches the page only when the pager is rebuilt.
         */
        fun newLockDialog(activity: ArchiveLockActivity): StyleListFragment {
            val hasPassword = activity.passwordVerifyController.isPasswordSet()
            val isLocked = activity.isLocked
            val supplier = DeferredValueSupplier(0, activity)
            val bundle = Bundle()
            bundle.putBoolean("VALUE_HAS_PASSWORD", hasPassword)
            bundle.putBoolean("VALUE_IS_LOCKED", isLocked)
            val fragment = StyleListFragment()
            fragment.arguments = bundle
            // The lambda defers supplier.invoke() until the fragment calls pendingCall; nothing is
            // computed here.
            fragment.pendingCall = { supplier.invoke() }
            return fragment
        }
    }
}
