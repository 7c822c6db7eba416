/*
 * Fills a layout with one preview per configured image font, for a number typed into a text field.
 * onCreate wires a debounced OK button and a checkbox listener, then renders once. Rendering
 * reuses the font configuration cached in ImageFontHelper, loading it on first use. It asks
 * ImageFontHelper for a render of the number for each font name. Each render becomes the
 * background of a fixed-height TextView labelled with that font's name.
 */
package com.calvotro.daysmatter.cosmi

import android.graphics.Color
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

class FontPreviewActivity : AppCompatActivity() {
    lateinit var binding: FontPreviewActivityBinding

    companion object {
        const val DEFAULT_INDEX = 0
    }

    fun renderFontPreviews() {
        val secondaryLayout = binding.secondaryLayout
        // Clears previews from any earlier call, so re-rendering replaces them instead of
        // appending.
        secondaryLayout.removeAllViews()
        // toInt throws NumberFormatException when the field is blank or not a whole number.
        val imageText = binding.editText.text.toString().toInt()
        val useMask = binding.checkBox.isChecked

        if (useMask) {
            secondaryLayout.setBackgroundColor(Color.GRAY)
        } else {
            secondaryLayout.setBackgroundColor(Color.WHITE)
        }

        // The config is held in shared ImageFontHelper state, so the load happens only while no
        // config has been cached.
        if (ImageFontHelper.cachedConfig == null) {
            ImageFontHelper.cachedConfig = ImageFontHelper.loadConfig(this)
        }

        // With no config or an empty list, no previews are added and only the background colour
        // changes.
        val fonts = ImageFontHelper.cachedConfig?.list ?: emptyList<String>()
        for (fontSuffix in fonts) {
            val fontRender = ImageFontHelper.buildFontRender(
                this,
                fontSuffix, imageText, useMask, false, false
            )
            val fontPreview = TextView(this)
            val fontPreviewParam = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 178.dpToPx()
            )
            fontPreview.text = fontSuffix
            fontPreview.background = fontRender
            secondaryLayout.addView(fontPreview, fontPreviewParam)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FontPreviewActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ClickHelper.setDebouncedClickListener(binding.buttonOk, FontPreviewOrSignInClickAction(DEFAULT_INDEX, this))
        binding.checkBox.setOnCheckedChangeListener(FontPreviewCheckedChangeListener(this))
        renderFontPreviews()
    }
}
