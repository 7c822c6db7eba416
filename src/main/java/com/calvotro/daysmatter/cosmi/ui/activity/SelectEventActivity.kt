/*
 * Lists the stored date cards so the user can pick one, with the screen title chosen by the
 * ADD_MODE extra. onCreate inflates the layout, checks that the list, a view stub and a toolbar
 * are all present, and then wires the adapter and an item-click listener to the list. onResume
 * reloads every card from the repository, hands the cards to the adapter, and closes the picker
 * when the list is empty. The companion's two finish helpers let code outside the activity close
 * it.
 */
package com.calvotro.daysmatter.cosmi.ui.activity

import android.os.Bundle
import android.view.MenuItem
import android.view.ViewStub
import android.widget.LinearLayout
import android.widget.ListView
import androidx.appcompat.widget.Toolbar
import com.calvotro.daysmatter.cosmi.BaseActivity
import com.calvotro.daysmatter.cosmi.DateCardAdapter
import com.calvotro.daysmatter.cosmi.DurationFormatter
import com.calvotro.daysmatter.cosmi.EventRepository
import com.calvotro.daysmatter.cosmi.ListViewBinding
import com.calvotro.daysmatter.cosmi.OnEventItemClickListener
import com.calvotro.daysmatter.cosmi.R
import com.calvotro.daysmatter.cosmi.models.DateCardItem

class SelectEventActivity : BaseActivity() {

    lateinit var binding: ListViewBinding
    @JvmField
    var events: List<DateCardItem>? = null


    var adapter: DateCardAdapter? = null
    @JvmField
    var addMode = defaultMode

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addMode = intent.getIntExtra("ADD_MODE",
                defaultMode)
        val root = layoutInflater.inflate(R.layout.activity_select_event, null, false)

        // The list, the view stub and the toolbar must all be present in the layout
        var missingId = R.id.listview
        val listView = DurationFormatter.findViewByIdRecursive(R.id.listview, root) as ListView?
        if (listView != null) {
            // missingId is advanced before each lookup, so on failure it holds the ID that was not
            // found; for example, a missing toolbar leaves the toolbar's ID.
            missingId = 2131362626
            if (DurationFormatter.findViewByIdRecursive(2131362626, root) as ViewStub? != null) {
                missingId = 2131362822
                val toolbarView = DurationFormatter.findViewByIdRecursive(2131362822, root)
                if (toolbarView != null) {
                    toolbarView as Toolbar
                    binding = ListViewBinding(root as LinearLayout, listView)
                    setContentView(root)
                    setupToolbar()
                    // Mode 0 and mode 1 pick the two titles, and any other value keeps the default
                    // title.
                    if (addMode == 0) {
                        setTitle(R.string.text_create_day)
                    } else if (addMode == 1) {
                        setTitle(R.string.text_count_you)
                    }
                    // events is still null at this point because it is first loaded in onResume,
                    // which runs after onCreate; the adapter receives the real items there.
                    adapter = DateCardAdapter(this, events, "StyleList")
                    binding.listView.adapter = adapter
                    val listener =
                        OnEventItemClickListener(this)
                    binding.listView.onItemClickListener = listener
                    return
                }
            }
        }
        // This is reached only when a required view is missing, and getResourceName turns its ID
        // into a readable name for the message.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up button closes the picker, and the event is still passed on to the
        // superclass.
        if (item.itemId == android.R.id.home) {
            super.finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume picks up cards that were added or removed while the picker was
        // hidden.
        events =
                EventRepository.getInstance(this).getDateCards("CATEGORY_LOCAL_ID_ALL", false)
        if (adapter != null) {
            adapter!!.setItems(events)
        }
        adapter?.notifyDataSetChanged()
        // An empty result leaves nothing to pick, so the picker closes, while a null result leaves
        // it open.
        if (events != null && events?.size == 0) {
            super.finish()
        }
    }

    companion object {
        const val defaultMode = 0

        /** Closes the picker once the chosen event has been handed on. */
        @JvmStatic
        fun finishOnDismiss(activity: SelectEventActivity) = activity.finish()

        /** Closes the picker once the chosen event has been confirmed. */
        @JvmStatic
        fun finishOnConfirm(activity: SelectEventActivity) = activity.finish()
    }
}
