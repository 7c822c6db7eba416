/*
 * Lists either archived or locked date entries, chosen by the MANAGER_MODE extra (0 for archived,
 * 1 for locked), with lock, delete and archive buttons below the list. onCreate reads the mode,
 * binds the inflated layout's views, sets the title, button texts, icons and window flags for that
 * mode, and attaches the adapter and click handlers. onResume then calls reloadItems, which fills
 * the adapter and closes the screen when the category is empty, and it may launch LockActivity2
 * for verification. In locked mode the window is marked secure, and finish hands RESULT_OK back to
 * the caller that Starter launched with request code 10.
 */
package com.calvotro.daysmatter.cosmi.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewStub
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ListView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity

import com.calvotro.clover_app.views.CSDrawableCenterButton
import com.calvotro.daysmatter.cosmi.ArchiveListAdapter
import com.calvotro.daysmatter.cosmi.AppGlobals
import com.calvotro.daysmatter.cosmi.ResourceColorResolver
import com.calvotro.daysmatter.cosmi.ListPanelViews
import com.calvotro.daysmatter.cosmi.LockState
import com.calvotro.daysmatter.cosmi.SwipeBackActivity
import com.calvotro.daysmatter.cosmi.ArchiveClickActionHandler
import com.calvotro.daysmatter.cosmi.ArchiveLockSwitchHandler
import com.calvotro.daysmatter.cosmi.ClickAction
import com.calvotro.daysmatter.cosmi.DateEventHelper
import com.calvotro.daysmatter.cosmi.LockButtonClickHandler
import com.calvotro.daysmatter.cosmi.ModelPresenter
import com.calvotro.daysmatter.cosmi.TaskCallable
import com.calvotro.daysmatter.cosmi.ViewBindingHelper
import com.calvotro.daysmatter.cosmi.setDebouncedClickListener
import com.calvotro.daysmatter.cosmi.models.SelectableDateCardItem

class ArchiveLockManagerActivity : SwipeBackActivity() {

    /**
     * Assigned early in onCreate; because it is lateinit, calling updateButtonStates or
     * reloadItems before onCreate throws.
     */
    lateinit var binding: ListPanelViews
    /**
     * Stays null until the first reloadItems, which runs from onResume and so after the adapter
     * has been created with this null value.
     */
    var items: List<SelectableDateCardItem?>? = null
    private var adapter: ArchiveListAdapter? = null

    /**
     * 0 shows the archived category and 1 the locked one; any other value gives an empty list,
     * which makes the first reload close the activity.
     */
    var managerMode = DEFAULT_MODE


    /**
     * When enabled, lock and archive share one text colour while delete gets its own colour and
     * icon; when disabled, all three share a single colour and delete switches to the alternate
     * icon. Both reloadItems and onCreate pass false.
     */
    fun updateButtonStates(enableButtons: Boolean) {
        binding.buttonLock.isEnabled = enableButtons
        binding.buttonDelete.isEnabled = enableButtons
        binding.buttonArchive.isEnabled = enableButtons
        if (enableButtons) {
            binding.buttonLock.setTextColor(ResourceColorResolver.resolveColor(baseContext, 2131100381));
            binding.buttonArchive.setTextColor(ResourceColorResolver.resolveColor(baseContext, 2131100381));
            binding.buttonDelete.setTextColor(ResourceColorResolver.resolveColor(baseContext, 2131100383));
            binding.buttonDelete.setCompoundDrawablesWithIntrinsicBounds(2131231338, 0, 0, 0);
        } else {
            binding.buttonLock.setTextColor(ResourceColorResolver.resolveColor(baseContext, 2131100378));
            binding.buttonArchive.setTextColor(ResourceColorResolver.resolveColor(baseContext, 2131100378));
            binding.buttonDelete.setTextColor(ResourceColorResolver.resolveColor(baseContext, 2131100378));
            binding.buttonDelete.setCompoundDrawablesWithIntrinsicBounds(2131231337, 0, 0, 0);
        }
    }

