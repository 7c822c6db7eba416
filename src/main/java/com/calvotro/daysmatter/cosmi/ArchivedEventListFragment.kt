/*
 * Fragment that lists date cards from the public `items` field, which StyleLoadCallback fills
 * after a load. It listens for cache-invalidation events from the event bus for its whole
 * lifetime. onCreateView builds the view binding by hand and starts in the empty state. On resume,
 * and on each invalidation while shown, it queues an ArchivedCategoryIdleHandler on the main
 * looper.
 */
package com.calvotro.daysmatter.cosmi

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ListView

import com.calvotro.daysmatter.cosmi.models.DateCardItem
import com.calvotro.daysmatter.cosmi.models.EventBusMessageInvalidateCache
import com.calvotro.daysmatter.cosmi.ui.views.DrawableCenterButton

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ArchivedEventListFragment : VisibleFragment() {
    /**
     * Assigned only in onCreateView after every required child is found, so reading it earlier
     * throws.
     */
    lateinit var binding: FragmentStyleListBinding

    var items: List<DateCardItem>? = null
    /**
     * Set by StyleLoadCallback on the first load and compared against later load keys.
     */
    var cacheKey: String? = null
    var adapter: DateCardAdapter? = null

    fun showEmptyState() {
        // Leaves the views untouched while detached, so a load callback that arrives then changes
        // nothing.
        if (!isAdded) {
            return
        }
        binding.emptyState.root.visibility = View.VISIBLE
        binding.buttonManage.visibility = View.GONE
        binding.buttonAdd.visibility = View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so events arrive even while the view is
        // destroyed.
        EventBusHolder.getInstance().register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(2131558602, null, false)
        // Tracks the id of the child view that is looked up, for the error message
        var missingId = 2131361945
        val buttonAdd = ViewBindingHelper.findChildViewById(2131361945, view) as DrawableCenterButton?
        if (buttonAdd != null) {
            missingId = 2131361967
            val buttonManage = ViewBindingHelper.findChildViewById(2131361967, view) as DrawableCenterButton?
            if (buttonManage != null) {
                missingId = 2131362181
                val emptyStateView = ViewBindingHelper.findChildViewById<View>(2131362181, view)
                if (emptyStateView != null) {
                    // This nested id is never stored in missingId, so it is checked and reported
                    // on its own.
                    if (ViewBindingHelper.findChildViewById<View>(2131362288, emptyStateView) == null) {
                        val resourceName = emptyStateView.resources.getResourceName(2131362288)
                        throw NullPointerException("Missing required view with ID: " + resourceName)
                    }
                    // Casts the empty-state root to LinearLayout, which throws if the layout uses
                    // another type.
                    val emptyState = LayoutEmptyStateBinding(emptyStateView as LinearLayout)
                    missingId = 2131362374
                    val listView = ViewBindingHelper.findChildViewById(2131362374, view) as ListView?
                    if (listView != null) {
                        binding = FragmentStyleListBinding(view as FrameLayout, buttonAdd, buttonManage, emptyState, listView)
                        // Starts in the empty state until a load with items hides it.
                        showEmptyState()

                        // items may still be null here; StyleLoadCallback later passes the loaded
                        // list through setItems.
                        adapter = DateCardAdapter(requireContext(), items, "StyleList")

                        binding.listView.setAdapter(adapter)
                        binding.listView.setOnItemClickListener(
                            DetailItemClickListener(
                                this
                            )
                        )
                        ClickHelper.setDebouncedClickListener(binding.buttonManage, WidgetConfigActionHandler(0, this))
                        ClickHelper.setDebouncedClickListener(binding.buttonAdd, SelectEventClickHandler(0, this))
                        return binding.root
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId holds that view's id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHolder.getInstance().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(message: EventBusMessageInvalidateCache) {
        // Queues the handler only while visible; a hidden fragment gets it from onResume instead.
        if (isShownToUser()) {
            Looper.myQueue().addIdleHandler(ArchivedCategoryIdleHandler(this))
        }
    }

    override fun onResume() {
        super.onResume()
        // Queued on every resume, whether or not the fragment is shown; it runs when the main
        // queue next goes idle.
        Looper.myQueue().addIdleHandler(ArchivedCategoryIdleHandler(this))
        if (isShownToUser()) {
            val baseActivity = activity as? BaseActivity
            if (baseActivity != null) {
                // Clears window flag 8192 only when the fragment is shown and hosted by a
                // BaseActivity.
                baseActivity.getWindow().clearFlags(8192)
            }
        }
    }
}
