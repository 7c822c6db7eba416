/*
 * Shows a bottom sheet with one tappable row for each entry in items, plus a cancel row.
 * onCreateView inflates the sheet layout and wraps its root, cancel text and content container in
 * a LinearItemBinding. It then inflates an item layout for each entry, sets the row's title and
 * click listener, and appends the row to the container. The cancel row dismisses the sheet, and
 * each item row hands its entry and the dialog to a ContentClickListener.
 */
package com.calvotro.daysmatter.cosmi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.calvotro.clover_app.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Each entry pairs a label with an action that receives this dialog. Tapping an item never
 * dismisses the sheet by itself, so the action must do that. The fragment manager re-creates the
 * sheet (e.g. on rotation) with no items, and it then dismisses itself.
 */
class ChoiceSheetDialog(  val items: List<Pair<String, (ChoiceSheetDialog) -> Unit>> = emptyList()) :
    BottomSheetDialogFragment() {

    /**
     * Set only in onCreateView, after the empty-items check, so reading it earlier, or on a sheet
     * with no items, throws because it is lateinit.
     */
    lateinit var binding: LinearItemBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (items.isEmpty()) {
            dismiss()
            return null
        }

        val root = inflater.inflate(R.layout.cs_dialog_sheet, null, false)

        val textCancel: TextView = root.findViewById(R.id.text_cancel) ?: throw NullPointerException(
                "Missing required view with ID: " + root.getResources().getResourceName(R.id.text_cancel)
            )
        val viewContent: LinearLayout = root.findViewById(R.id.view_content) ?: throw NullPointerException(
                "Missing required view with ID: " + root.getResources().getResourceName(R.id.view_content)
            )
        // The cast throws ClassCastException unless the root of cs_dialog_sheet is a LinearLayout.
        binding = LinearItemBinding(root as LinearLayout, textCancel,viewContent )

        // 填充菜单项
        items.forEach { content ->
            val text = content.first
            val item = inflater.inflate(R.layout.cs_dialog_sheet_item, null, false)
            val textTitle: TextView = item.findViewById(R.id.text_title) ?: throw NullPointerException(
                "Missing required view with ID: " + item.getResources().getResourceName(R.id.text_title)
            )
            textTitle.text = text

            // Each row gets its own listener holding its own label/action pair, so rows never
            // share an action.
            textTitle.setOnClickListener(ContentClickListener(content, this))
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            (item as FrameLayout).layoutParams = params
            binding.layout.addView(item)
        }

        // 取消按钮点击
        binding.text.setOnClickListener { dismiss() }

        // The view returned here is the sheet root that the binding wraps, with every item row
        // already added.
        return binding.rootView
    }
}
