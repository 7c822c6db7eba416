/*
 * Lets the user choose which events count as milestones. onResume loads every event synchronously
 * on ModelPresenter's dispatcher. It marks each event selected unless its ID is filtered, or its
 * title contains a keyword and its ID is not among the stored exceptions, and then hands the list
 * to the adapter. finish derives both ID sets from the current selections. Only when a set differs
 * from the stored one does it write both to the pnmilestone preferences and reset the milestone
 * cache.
 */
package com.calvotro.daysmatter.cosmi.ui.activity

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.ViewStub
import android.widget.CheckedTextView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import com.calvotro.daysmatter.R
import com.calvotro.daysmatter.cosmi.AppSettings
import com.calvotro.daysmatter.cosmi.ArchiveListAdapter
import com.calvotro.daysmatter.cosmi.CheckableListViews
import com.calvotro.daysmatter.cosmi.DateEventHelper
import com.calvotro.daysmatter.cosmi.EventRepository
import com.calvotro.daysmatter.cosmi.KeywordChecker
import com.calvotro.daysmatter.cosmi.MilestoneManagerCallback
import com.calvotro.daysmatter.cosmi.ModelPresenter
import com.calvotro.daysmatter.cosmi.SelectAllClickHandler
import com.calvotro.daysmatter.cosmi.SwipeBackActivity
import com.calvotro.daysmatter.cosmi.ViewBindingHelper
import com.calvotro.daysmatter.cosmi.models.SelectableDateCardItem
import com.calvotro.daysmatter.cosmi.setDebouncedClickListener
import kotlinx.coroutines.runBlocking

class MilestoneManagerActivity : SwipeBackActivity() {
  var adapter: ArchiveListAdapter? = null
  var items: List<SelectableDateCardItem>? = null

  lateinit var binding: CheckableListViews

  override fun finish() {
    // filteredIds holds the IDs of unselected items. unfilteredBadDaysIds holds selected items
    // whose titles contain a keyword, which are the exceptions to keyword filtering. A null
    // adapter or item list yields two empty sets.
    val filteredIds = adapter?.items?.let { items ->
      items.filterNot { it.isSelected }.map { it.eventId }
    }.orEmpty().toSet()
    val unfilteredBadDaysIds = adapter?.items?.let { items ->
      items.filter(SelectableDateCardItem::isSelected).filter { KeywordChecker.containsKeyword(it.title) }.map { it.eventId }
    }.orEmpty().toSet()
    // Writes happen only when either set changed, so closing without edits leaves the preferences
    // and the cache untouched.
    if (AppSettings.getFilteredIds(this) != filteredIds || AppSettings.getUnfilteredBadDaysIds(this) != unfilteredBadDaysIds) {
      // Each set is written in its own edit, and apply() commits it asynchronously.
      applicationContext.getSharedPreferences("pnmilestone", Context.MODE_PRIVATE).edit().putStringSet("PreferenceMilestoneFilteredIds", filteredIds).apply()
      applicationContext.getSharedPreferences("pnmilestone", Context.MODE_PRIVATE).edit().putStringSet("PreferenceMilestoneUnfilteredBadDaysIds", unfilteredBadDaysIds).apply()
      EventRepository.getInstance(this)
      EventRepository.resetMilestoneCache()
    }
    // Because the save lives in finish, the toolbar home item and any other path that calls finish
    // both persist the selections.
    super.finish()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val view = layoutInflater.inflate(R.layout.milestone_manager, null, false)
    // Every child view of the layout is required
    fun missingView(id: Int) = NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    ViewBindingHelper.findChildViewById(2131362355, view) as RelativeLayout? ?: throw missingView(2131362355)
    val listView = ViewBindingHelper.findChildViewById(2131362386, view) as ListView? ?: throw missingView(2131362386)
    val stub = ViewBindingHelper.findChildViewById(2131362626, view) as ViewStub? ?: throw missingView(2131362626)
    val checkedText = ViewBindingHelper.findChildViewById(2131362775, view) as CheckedTextView? ?: throw missingView(2131362775)
    ViewBindingHelper.findChildViewById(2131362822, view) as Toolbar? ?: throw missingView(2131362822)
    binding = CheckableListViews(view as LinearLayout, listView, stub, checkedText)
    setContentView(binding.rootLayout)

    setupToolbar()

    // items is usually still null here, and the adapter receives the loaded list in onResume.
    adapter = ArchiveListAdapter(this, items).apply {
      this.selectable = false
      this.realm = this@MilestoneManagerActivity.realm
      this.callback = MilestoneManagerCallback(this@MilestoneManagerActivity)
    }
    binding.listView.adapter = adapter

    binding.checkedText.setDebouncedClickListener(SelectAllClickHandler(this))
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      android.R.id.home -> finish()
    }
    return super.onOptionsItemSelected(item)
  }

  override fun onResume() {
    super.onResume()
    // runBlocking holds the UI thread until loadAllEvents finishes on ModelPresenter.dispatcher,
    // and the list is reloaded on every resume.
    items = DateEventHelper.toSelectableItems(this, runBlocking(ModelPresenter.dispatcher) { ModelPresenter.loadAllEvents() })
    val filteredIds = AppSettings.getFilteredIds(this)
    val unfilteredBadDaysIds = AppSettings.getUnfilteredBadDaysIds(this)
    items?.forEach {
      it.isSelected = true
      // A keyword-matching event without an exception is deselected and its ID added to
      // filteredIds. apply returns the ID itself, so its block only clears the selection.
      if (KeywordChecker.containsKeyword(it.title) && !unfilteredBadDaysIds.contains(it.eventId)) filteredIds += it.eventId.apply { it.isSelected = false }
      // An item stays selected only if its ID is absent from filteredIds after the keyword step.
      if (it.eventId in filteredIds) it.isSelected = false
    }

    // The select-all row starts selected only when no item is unselected, which also holds for an
    // empty list.
    if (items.orEmpty().filterNot { it.isSelected }.isEmpty()) {
      binding.checkedText.isSelected = true
    }

    adapter?.items = items
    adapter?.loaded = true
    adapter?.notifyDataSetChanged()
    // An empty list inflates the stub once. After inflating, the stub leaves its parent, so the
    // parent check prevents a second inflate on later resumes. A null list never inflates it.
    if (items?.size == 0 && binding.stub.parent != null) binding.stub.inflate()
  }

  companion object {
    const val DEFAULT_INDEX = 0
  }
}
