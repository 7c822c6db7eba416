/*
 * Text view base class that forces a fixed line height by wrapping its text in a span that
 * rewrites each line's font metrics. Subclasses supply extra spacing, which is added to the text
 * size to give the target height. setCustomText sends text through buildSpannable, which attaches
 * the shared span.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.style.LineHeightSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public abstract class LineHeightTextView extends AppCompatTextView {
    public FontHeightSpan span;

    public static final class FontHeightSpan implements LineHeightSpan {
        public final int lineHeight;

        public FontHeightSpan(int lineHeight) {
            this.lineHeight = lineHeight;
        }

        @Override
        public final void chooseHeight(CharSequence text, int start, int end, int spanstartv, int lineHeight, Paint.FontMetricsInt fm) {
            int descent = fm.descent;
            int fontHeight = descent - fm.ascent;
            // A zero or negative font height would divide by zero or flip the scale, so the
            // metrics are left unchanged.
            if (fontHeight <= 0) {
                return;
            }
            // Scale the descent so the line reaches the wanted height
            int round = Math.round(descent * ((this.lineHeight * 1.0f) / fontHeight));
            fm.descent = round;
            // Ascent is chosen so that descent minus ascent equals the target height exactly. For
            // example, ascent -40, descent 10 and height 60 give a scale of 1.2, so descent
            // becomes 12 and ascent becomes -48.
            fm.ascent = round - this.lineHeight;
        }
    }

    public LineHeightTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public final SpannableStringBuilder buildSpannable(CharSequence charSequence) {
        // The span is built once and then reused, so later changes to the text size or to
        // getLineSpacing are not picked up.
        if (this.span == null) {
            int textSize = (int) getTextSize();
            this.span = new FontHeightSpan(textSize + getLineSpacing());
        }
        // An existing SpannableStringBuilder gets the span in place rather than being copied, so
        // the caller's object is changed.
        SpannableStringBuilder spannableStringBuilder = charSequence instanceof SpannableStringBuilder ? (SpannableStringBuilder) charSequence : new SpannableStringBuilder(charSequence);
        spannableStringBuilder.setSpan(this.span, 0, charSequence.length(), 33);
        return spannableStringBuilder;
    }

    /**
     * Pixels added to the integer text size to form the line height passed to the span.
     */
    public abstract int getLineSpacing();

    public void setCustomText(CharSequence charSequence) {
        // Null text is ignored, and the current text stays.
        if (charSequence == null) {
            return;
        }
        setText(buildSpannable(charSequence));
    }
}
