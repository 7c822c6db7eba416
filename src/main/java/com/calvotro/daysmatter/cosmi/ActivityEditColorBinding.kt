/*
 * Inflates the colour screen's layout once and finds its save button, colour switch, picker,
 * previews, highlight and font list by id, so callers use these fields instead of looking the
 * views up again.
 */
package com.calvotro.daysmatter.cosmi

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.calvotro.daysmatter.cosmi.ui.views.ColorPickerView
import com.calvotro.daysmatter.cosmi.ui.views.EventBarView
import com.calvotro.daysmatter.cosmi.ui.views.EventCardView

/** The views of the colour, highlight and font screen (activity_edit_color). */
class ActivityEditColorBinding(
    @JvmField val root: LinearLayout,
    @JvmField val eventCard: EventCardView,
    @JvmField val eventBar: EventBarView,
    @JvmField val colorPicker: ColorPickerView,
    @JvmField val itemHighlight: View,
    @JvmField val colorSwitch: SwitchCompat,
    @JvmField val recycler: RecyclerView,
    @JvmField val buttonSave: View,
) {
    companion object {
        /**
         * Lets Java call ActivityEditColorBinding.inflate(inflater) without going through
         * Companion.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityEditColorBinding {
            // With no parent the root is not attached, so the caller must set it as the content
            // view; the cast throws if the layout's root is not a LinearLayout.
            val root = inflater.inflate(R.layout.activity_edit_color, null, false) as LinearLayout
            // Arguments follow the constructor's order; an id missing from the layout fails on
            // these non-null parameters.
            return ActivityEditColorBinding(
                root,
                root.findViewById(R.id.b_color_event_card),
                root.findViewById(R.id.b_color_event_bar),
                root.findViewById(R.id.b_color_picker),
                root.findViewById(R.id.b_color_item_highlight),
                root.findViewById(R.id.b_color_switch),
                root.findViewById(R.id.b_color_fonts),
                root.findViewById(R.id.b_color_save),
            )
        }
    }
}
