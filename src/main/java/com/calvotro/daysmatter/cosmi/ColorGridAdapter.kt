/*
 * Shows the color choices in a RecyclerView grid: one default entry first, then one entry per pair
 * from AppearanceDrawables.listPreviewConfigs(), in that order. Each cell is built through
 * ColorGridItemBinding into a ColorViewHolder. Binding marks the cell selected when its id equals
 * selectedId and sends taps on the cell to onColorSelected as that id. Changing selectedId does
 * not refresh the grid here, so callers must notify the adapter themselves.
 */
package com.calvotro.daysmatter.cosmi

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.calvotro.daysmatter.cosmi.ui.views.ColorPickerView

class ColorGridAdapter(
   context: Context?,
   var selectedId: String,
   val onColorSelected: BackgroundSelectAction
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

   /**
    * Position 0 is the default entry with color 0. The init block appends the previews after it,
    * so an adapter position is also an index into this list.
    */
   val colors: ArrayList<ColorGridItem> = arrayListOf<Any?>(
      ColorGridItem("DEFAULT_COLOR_ID", 0)
   ) as ArrayList<ColorGridItem>

   init {
      // The first value of each config becomes the item id and the second its color; the id is
      // what gets compared with selectedId.
      AppearanceDrawables.listPreviewConfigs().forEach { config ->
         colors.add(
            ColorGridItem(
               config.first,
               config.second
            )
         )
      }
   }

   override fun getItemCount(): Int = colors.size

   override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
      // attachToRoot is false because the RecyclerView attaches the view itself.
      val view = LayoutInflater.from(parent.context).inflate(2131558703, parent, false)
      // The preview child is required; if it is missing, the exception reports the resource name
      // of the looked-up id.
      val preview = ViewBindingHelper.findChildViewById(2131362501, view) as ImageView?
      if (preview == null) {
         val resourceName = view.resources.getResourceName(2131362501)
         throw NullPointerException("Missing required view with ID: " + resourceName)
      }
      // The cast assumes the inflated root is a FrameLayout; any other root throws
      // ClassCastException.
      val binding = ColorGridItemBinding(view as FrameLayout, preview)
      return ColorViewHolder(binding)
   }

   override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
         val colorViewHolder = holder as ColorViewHolder
         val item = colors[position]
         val colorId = item.id
         // The listener is set again on every bind, so a recycled holder reports the id of its
         // current position, not an old one.
         colorViewHolder.itemView.setDebouncedClickListener { onColorSelected(colorId) }

      val isSelected = selectedId == colorId
      colorViewHolder.itemView.isSelected = isSelected
      val isDefault = colorId == "DEFAULT_COLOR_ID"
      // Padding is set in both branches because holders are reused: the default image gets 26 px
      // on each side, and color previews reset it to 0.
      if (isDefault) {
         colorViewHolder.preview.setPadding(26, 26, 26, 26)
         colorViewHolder.preview.setImageResource(2131231410)
      } else {
         colorViewHolder.preview.setPadding(0, 0, 0, 0)
         // The preview drawable is built from the id alone.
         colorViewHolder.preview.setImageDrawable(
            ColorPickerView.ColorDrawableFactory.getPreviewDrawable(
               colorViewHolder.preview.context,
               colorId
            )
         )
      }
   }

   override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
   }

   class ColorViewHolder(binding: ColorGridItemBinding) : RecyclerView.ViewHolder(binding.rootView as FrameLayout) {
      val preview: ImageView = binding.preview as ImageView
   }
}
