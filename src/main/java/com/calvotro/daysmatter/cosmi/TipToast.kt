/*
 * Shows a centered custom toast from the tip box layout with a title, optional subtitle and icon,
 * and keeps at most one on screen through the shared currentToast. Each call cancels the previous
 * toast before building the next. When the icon is animated, a cancel is scheduled after one pass
 * of its frames. On Android R and later a hide callback clears currentToast, but only while it
 * still points to the toast that was hidden.
 */
package com.calvotro.daysmatter.cosmi

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.calvotro.clover_app.R

object TipToast {

    /**
     * Holds the last toast shown; showTipBox and its delayed and hide callbacks read and replace
     * it.
     */
    @JvmField
    var currentToast: Toast? = null

    @JvmStatic
    fun showTipBox(
        context: Context,
        inflater: LayoutInflater,
        title: String,
        subTitle: String?,
        icon: Drawable
    ) {
        currentToast?.cancel()
        val layoutId = R.layout.cs_include_tip_box
        val view = inflater.inflate(layoutId, null)

        view.findViewById<TextView>(R.id.text_title).text = title
        view.findViewById<TextView>(R.id.text_sub_title).also {
            // A null subtitle hides the line so it takes no space.
            it.visibility = if (subTitle == null) View.GONE else View.VISIBLE
            it.text = subTitle
        }

        view.findViewById<ImageView>(R.id.big_icon).setImageDrawable(icon)
        if (icon is AnimationDrawable) {
            val toast = icon
            // Sums every frame's duration to get one full pass; for example, frames of 100, 100
            // and 200 ms give 400 ms.
            var animtorDuration = 0
            for (i in 0 until toast.numberOfFrames) {
                animtorDuration += toast.getDuration(i)
            }
            // The delayed cancel reads currentToast when it runs, so it acts on whichever toast is
            // current at that moment.
            Handler(Looper.getMainLooper()).postDelayed({
                currentToast?.cancel()
            }, animtorDuration.toLong())
            toast.start()
        }

        // Built on the application context rather than the passed one.
        currentToast = Toast(context.applicationContext).also {
            it.view = view
            it.setGravity(Gravity.CENTER, 0, 0)
            it.duration = Toast.LENGTH_SHORT
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                it.addCallback(object : Toast.Callback() {
                    override fun onToastHidden() {
                        super.onToastHidden()
                        // The identity check keeps a later toast from being cleared when an
                        // earlier one hides.
                        if (currentToast === it) currentToast = null
                    }
                })
            }
        }
        currentToast?.show()
    }
}
