/*
 * Wraps the inflated cs_cloud_page_bottom_sheet layout in typed fields, so callers reach its views
 * without looking them up by id.
 */
package com.calvotro.clover_cloud.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.calvotro.clover_cloud.R

/** View binding of layout cs_cloud_page_bottom_sheet: a title, the list of sheet rows and the cancel row. */
class CsCloudPageBottomSheetBinding private constructor(
    val root: LinearLayout,
    val textTitle: TextView,
    val viewItemList: LinearLayout,
    val textCancel: TextView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CsCloudPageBottomSheetBinding =
            bind(inflater.inflate(R.layout.cs_cloud_page_bottom_sheet, parent, attachToParent))

        /**
         * Needs the root to be a LinearLayout holding views with ids text_title, view_item_list
         * and text_cancel; a root of another class fails the cast.
         */
        @JvmStatic
        fun bind(view: View): CsCloudPageBottomSheetBinding = CsCloudPageBottomSheetBinding(
            view as LinearLayout,
            view.findViewById(R.id.text_title),
            view.findViewById(R.id.view_item_list),
            view.findViewById(R.id.text_cancel)
        )
    }
}
