/*
 * Every lookup goes straight to ContextCompat or AppCompatResources, except resolveColor, which
 * first checks whether the id names a theme attribute and, if so, reads it through the context's
 * theme.
 */
package com.calvotro.daysmatter.cosmi

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat

/**
 * Colour and drawable look-ups by resource id (ContextCompat and AppCompatResources).
 */
object ResourceColorResolver {
    /**
     * Exposes the object itself under the name Companion, so calls through
     * ResourceColorResolver.Companion reach this same instance.
     */
    @JvmField val Companion: ResourceColorResolver = this

    @JvmStatic fun getColor(context: Context, id: Int): Int = ContextCompat.getColor(context, id)

    /** A colour resource, or a theme attribute that holds a colour. */
    @JvmStatic
    fun resolveColor(context: Context, id: Int): Int {
        // getResourceTypeName throws Resources.NotFoundException for an id that is not a resource,
        // so id must be real.
        if (context.resources.getResourceTypeName(id) == "attr") {
            val value = TypedValue()
            context.theme.resolveAttribute(id, value, true)
            // An attribute pointing at a colour resource has resourceId set and the colour is
            // loaded from it; one holding a literal colour has resourceId 0 and its ARGB value in
            // data.
            return if (value.resourceId != 0) ContextCompat.getColor(context, value.resourceId) else value.data
        }
        return ContextCompat.getColor(context, id)
    }

    @JvmStatic fun getDrawable(context: Context, id: Int): Drawable? = ContextCompat.getDrawable(context, id)

    object DrawableHelper {
        @JvmStatic fun getDrawable(context: Context, id: Int): Drawable? = ContextCompat.getDrawable(context, id)

        /** Vector and tinted drawables included. */
        @JvmStatic fun getTintedDrawable(context: Context, id: Int): Drawable? = AppCompatResources.getDrawable(context, id)
    }
}
