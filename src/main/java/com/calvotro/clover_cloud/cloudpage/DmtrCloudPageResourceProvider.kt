/*
 * Looks up drawables and colours by name among the app's own resources. A lookup that finds no
 * resource returns null rather than failing.
 */
package com.calvotro.clover_cloud.cloudpage

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import com.prilelin.cldp.ShareSheetItem

/**
 * The pages' images and colours are the app's resources of that name, dots and dashes read as
 * underscores ("badge.text" is the colour badge_text); a design's part is "<style>_<design>_<pos>".
 */
class DmtrCloudPageResourceProvider(private val context: Context) : CSCloudPageResourceProvider {
    override val customCloudPageActivityBgColor: Int? = null

    /**
     * getIdentifier returns 0 when nothing matches. For example, "cl.fill-button" is looked up as
     * cl_fill_button.
     */
    private fun resourceId(name: String, type: String): Int =
        context.resources.getIdentifier(name.replace('.', '_').replace('-', '_'), type, context.packageName)

    override fun getImageByName(name: String): Drawable? =
        resourceId(name, "drawable").takeIf { it != 0 }?.let { ContextCompat.getDrawable(context, it) }

    override fun getColorByName(name: String): Int? =
        resourceId(name, "color").takeIf { it != 0 }?.let { ContextCompat.getColor(context, it) }

    /**
     * A null design is left out of the name. With style "cl.tip", no design, pos "bg" and state
     * "pressed", the lookup is for cl_tip_bg_pressed.
     */
    override fun getImageByAisDesign(style: String, design: String?, pos: String, state: String): Drawable? =
        getImageByName(listOfNotNull(style, design, pos, state).joinToString("_"))

    override fun getColorByAisDesign(style: String, design: String?, pos: String): Int? =
        getColorByName(listOfNotNull(style, design, pos).joinToString("_"))

    /**
     * Returns the colour together with the name that matched it. The design name is tried first,
     * then defaultColor, which is itself a resource name. If neither matches, the result is null.
     */
    override fun aisColorByDesign(style: String, designStyle: String?, pos: String, defaultColor: String?): Pair<Int, String>? {
        val name = listOfNotNull(style, designStyle, pos).joinToString("_")
        getColorByName(name)?.let { return it to name }
        return defaultColor?.let { default -> getColorByName(default)?.let { it to default } }
    }

    /**
     * An image with that name takes priority. Failing that, a colour with that name is drawn as a
     * flat ColorDrawable. A background with no name gives null.
     */
    override fun generateBgDrawable(bg: CSAisBgEntity, design: String?, style: String): Drawable? =
        bg.name?.let { name -> getImageByName(name) ?: getColorByName(name)?.let { ColorDrawable(it) } }

    override fun getCustomSheetItem(key: String, item: ShareSheetItem): View? = null
}