    fun reloadItems() {
        updateButtonStates(false)
        // Each known mode runs the same pipeline against a different category: fetch the stored
        // dates, wrap each in a SelectableDateCardItem, then have
        // DateEventHelper.sortOutOfDateLast order the list.
        items = when (managerMode) {
            DEFAULT_MODE ->
                DateEventHelper.sortOutOfDateLast(ArrayList(
                    ModelPresenter.getDatesByCategory("CATEGORY_LOCAL_ID_ARCHIVED").map {
                        // A null source entry stays null rather than being dropped, so the list
                        // keeps one slot per fetched record.
                        if (it == null) {
                            null
                        } else {
                            val item = SelectableDateCardItem()
                            DateEventHelper.fillFromRealm(item, it)
                            item
                        }
                    }
                )) as List<SelectableDateCardItem?>
            1 ->
                DateEventHelper.sortOutOfDateLast(ArrayList(
                    ModelPresenter.getDatesByCategory("CATEGORY_LOCAL_ID_LOCKED").map {
                        if (it == null) {
                            null
                        } else {
                            val item = SelectableDateCardItem()
                            DateEventHelper.fillFromRealm(item, it)
                            item
                        }
                    }
                )) as List<SelectableDateCardItem?>
            else -> emptyList()
        }
        // The ?. skips this block when the adapter has not been created yet; otherwise the adapter
        // is marked loaded and redrawn with the fresh list.
        adapter?.apply {
            items = this@ArchiveLockManagerActivity.items as List<SelectableDateCardItem>?
            loaded = true
            notifyDataSetChanged()
        }
        // Every branch above produces a list, so an empty category ends the activity on any
        // reload, for example once the last locked entry is gone.
        items?.let {
            if (it.isEmpty()) finish()
        }
    }


