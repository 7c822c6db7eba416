/*
 * Collects a numeric confirmation code into textBuilder and shows it either as one visible field
 * or as a row of digit boxes. setup picks the mode: MOD_INPUT keeps the EditText visible with
 * ConfirmCodeDigitTextWatcher, and any other value becomes the number of boxes. In box mode the
 * EditText is transparent and only captures keystrokes. DigitTextWatcher moves typed characters
 * into textBuilder, empties the field and calls refreshDigits, which redraws the boxes and
 * notifies digitChangeListener. The constructor adds no child views, so setup must run before
 * anything is shown.
 */
package com.calvotro.clover_cloud.ui.view

import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.calvotro.clover_cloud.R
import com.calvotro.daysmatter.cosmi.BackspaceKeyListener
import com.calvotro.daysmatter.cosmi.ConfirmCodeDigitTextWatcher

class CSConfirmEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    companion object {
        /**
         * MOD_INPUT is the only value that keeps a single visible field; setup treats every other
         * value as a box count.
         */
        const val MOD_INPUT = 0
    }

    private val editText = EditText(context).apply {
        setMaxLines(1)
    }

    private val digitViews = ArrayList<TextView>()
    /**
     * Upper bound on textBuilder's length; DigitTextWatcher stops appending once it is reached.
     */
    var maxDigitLength = 6
        private set
    /**
     * DigitTextWatcher appends to this entered code, refreshDigits displays it and getText returns
     * it.
     */
    val textBuilder = java.lang.StringBuilder("")
    /**
     * Called with the current code and whether its length equals maxDigitLength.
     */
    var digitChangeListener: ((String, Boolean) -> Unit)? = null

    private fun setUpDigitView(digestLength: Int) {
        maxDigitLength = digestLength
        digitViews.clear()
        // The field stays full-size but has a transparent background and text and no cursor, so it
        // only collects number-keyboard input while the boxes show the digits.
        editText.apply {
            setBackgroundColor(context.resources.getColor(R.color.trans))
            setTextColor(context.resources.getColor(R.color.trans))
            inputType = InputType.TYPE_CLASS_NUMBER
            isCursorVisible = false
            addTextChangedListener(DigitTextWatcher(this, this@CSConfirmEditText))
            setOnKeyListener(BackspaceKeyListener(this@CSConfirmEditText))
            addView(this, LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT))
        }
        val digitContainer = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
        }
        repeat(digestLength) {
            TextView(context).apply {
                gravity = Gravity.CENTER
                setTypeface(null, Typeface.BOLD)
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f)
                setTextColor(context.resources.getColor(R.color.cs_text_black))
                setBackgroundResource(R.drawable.cs_input_code_normal)
            }.let{ newDigitView ->
                digitViews.add(newDigitView)
                // Zero width with weight 1 gives every box an equal share of the row.
                digitContainer.addView(newDigitView, LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.MATCH_PARENT
                ).apply {
                    weight = 1f
                })
            }
        }
        // Added after the field, so the box row is drawn on top of it.
        addView(digitContainer, LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT))
    }

    /**
     * Highlights the box at index length, which is the next slot to fill, except when the code is
     * empty. With 6 boxes and "12", boxes 0 and 1 show 1 and 2, box 2 is highlighted, and the
     * listener gets ("12", false). At six digits no index equals 6, so no box is highlighted and
     * the flag is true.
     */
    fun refreshDigits(sb: StringBuilder) {
        val length = sb.length
        digitViews.forEachIndexed { index, textView ->
            textView.text = sb.getOrNull(index)?.toString() ?: ""
            if (length != 0 && index == length) {
                textView.setBackgroundResource(R.drawable.cs_input_code_highlight)
            } else {
                textView.setBackgroundResource(R.drawable.cs_input_code_normal)
            }
        }
        digitChangeListener?.invoke(sb.toString(), sb.length == maxDigitLength)
    }

    fun setup(mod: Int) {
        if (mod == MOD_INPUT) {
            editText.apply {
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f)
                gravity = Gravity.CENTER
                setTextColor(context.resources.getColor(R.color.cs_text_black))
                addTextChangedListener(ConfirmCodeDigitTextWatcher(this, this@CSConfirmEditText))
                addView(this, LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT))
            }
        } else {
            setUpDigitView(mod)
        }
    }

    fun getText(): String {
        return textBuilder.toString()
    }

    fun setOnDigitChangeListener(listener: (String, Boolean) -> Unit) {
        digitChangeListener = listener
    }

    private class DigitTextWatcher(
        private val editText: EditText,
        private val confirmEditText: CSConfirmEditText
    ) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        /**
         * With maxDigitLength 6 and textBuilder "1234", typing or pasting "5678" appends 5 and 6,
         * drops 7 and 8 once the bound is reached, and then refreshDigits reports a complete code.
         */
        override fun afterTextChanged(s: Editable?) {
            if (s == null || s.isBlank()) {
                return
            }
            // Clearing the hidden field calls this watcher again with blank text, which is ignored.
            editText.setText("")
            val newInputText = s.toString()
            if (newInputText.isBlank()) {
                return
            }
            newInputText.forEach {
                val sb = confirmEditText.textBuilder
                if (sb.length < confirmEditText.maxDigitLength) {
                    sb.append(it)
                }
            }
            confirmEditText.refreshDigits(confirmEditText.textBuilder)
        }

    }
}
