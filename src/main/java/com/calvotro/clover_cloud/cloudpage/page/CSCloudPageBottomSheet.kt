/*
 * Shows a ShareSheet model as a bottom-sheet dialog made of a vertical list of tappable rows.
 * newInstance turns the sheet into JSON with Gson and stores it, with the page, cell and optional
 * sender IDs, in the fragment arguments. onCreateView reads them back, sets the title and cancel
 * text, and adds one view per item across all groups in order. Tapping a text row passes the
 * item's action and info to the current CSCloudPageController to run asynchronously for the stored
 * page and cell, then dismisses the sheet. Custom rows come from the controller's resource
 * provider.
 */
package com.calvotro.clover_cloud.cloudpage.page

import com.calvotro.clover_cloud.cloudpage.cellManager
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.WindowInsetsCompat
import com.prilelin.cldp.ShareSheet
import com.prilelin.cldp.ShareSheetItem
import com.prilelin.cldp.ShareSheetItemStyle
import com.calvotro.clover_cloud.R
import com.calvotro.clover_cloud.cloudpage.CSCloudPageController
import com.calvotro.clover_cloud.databinding.CsCloudPageBottomSheetBinding
import com.calvotro.daysmatter.cosmi.ColorResources
import com.calvotro.daysmatter.cosmi.JobLogger
import com.calvotro.daysmatter.cosmi.applyWindowInsetsListener
import com.calvotro.daysmatter.cosmi.dpToPx
import com.calvotro.daysmatter.cosmi.setDebouncedClickListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson

class CSCloudPageBottomSheet: BottomSheetDialogFragment() {
    companion object {
        const val ARG_DIALOG_DATA = "ARG_DIALOG_DATA"
        const val ARG_PAGE_ID = "ARG_PAGE_ID"
        const val ARG_CELL_ID = "ARG_CELL_ID"
        const val ARG_SENDER_ID = "ARG_SENDER_ID"

        /**
         * Everything goes into the arguments Bundle so the framework can recreate the fragment.
         * The ShareSheet is stored as a JSON string, so it must survive a Gson round trip. A null
         * senderId is stored as null and read back as null.
         */
        fun newInstance(data: ShareSheet, pageId: String, cellId: String, senderId: String? = null): CSCloudPageBottomSheet {
            return CSCloudPageBottomSheet().apply {
                arguments = Bundle().apply {
                    putString(ARG_DIALOG_DATA, Gson().toJson(data))
                    putString(ARG_PAGE_ID, pageId)
                    putString(ARG_CELL_ID, cellId)
                    putString(ARG_SENDER_ID, senderId)
                }
            }
        }
    }

    private val TAG = "CSCloudPageBottomSheet"