    /**
     * Only locked mode reports RESULT_OK, and that happens on every exit path, including the
     * toolbar home button and the empty-list case; archived mode leaves Android's default result.
     */
    override fun finish() {
        if (managerMode == 1) {
            setResult(RESULT_OK)
        }
        super.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For request 1000, success clears LockState.needVerify so the next onResume skips the
        // check, and any other result closes the screen.
        if (requestCode == 1000) {
            if (resultCode == RESULT_OK) {
                LockState.needVerify = false
            } else {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The mode has to be known before the view setup below, which branches on it.
        managerMode = intent.getIntExtra("MANAGER_MODE", DEFAULT_MODE)
        val view = layoutInflater.inflate(2131558429, null, false)
        // Look up each required child view; the first one missing is reported by its resource name
        binding = run {
            // missingId is advanced before each lookup, so the exception names the first view that
            // is absent; if archive and delete are found but lock is not, the message reports the
            // lock button's ID.
            var missingId = 2131361947
            val buttonArchive = ViewBindingHelper.findChildViewById(2131361947, view) as CSDrawableCenterButton?
            if (buttonArchive != null) {
                missingId = 2131361957
                val buttonDelete = ViewBindingHelper.findChildViewById(2131361957, view) as CSDrawableCenterButton?
                if (buttonDelete != null) {
                    missingId = 2131361966
                    val buttonLock = ViewBindingHelper.findChildViewById(2131361966, view) as CSDrawableCenterButton?
                    if (buttonLock != null) {
                        missingId = 2131362355
                        // This LinearLayout is only checked for presence and is not passed on; the
                        // toolbar below is likewise only located and cast.
                        if (ViewBindingHelper.findChildViewById(2131362355, view) as LinearLayout? != null) {
                            missingId = 2131362374
                            val listView = ViewBindingHelper.findChildViewById(2131362374, view) as ListView?
                            if (listView != null) {
                                missingId = 2131362626
                                val stub = ViewBindingHelper.findChildViewById(2131362626, view) as ViewStub?
                                if (stub != null) {
                                    missingId = 2131362822
                                    val toolbar = ViewBindingHelper.findChildViewById<View>(2131362822, view)
                                    if (toolbar != null) {
                                        toolbar as Toolbar
                                        return@run ListPanelViews(
                                            view as LinearLayout,
                                            buttonArchive,
                                            buttonDelete,
                                            buttonLock,
                                            listView,
                                            stub
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when one of the lookups above returned null.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        setContentView(binding.rootLayout)
        setupToolbar()
        when (managerMode) {
            DEFAULT_MODE -> {
                setTitle(2131886806)
                binding.buttonLock.setText(2131886111)
                if (AppGlobals.isNightMode(baseContext)) {
                    binding.buttonLock.setCompoundDrawablesWithIntrinsicBounds(
                        2131231455,
                        0,
                        0,
                        0
                    )
                } else {
                    binding.buttonLock.setCompoundDrawablesWithIntrinsicBounds(
                        2131231453,
                        0,
                        0,
                        0
                    )
                }
                binding.buttonArchive.setText(2131886113)
                binding.buttonArchive.setCompoundDrawablesWithIntrinsicBounds(
                    2131231446,
                    0,
                    0,
                    0
                )
                // Archived mode clears FLAG_SECURE, which locked mode sets, so screenshots and the
                // recent-apps preview are allowed here.
                window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
            }
            1 -> {
                setTitle(2131886818)
                binding.buttonLock.setText(2131886112)
                binding.buttonLock.setCompoundDrawablesWithIntrinsicBounds(
                    2131231456,
                    0,
                    0,
                    0
                )
                // Locked mode hides the archive button and sets FLAG_SECURE, which blocks
                // screenshots and hides the content in the recent-apps preview.
                binding.buttonArchive.visibility = View.GONE
                window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            }
        }
        // All three buttons start disabled, matching the state reloadItems also sets.
        updateButtonStates(false)
        // items is still null at this point; the list arrives through reloadItems when onResume
        // runs.
        adapter = ArchiveListAdapter(this@ArchiveLockManagerActivity, items as List<SelectableDateCardItem>?).apply {
            selectable = false
            actionListener = TaskCallable(1, this@ArchiveLockManagerActivity)
            callback = ArchiveLockSwitchHandler(this@ArchiveLockManagerActivity)
        }
        binding.listView.adapter = adapter
        binding.buttonDelete.setDebouncedClickListener { ArchiveClickActionHandler(0, this).invoke(it) }

        binding.buttonLock.setDebouncedClickListener {
            LockButtonClickHandler(0, this).invoke(it)
        }

        binding.buttonArchive.setDebouncedClickListener { ClickAction(this, 1).invoke(it) }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The home button goes through finish so the locked-mode result is still set, and the
            // call then falls through to super, whose return value is passed back.
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }


    override fun onResume() {
        super.onResume()
        // The reload runs on every resume, so the list reflects changes made while the activity
        // was in the background, and it may call finish before the verification check below.
        reloadItems()
        // 检查是否设置了密码
        val hasPassword = passwordVerifyController.isPasswordSet()
        
        // An unlock of the private space holds here for its five minutes too.
        val needVerify = LockState.needVerify && System.currentTimeMillis() - LockState.lastUnlockTime >= 300000L
        // The check needs LockState.needVerify and at least 300000 ms since
        // LockState.lastUnlockTime; an unlock 200000 ms ago skips it. With a password set, either
        // mode launches LockActivity2, and locked mode launches it even when no password is set.
        if (hasPassword && needVerify) {
            // 有密码，显示锁定界面
            LockActivity2.launchDefault(this)
        } else if (managerMode == 1 && needVerify) {
            // 锁定模式下仍需验证，显示锁定界面
            LockActivity2.launchDefault(this)
        }
    }

    companion object {

        /**
         * Mode value for the archived list, used both as the intent default and in the mode
         * branches.
         */
        const val DEFAULT_MODE = 0
    }

    object Starter {
        //MANAGER_MODE default: 0
        @JvmStatic
        fun start(activity: FragmentActivity, managerMode: Int) {
            // Request code 10 is what the caller sees in its own onActivityResult; the bundle key
            // must match the one onCreate reads.
            activity.startActivityForResult(Intent(activity, ArchiveLockManagerActivity::class.java)
                    .apply {
                        putExtras(Bundle().apply {
                            putInt("MANAGER_MODE", managerMode)
                        })
                    }, 10, null)
        }

    }
}
