/*
 * Shows how far the current year has gone, next to a list of date cards. onCreate binds the
 * required views, attaches a DateCardAdapter over items with a click listener, computes the
 * elapsed share of the year for the percentage text and progress bar, and formats today's date in
 * a Chinese or an English style. Further layout work is posted to the content layout and runs on
 * the UI thread after onCreate returns. onResume queues an idle task on the main looper on every
 * resume. The options menu either closes the screen or opens MilestoneManagerActivity.
 */
package com.calvotro.daysmatter.cosmi.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.Menu
import android.view.MenuItem
import android.view.ViewStub
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.calvotro.daysmatter.R
import com.calvotro.daysmatter.cosmi.ResourceColorResolver
import com.calvotro.daysmatter.cosmi.DateCardHelper
import com.calvotro.daysmatter.cosmi.IdleTaskHandler
import com.calvotro.daysmatter.cosmi.ListItemClickListener
import com.calvotro.daysmatter.cosmi.ListScreenViews
import com.calvotro.daysmatter.cosmi.MilestoneLayoutUpdater
import com.calvotro.daysmatter.cosmi.DateCardAdapter
import com.calvotro.daysmatter.cosmi.SwipeBackActivity
import com.calvotro.daysmatter.cosmi.ViewBindingHelper
import com.calvotro.daysmatter.cosmi.models.DateCardItem
import java.text.MessageFormat
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Locale
import kotlin.math.roundToInt

class MilestoneActivity : SwipeBackActivity() {

  /**
   * JvmField exposes items to Java callers as a plain public field, with no getter or setter.
   */
  @JvmField
  var items: List<DateCardItem>? = null
  var name: String? = null
  var adapter: DateCardAdapter? = null

  lateinit var binding: ListScreenViews

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val view = layoutInflater.inflate(R.layout.activity_milestone, null, false)
    // Every child view of the layout is required
    fun missingView(id: Int) = NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    // Each lookup is cast to its expected view type, and a null result throws an exception naming
    // the ID's resource.
    val listView = ViewBindingHelper.findChildViewById(2131362386, view) as ListView? ?: throw missingView(2131362386)
    val progressBar = ViewBindingHelper.findChildViewById(2131362504, view) as ProgressBar? ?: throw missingView(2131362504)
    // The stub here and the toolbar below are only checked for presence, and the binding does not
    // keep them.
    ViewBindingHelper.findChildViewById(2131362626, view) as ViewStub? ?: throw missingView(2131362626)
    val dayView = ViewBindingHelper.findChildViewById(2131362719, view) as TextView? ?: throw missingView(2131362719)
    val dateView = ViewBindingHelper.findChildViewById(2131362721, view) as TextView? ?: throw missingView(2131362721)
    val weekView = ViewBindingHelper.findChildViewById(2131362768, view) as TextView? ?: throw missingView(2131362768)
    val monthView = ViewBindingHelper.findChildViewById(2131362769, view) as TextView? ?: throw missingView(2131362769)
    val hintView = ViewBindingHelper.findChildViewById(2131362770, view) as TextView? ?: throw missingView(2131362770)
    ViewBindingHelper.findChildViewById(2131362822, view) as Toolbar? ?: throw missingView(2131362822)
    val contentLayout = ViewBindingHelper.findChildViewById(2131362917, view) as ConstraintLayout? ?: throw missingView(2131362917)
    // The inflated root must be a LinearLayout, or this cast throws.
    binding = ListScreenViews(view as LinearLayout, listView, progressBar, dayView, dateView, weekView, monthView, hintView, contentLayout)
    setContentView(binding.rootLayout)

    setupToolbar()
    adapter = DateCardAdapter(this, items, "StyleList")
    binding.listView.adapter = adapter
    binding.listView.onItemClickListener = ListItemClickListener(this)

    val date = LocalDate.now()
    // Seconds since local midnight on the year's first day, divided by the seconds in the year,
    // times 100, all in the system zone. Example: noon on day 183 of a 365-day year gives
    // (182·86400+43200)/(365·86400)·100 = 50.0.
    val percent = (LocalDateTime.now().atZone(ZoneId.systemDefault()).toInstant().epochSecond -
        LocalDate.ofYearDay(date.year, 1).atStartOfDay().atZone(ZoneId.systemDefault()).toInstant().epochSecond).toFloat() /
        (date.lengthOfYear() * 86400) * 100
    // Locale.ENGLISH forces a dot as the decimal separator, which the split below relies on, so
    // 50.0 becomes "50.00%".
    val percentText = String.format(Locale.ENGLISH, "%.2f", percent) + "%"
    // For "50.00%" the parts are "50" and "00%", and the dot, fraction and percent sign are drawn
    // at 85% size.
    val mTextParts = percentText.split(".")
    val monthBuilder = SpannableStringBuilder(mTextParts.first())
    val fractionStart = monthBuilder.length
    monthBuilder.append("." + mTextParts.last())
    monthBuilder.setSpan(RelativeSizeSpan(0.85f), fractionStart, monthBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

    // Chinese locales get the year, month and day numbers each followed by a gray unit character.
    // Other locales get the uppercase enum month name, then the day, ", " and the year.
    val dateBuilder =
      if (DateCardHelper.isChineseLocale(baseContext)) {
        SpannableStringBuilder(date.year.toString()).apply {
          // start marks where each unit character begins, so only that character turns gray.
          var start = length
          append("年")
          setSpan(ForegroundColorSpan(Color.GRAY), start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
          append(date.monthValue.toString())
          start = length
          append("月")
          setSpan(ForegroundColorSpan(Color.GRAY), start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
          append(date.dayOfMonth.toString())
          start = length
          append("日")
          setSpan(ForegroundColorSpan(Color.GRAY), start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
      } else {
        SpannableStringBuilder(date.month.name).append(" ").append(date.dayOfMonth.toString()).append(", ").append(date.year.toString())
      }

    binding.dayView.text = dateBuilder
    // The day of the year is passed as the first format argument. The hint gets the days
    // remaining, so day 100 of a 365-day year gives 265.
    binding.dateView.text = MessageFormat.format(getString(R.string.milestone_tip), date.dayOfYear)
    binding.hintView.text = MessageFormat.format(getString(R.string.section_divider_passed_text), date.lengthOfYear() - date.dayOfYear)
    binding.weekView.text = getString(R.string.section_divider_new_text)
    binding.monthView.text = monthBuilder
    // roundToInt rounds to the nearest integer, so 49.6 shows as 50 on the progress bar.
    binding.progressBar.progress = percent.roundToInt()

    val maxColor: Int = ResourceColorResolver.getColor(baseContext, R.color.md_grey_300)
    val minColor: Int = ResourceColorResolver.getColor(baseContext, R.color.gray)
    // Posting defers MilestoneLayoutUpdater, with today's date and the two colors, until the UI
    // thread handles the content layout's queued runnable.
    binding.contentLayout.post(MilestoneLayoutUpdater(this, date, minColor, maxColor))
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.milestone_options, menu)
    return true
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // Both branches still fall through to super, and its return value is what the method returns.
    when (item.itemId) {
      android.R.id.home -> {
        finish()
      }
      R.id.action_setting -> {
        startActivity(Intent(this, MilestoneManagerActivity::class.java))
      }
    }
    return super.onOptionsItemSelected(item)
  }

  override fun onResume() {
    super.onResume()
    // An idle handler runs when the main looper's queue empties, and a new IdleTaskHandler is
    // added on each resume.
    Looper.myQueue().addIdleHandler(IdleTaskHandler(this, 0))
  }

  companion object {
    const val DEFAULT_INDEX = 0
  }
}
