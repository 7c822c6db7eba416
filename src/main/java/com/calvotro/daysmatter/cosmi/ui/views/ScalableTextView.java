/*
 * Sizes a text view's text to fit its box. A base size in sp is chosen from the character count
 * (from a separate table in compact mode) and capped at maxTextSize. It is then lowered 1 px at a
 * time until the text fits the width and then the line height, stopping at minTextSize. The fit
 * reruns on every text change and on width changes, and trial sizes are measured on measurePaint,
 * a copy of the view's paint, so the view is not restyled until the final size is set.
 */
package com.calvotro.daysmatter.cosmi.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

public class ScalableTextView extends AppCompatTextView {

    /**
     * Selects which length table fitTextSize uses.
     */
    public boolean compactMode = false;
    /**
     * This value and maxTextSize are compared with pixel sizes, so both are in px.
     */
    public float minTextSize = 5f;
    public float maxTextSize = 0f;
    public final Paint measurePaint = new Paint();

    public ScalableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        measurePaint.set(getPaint());
        measurePaint.setColor(Color.RED);
        // Starts as the inflated text size in px, and anything under 11 px is replaced by 20 px.
        maxTextSize = super.getTextSize();
        if (maxTextSize < 11f) maxTextSize = 20f;
    }

    public final void setTextCompact(CharSequence text, boolean compactMode) {
        // The mode is set before the text, so the refit that setText triggers through
        // onTextChanged already uses the new table.
        this.compactMode = compactMode;
        super.setText(text);
    }


    public void setMaxTextSize(int maxTextSize) {
        this.maxTextSize = maxTextSize;
    }

    public float getMaxTextSize() {
        return maxTextSize;
    }

    /**
     * Sets the lower text size limit.
     */
    public void setMinTextSize(int minTextSize) {
        this.minTextSize = minTextSize;
    }

    public float getMinTextSize() {
        return minTextSize;
    }

    // Picks a base size from the text length, then shrinks it until the text fits the view.
    public final void fitTextSize(int width, int height, String text) {
        int dp;
        final int textCount = text.length();
        if (compactMode) {
            switch (textCount) {
                case 0:
                case 1:
                case 2:
                    dp = 120;
                    break;
                case 3:
                    dp = 110;
                    break;
                case 4:
                    dp = 110;
                    break;
                case 5:
                    dp = 90;
                    break;
                case 6:
                    dp = 74;
                    break;
                case 7:
                    dp = 58;
                    break;
                case 8:
                    dp = 58;
                    break;
                case 9:
                    dp = 56;
                    break;
                case 10:
                    dp = 50;
                    break;
                case 11:
                    dp = 47;
                    break;
                case 12:
                    dp = 43;
                    break;
                case 13:
                    dp = 38;
                    break;
                case 14:
                    dp = 35;
                    break;
                case 15:
                    dp = 32;
                    break;
                default:
                    dp = 28;
            }
        } else {
            switch (textCount) {
                case 0:
                case 1:
                case 2:
                    dp = 130;
                    break;
                case 3:
                    dp = 127;
                    break;
                case 4:
                    dp = 105;
                    break;
                case 5:
                    dp = 82;
                    break;
                default:
                    dp = 66;
            }
        }
        // In sp, so the base follows the user's font scale; e.g. 66 sp at density 3 and font scale
        // 1 gives 198 px.
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, dp, getResources().getDisplayMetrics());

        // Zero disables the cap. For example, compact mode with 10 characters gives 50 sp, which
        // is 150 px at density 3 and is cut to 60 by a max of 60.
        if (maxTextSize != 0) textSize = Math.min(textSize, maxTextSize);

        // Both passes are skipped while a size is zero, as before the first measure; onSizeChanged
        // fits again once a width exists.
        if (width > 0) {
            int availableWidth = width - getPaddingLeft() - getPaddingRight();

            measurePaint.setTextSize(textSize);
            // If 300 px are available and the text measures 320 px at 60 px, the size drops to 59,
            // 58 and so on until the text fits or minTextSize is reached.
            while (textSize > minTextSize && measurePaint.measureText(text) > availableWidth) {
                textSize -= 1.0f;
                if (textSize <= minTextSize) {
                    textSize = minTextSize;
                    break;
                }
                measurePaint.setTextSize(textSize);
            }

            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }

        // Starts from the width-fitted size, so this pass can only shrink it further; the line
        // needs ceil(descent - ascent) px.
        if (height > 0) {
            int availableHeight = height - getPaddingTop() - getPaddingBottom();
            Paint.FontMetrics metrics = measurePaint.getFontMetrics();

            while (textSize > minTextSize &&
                    Math.ceil(metrics.descent - metrics.ascent) > availableHeight) {
                textSize -= 1.0f;
                if (textSize <= minTextSize) {
                    textSize = minTextSize;
                    break;
                }
                measurePaint.setTextSize(textSize);
                metrics = measurePaint.getFontMetrics();
            }

            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    @Override
    public final void onTextChanged(final CharSequence text, final int start,
                                 final int before, final int after) {
        super.onTextChanged(text, start, before, after);
        final String viewText = text.toString();
        fitTextSize(getMeasuredWidth(), getMeasuredHeight(), viewText);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only width changes refit; a change in height alone keeps the current size.
        if (w != oldw) {
            fitTextSize(w, h, super.getText().toString());
        }
    }
}
