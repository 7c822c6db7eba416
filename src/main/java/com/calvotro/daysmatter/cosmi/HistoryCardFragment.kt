/*
 * Shows one history card item passed in the fragment arguments. It inflates a layout, binds its
 * child views by id, and fills in today's date, the item's title and content, and a highlighted
 * "years ago" line, then wires the share and close buttons. Binding must succeed before anything
 * else runs; a missing view throws and names the id last tried. The item is kept in a field that
 * the share listener reads later. Closing removes this fragment through the parent fragment
 * manager.
 */
package com.calvotro.daysmatter.cosmi

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spanned
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone

import com.calvotro.clover_cloud.ui.view.CSMaxWidthFrameLayout
import com.calvotro.daysmatter.cosmi.models.HistoryCardItem

import java.text.MessageFormat
import java.util.Calendar

class HistoryCardFragment: BaseFragment() {
    /**
     * Assigned once in onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: HistoryCardBinding
    /**
     * Null until onCreateView reads the arguments, and stays null if the argument is absent; in
     * that case no text is filled and no share listener is set.
     */
    @JvmField
    var item: HistoryCardItem? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with no parent and not attached, so the root's XML layout params are not
        // resolved against a container; the root must be a FrameLayout for the cast when the
        // binding is built.
        val view = inflater.inflate(2131558620, null, false)
        // Id of the view being looked up, reported if it is missing
        var id = 2131361954
        // The labelled block returns null at the first missing child, leaving id holding that
        // child's id for the error message. Some lookups only check that the view exists and are
        // not kept in the binding.
        val inflated = run bind@{
            val buttonClose = ViewBindingHelper.findChildViewById(id, view) as ImageView? ?: return@bind null
            id = 2131361976
            val buttonShare = ViewBindingHelper.findChildViewById(id, view) as TextView? ?: return@bind null
            id = 2131361992
            ViewBindingHelper.findChildViewById(id, view) as CardView? ?: return@bind null
            id = 2131362284
            ViewBindingHelper.findChildViewById(id, view) as ImageView? ?: return@bind null
            id = 2131362285
            val label = ViewBindingHelper.findChildViewById(id, view) as ImageView? ?: return@bind null
            id = 2131362352
            ViewBindingHelper.findChildViewById(id, view) as ConstraintLayout? ?: return@bind null
            id = 2131362357
            val contentLayout = ViewBindingHelper.findChildViewById(id, view) as ConstraintLayout? ?: return@bind null
            id = 2131362368
            ViewBindingHelper.findChildViewById<View>(id, view) ?: return@bind null
            id = 2131362371
            val badge = ViewBindingHelper.findChildViewById<View>(id, view) ?: return@bind null
            id = 2131362716
            val content = ViewBindingHelper.findChildViewById(id, view) as TextView? ?: return@bind null
            id = 2131362719
            val date = ViewBindingHelper.findChildViewById(id, view) as TextView? ?: return@bind null
            id = 2131362792
            val title = ViewBindingHelper.findChildViewById(id, view) as TextView? ?: return@bind null
            id = 2131362798
            val years = ViewBindingHelper.findChildViewById(id, view) as TextView? ?: return@bind null
            id = 2131362878
            val viewContent = ViewBindingHelper.findChildViewById(id, view) as CSMaxWidthFrameLayout? ?: return@bind null
            HistoryCardBinding(view as FrameLayout, buttonClose, buttonShare, label, contentLayout, badge,
                    content, date, title, years, viewContent)
        }
        // Fails fast with the resource entry name of the missing view instead of a bare id.
        if (inflated == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
        binding = inflated
        // The item is read under the "VALUE_CARD_ITEM" key and must have been written with that
        // key by whoever created this fragment.
        item = arguments?.getParcelable<HistoryCardItem>("VALUE_CARD_ITEM")
        if (item != null) {
            // The date is today's date, formatted with a style code picked by locale; the same
            // string is reused in the share text.
            val date = if (DateCardHelper.isChineseLocale(requireContext())) {
                DateUtils2.formatDate(context, Calendar.getInstance(), 12, false)
            } else {
                DateUtils2.formatDate(context, Calendar.getInstance(), 11, false)
            }
            binding.date.text = date
            binding.title.text = item!!.title
            binding.content.text = item!!.content
            // Label and badge stay visible only for a Chinese locale.
            if (!DateCardHelper.isChineseLocale(requireContext())) {
                binding.label.isGone = true
                binding.badge.isGone = true
            }
            // Int.MAX_VALUE means there is no years-ago value; the years view then keeps its
            // inflated text.
            if (item?.yearsAgo != Int.MAX_VALUE) {
                val pars = getString(R.string.years_ago_par)
                // The number is substituted as a string, then located by its first occurrence so
                // only the number gets the color and bold spans. Example: yearsAgo 5 with pattern
                // "{0} years ago" gives "5 years ago", start 0, end 1.
                val parString = MessageFormat.format(pars, item!!.yearsAgo.toString())
                val yearsString = item!!.yearsAgo.toString()
                val start = parString.indexOf(yearsString)
                val end = start + yearsString.length
                val color = ResourceColorResolver.resolveColor(requireContext(), R.attr.colorPrimary1)
                binding.years.text = SpannableString(parString).apply {
                    // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the number from
                    // taking on the span.
                    setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            binding.buttonShare.setDebouncedClickListener {
                Intent(Intent.ACTION_SEND).apply {
                    // The share text is an optional prefix, used only in a Chinese locale,
                    // followed by the date, title and content on separate lines.
                    putExtra(Intent.EXTRA_TEXT, (if (DateCardHelper.isChineseLocale(requireContext())) "\uD83D\uDCCC" else "") + "${date}\n${item!!.title}\n${item!!.content}")
                    type = "text/plain"
                }.also {
                    // A chooser is shown, so the user picks a target app on each share.
                    startActivity(Intent.createChooser(it, "Share"))
                }
            }
        }
        binding.viewContent.setDebouncedClickListener {

        }
        binding.buttonClose.setDebouncedClickListener {
            // commit() runs asynchronously and throws IllegalStateException if called after the
            // host has saved its state.
            parentFragmentManager.beginTransaction().remove(this@HistoryCardFragment).commit()
        }
        return binding.root
    }
}
