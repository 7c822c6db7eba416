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

        public FontHeightSpan(int i) {
            this.lineHeight = i;
        }

        @Override
        public final void chooseHeight(CharSequence charSequence, int i, int i2, int i3, int i4, Paint.FontMetricsInt fontMetricsInt) {
            int i5 = fontMetricsInt.descent;
            int i6 = i5 - fontMetricsInt.ascent;
            if (i6 <= 0) {
                return;
            }
            // Scale the descent so the line reaches the wanted height
            int round = Math.round(i5 * ((this.lineHeight * 1.0f) / i6));
            // For example, ascent -16, descent 4 and lineHeight 30 give a descent of round(4 *
            // 1.5) = 6 and an ascent of -24.
            fontMetricsInt.descent = round;
            fontMetricsInt.ascent = round - this.lineHeight;
        }
    }

    public LineHeightTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public final SpannableStringBuilder buildSpannable(CharSequence charSequence) {
        // The span is built once, on first use. Later changes to text size or line spacing don't
        // update it.
        if (this.span == null) {
            int textSize = (int) getTextSize();
            this.span = new FontHeightSpan(textSize + getLineSpacing());
        }
        // A SpannableStringBuilder argument is changed in place and not copied.
        SpannableStringBuilder spannableStringBuilder = charSequence instanceof SpannableStringBuilder ? (SpannableStringBuilder) charSequence : new SpannableStringBuilder(charSequence);
        // 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge is not covered by the
        // span.
        spannableStringBuilder.setSpan(this.span, 0, charSequence.length(), 33);
        return spannableStringBuilder;
    }

    public abstract int getLineSpacing();

    public void setCustomText(CharSequence charSequence) {
        // Null text is ignored and the current text stays.
        if (charSequence == null) {
            return;
        }
        setText(buildSpannable(charSequence));
    }
}
