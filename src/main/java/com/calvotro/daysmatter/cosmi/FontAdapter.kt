package com.calvotro.daysmatter.cosmi

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.calvotro.clover_common.ViewHelper

/**
 * The row of text fonts ("fontA" is the system font, the others come from the image-font config),
 * each shown by its preview. A tap asks [filter] whether the font may be chosen (the Pro fonts
 * may not be for a free user) and then marks it [selected].
 */
class FontAdapter(
    private val context: Context,
    @JvmField var selected: String?,
    @JvmField val filter: (String) -> Boolean,
) : RecyclerView.Adapter<FontAdapter.Holder>() {

    /** The config's font order, with "fontA" first when the config leaves it out. */
    val items: List<String> = (ImageFontHelper.loadConfig(context)?.list ?: emptyList()).let {
        if ("fontA" in it) it else listOf("fontA") + it
    }

    class Holder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val size = ViewHelper.dp2px(56f)
        val padding = ViewHelper.dp2px(8f)
        val imageView = ImageView(parent.context)
        imageView.layoutParams = RecyclerView.LayoutParams(size, size)
        imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
        imageView.setPadding(padding, padding, padding, padding)
        imageView.setBackgroundResource(R.drawable.b_font_item)
        return Holder(imageView)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val fontId = items[position]
        holder.imageView.setImageDrawable(ImageFontHelper.getFontDrawable(context, fontId, false))
        holder.imageView.contentDescription = fontId
        holder.imageView.isSelected = fontId == selected
        holder.imageView.setOnClickListener { SelectItemAction(this, position).invoke(it) }
    }

    fun notifySelectionChanged() {
        notifyDataSetChanged()
    }
}
