package com.calvotro.clover_cloud.cloudpage

import android.graphics.drawable.Drawable
import android.view.View
import com.prilelin.cldp.ShareSheetItem

/**
 * The app's look for the cloud pages: images and colours by name, the action items' designs, and
 * custom share-sheet rows. Colour names are dotted, the element first ("badge.text").
 */
interface CSCloudPageResourceProvider {
    /** Background colour of the cloud-page screen; the theme's when null. */
    val customCloudPageActivityBgColor: Int?

    fun getImageByName(name: String): Drawable?

    fun getColorByName(name: String): Int?

    /** The image of part pos ("bg"…) of an action item's design, in state "normal" or "pressed". */
    fun getImageByAisDesign(style: String, design: String?, pos: String, state: String): Drawable?

    fun getColorByAisDesign(style: String, design: String?, pos: String): Int?

    /** The colour of part pos of a design with its name; defaultColor (a colour name) when the design has none. */
    fun aisColorByDesign(style: String, designStyle: String?, pos: String, defaultColor: String?): Pair<Int, String>?

    /** A background drawable from its description bg for an action item of the design. */
    fun generateBgDrawable(bg: CSAisBgEntity, design: String?, style: String): Drawable?

    /** The row of a share-sheet item of custom style key, or null when the app has none. */
    fun getCustomSheetItem(key: String, item: ShareSheetItem): View?
}

/** An action item's background as the JSON names it: an image or colour name the resource provider resolves. */
class CSAisBgEntity {
    var name: String? = null
        private set

    override fun toString(): String = "CSAisBgEntity(name=$name)"
}