    lateinit var pageId: String
    lateinit var cellId: String
    var senderId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run here, before the dialog is created, or the sheet theme is not applied.
        setStyle(STYLE_NORMAL, R.style.CSCloudPageBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // If the data, page ID or cell ID argument is missing, or the JSON parses to null, no view
        // is created and pageId and cellId stay unset.
        val jsonData = this.arguments?.getString(ARG_DIALOG_DATA) ?: return null
        this.pageId = this.arguments?.getString(ARG_PAGE_ID) ?: return null
        this.cellId = this.arguments?.getString(ARG_CELL_ID) ?: return null
        this.senderId = this.arguments?.getString(ARG_SENDER_ID)
        val infoData = Gson().fromJson(jsonData, ShareSheet::class.java) ?: return null

        // Pad the sheet by the bottom system bar inset and let it extend underneath.
        dialog?.apply {
            // The listener finds the sheet container by the Material id design_bottom_sheet. It
            // sets the bottom padding to the bar height and the bottom margin to its negative. For
            // example, a 48px navigation bar gives 48px padding and a -48px margin, so the content
            // sits above the bar while the background reaches the screen edge. Returning CONSUMED
            // stops the insets from reaching child views.
            window?.decorView?.applyWindowInsetsListener { windowInsets ->
                val bottomSheet = findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
                val inset = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                bottomSheet.setPadding(bottomSheet.paddingLeft, bottomSheet.paddingTop, bottomSheet.paddingRight, inset.bottom)
                val params = bottomSheet.layoutParams as ViewGroup.MarginLayoutParams
                params.bottomMargin = -inset.bottom
                bottomSheet.layoutParams = params
                WindowInsetsCompat.CONSUMED
            }
        }

        val binding = CsCloudPageBottomSheetBinding.inflate(inflater, container, false)

        // Only a null title hides the header; any non-null title, even an empty one, is shown.
        if(infoData.title == null) {
            binding.textTitle.visibility = View.GONE
        } else {
            binding.textTitle.visibility = View.VISIBLE
            binding.textTitle.text = infoData.title
        }

        // Cancel only dismisses and runs no action. Its text is replaced only when the model gives
        // one.
        binding.textCancel.setDebouncedClickListener {
            dismiss()
        }
        if(infoData.cancel != null) {
            binding.textCancel.text = infoData.cancel
        }

        // The groups are flattened in order into one list. Items that yield no view, such as
        // custom items with no key or no provider view, are skipped.
        for(group in infoData.groups) {
            for(b in group) {
                generateSheetItemByModel(b)?.let {
                    binding.viewItemList.addView(it)
                }
            }
        }
        return binding.root
    }
    private fun generateSheetItemByModel(item: ShareSheetItem): View? {
        JobLogger.log(TAG) {
            "generateSheetItemByModel style:${item.style}"
        }
        // TITLE, NORMAL, RED and GREEN all build the same styled text row; only CUSTOM takes
        // another path.
        return when(item.style) {
            ShareSheetItemStyle.TITLE -> {
                getSheetItemTextView(item)
            }
            ShareSheetItemStyle.NORMAL -> {
                getSheetItemTextView(item)
            }
            ShareSheetItemStyle.RED,ShareSheetItemStyle.GREEN -> {
                getSheetItemTextView(item)
            }
            ShareSheetItemStyle.CUSTOM -> {
                getSheetItemCustomView(item)
            }
        }
    }

    /**
     * Builds a bare TextView showing only the title, without the size, colour, padding, icon or
     * click handling of getSheetItemTextView.
     */
    private fun getSheetItemButtonView(item: ShareSheetItem): TextView {
        val v = TextView(this.context)
        v.text = item.title
        return v
    }
    private fun getSheetItemTextView(item: ShareSheetItem): TextView {
        val v = TextView(this.context)
        v.text = item.title
        v.textSize = 17f
        v.setTextColor(ColorResources.getColor(v.resources, R.color.cs_text_black))
        v.gravity = Gravity.CENTER
        // 8dp is converted to pixels for the screen density, so the padding looks the same on
        // every device.
        val pad = 8.dpToPx()
        v.setPadding(pad, pad, pad, pad)
        v.setBackgroundResource(R.drawable.cs_bg_bottom_sheet_btn)

        // The icon is looked up by name through the current controller's resource provider. If the
        // lookup gives null, the row is shown without an icon; otherwise the icon sits left of the
        // text with an 8dp gap.
        item.icon?.let {
            val icon = CSCloudPageController.currentController.cellManager.resourceProvider.getImageByName(it)
            if(icon != null) {
                v.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
                v.compoundDrawablePadding = 8.dpToPx()
            }
        }

        // A row with no action only dismisses the sheet. With an action, it runs the script for
        // this sheet's pageId and cellId, passing senderId and item.info. The call is async, so
        // dismiss does not wait for it.
        v.setDebouncedClickListener {
            item.action?.also { action ->
                CSCloudPageController.currentController.performCellActionItemScriptAsync(
                    pageId,
                    cellId,
                    action,
                    null,
                    senderId,
                    null,
                    item.info,
                    null
                )
            }
            dismiss()
        }
        return v
    }
    private fun getSheetItemCustomView(item: ShareSheetItem): View? {
        // A custom row needs a customStyle key. Without one, or if the provider returns no view
        // for it, the item is dropped.
        val key = item.customStyle ?: return null
        val custViewContainer = CSCloudPageController.currentController.cellManager.resourceProvider.getCustomSheetItem(key,item)
        if(custViewContainer != null) {
            return custViewContainer
        }
        return null
    }
}
