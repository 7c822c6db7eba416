/*
 * Reads a text appearance style resource into fields once, then applies it to TextPaint objects
 * while loading any font resource lazily. The constructor reads size, colors, style, typeface
 * index, font family and shadow from one attribute set, and letter spacing from another.
 * updateMeasureState either applies a font that can be fetched now, or applies a fallback from
 * resolveTypeface and starts requestTypeface with a FontApplyCallback; updateDrawState adds text
 * and shadow colors. Once typefaceLoaded is true, loadTypeface and requestTypeface reuse the
 * cached typeface.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.TypedValue;

import com.google.android.material.R;

public final class TextAppearance {
    public Typeface typeface;
    /**
     * Set to true after any load attempt, whether it succeeds or fails, so later calls stop
     * fetching and reuse typeface.
     */
    public boolean typefaceLoaded = false;

    /**
     * Zero when the chosen font-family attribute holds no resource, which makes requestTypeface
     * finish at once without a fetch.
     */
    public final int fontFamilyResId;

    public final String fontFamilyName;

    public final int textStyle;

    public final int typefaceIndex;
    public final float shadowDx;

    public final float shadowDy;

    public final float shadowRadius;

    public final ColorStateList shadowColor;

    public final boolean hasLetterSpacing;

    public final float letterSpacing;

    public float textSize;

    public ColorStateList textColor;

    public TextAppearance(Context context, int i) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(i, R.styleable.TextAppearance);
        this.textSize = obtainStyledAttributes.getDimension(R.styleable.TextAppearance_android_textSize, 0.0f);
        this.textColor = ColorStateListResolver.resolve(context, obtainStyledAttributes, R.styleable.TextAppearance_android_textColor);
        ColorStateListResolver.resolve(context, obtainStyledAttributes, R.styleable.TextAppearance_android_textColorHint);
        ColorStateListResolver.resolve(context, obtainStyledAttributes, R.styleable.TextAppearance_android_textColorLink);
        this.textStyle = obtainStyledAttributes.getInt(R.styleable.TextAppearance_android_textStyle, 0);
        // Defaults to 1, which resolveTypeface maps to SANS_SERIF.
        this.typefaceIndex = obtainStyledAttributes.getInt(R.styleable.TextAppearance_android_typeface, 1);
        int i2 = R.styleable.TextAppearance_fontFamily;
        int i3 = R.styleable.TextAppearance_android_fontFamily;
        // Prefers the app fontFamily attribute and uses android:fontFamily only when it is absent;
        // the resource id and the name both come from the chosen index.
        if (!obtainStyledAttributes.hasValue(i2)) {
            i2 = i3;
        }
        this.fontFamilyResId = obtainStyledAttributes.getResourceId(i2, 0);
        this.fontFamilyName = obtainStyledAttributes.getString(i2);
        obtainStyledAttributes.getBoolean(R.styleable.TextAppearance_textAllCaps, false);
        this.shadowColor = ColorStateListResolver.resolve(context, obtainStyledAttributes, R.styleable.TextAppearance_android_shadowColor);
        this.shadowDx = obtainStyledAttributes.getFloat(R.styleable.TextAppearance_android_shadowDx, 0.0f);
        this.shadowDy = obtainStyledAttributes.getFloat(R.styleable.TextAppearance_android_shadowDy, 0.0f);
        this.shadowRadius = obtainStyledAttributes.getFloat(R.styleable.TextAppearance_android_shadowRadius, 0.0f);
        obtainStyledAttributes.recycle();
        TypedArray obtainStyledAttributes2 = context.obtainStyledAttributes(i, R.styleable.MaterialTextAppearance);
        int i4 = R.styleable.MaterialTextAppearance_android_letterSpacing;
        // Recording presence lets applyToPaint leave the paint's own letter spacing alone when the
        // style sets none.
        this.hasLetterSpacing = obtainStyledAttributes2.hasValue(i4);
        this.letterSpacing = obtainStyledAttributes2.getFloat(i4, 0.0f);
        obtainStyledAttributes2.recycle();
    }

    public final void updateDrawState(Context context, TextPaint textPaint, CertificateCleaner certificateCleaner) {
        updateMeasureState(context, textPaint, certificateCleaner);
        ColorStateList colorStateList = this.textColor;
        // Picks the color for the paint's drawableState and uses the list's default color for
        // states it does not cover; with no list, a fixed color is used.
        textPaint.setColor(colorStateList != null ? colorStateList.getColorForState(textPaint.drawableState, colorStateList.getDefaultColor()) : -16777216);
        float f = this.shadowRadius;
        float f2 = this.shadowDx;
        float f3 = this.shadowDy;
        ColorStateList colorStateList2 = this.shadowColor;
        textPaint.setShadowLayer(f, f2, f3, colorStateList2 != null ? colorStateList2.getColorForState(textPaint.drawableState, colorStateList2.getDefaultColor()) : 0);
    }

    public final void updateMeasureState(Context context, TextPaint textPaint, CertificateCleaner certificateCleaner) {
        Typeface typeface;
        // isFontAvailable fetches once to probe, and loadTypeface may fetch again unless
        // typefaceLoaded already holds a result.
        if (isFontAvailable(context)) {
            typeface = loadTypeface(context);
        } else {
            resolveTypeface();
            applyToPaint(context, textPaint, this.typeface);
            requestTypeface(context, new FontApplyCallback(this, context, textPaint, certificateCleaner));
            return;
        }
        applyToPaint(context, textPaint, typeface);
    }

    public final void applyToPaint(Context context, TextPaint textPaint, Typeface typeface) {
        // A null result from resolveForConfiguration keeps the passed typeface.
        Typeface resolveForConfiguration = FontConfigHelper.resolveForConfiguration(context.getResources().getConfiguration(), typeface);
        if (resolveForConfiguration != null) {
            typeface = resolveForConfiguration;
        }
        textPaint.setTypeface(typeface);
        // Keeps only the style bits that the typeface cannot draw itself: textStyle 3 (bold and
        // italic) on a bold typeface (style 1) gives 2, so there is no fake bold, only a negative
        // skew for italic.
        int i = (~typeface.getStyle()) & this.textStyle;
        textPaint.setFakeBoldText((i & 1) != 0);
        textPaint.setTextSkewX((i & 2) != 0 ? -0.25f : 0.0f);
        textPaint.setTextSize(this.textSize);
        if (this.hasLetterSpacing) {
            textPaint.setLetterSpacing(this.letterSpacing);
        }
    }

    public final void requestTypeface(Context context, final CertificateCleaner certificateCleaner) {
        if (isFontAvailable(context)) {
            loadTypeface(context);
        } else {
            resolveTypeface();
        }
        int i = this.fontFamilyResId;
        // With no font resource there is nothing to fetch, so the cached or fallback typeface is
        // reported with true as the second argument.
        if (i == 0) {
            this.typefaceLoaded = true;
        }
        if (this.typefaceLoaded) {
            certificateCleaner.onFontRetrieved(this.typeface, true);
            return;
        }
        try {
            FontCallbacks.FontCallback fontCallback = new FontCallbacks.FontCallback() {
                @Override
                public final void onFontRetrieved(Typeface typeface) {
                    TextAppearance textAppearance = TextAppearance.this;
                    // The fetched font gets textStyle applied and is cached before the result is
                    // passed on with false.
                    textAppearance.typeface = Typeface.create(typeface, textAppearance.textStyle);
                    TextAppearance.this.typefaceLoaded = true;
                    Typeface typeface2 = TextAppearance.this.typeface;
                    certificateCleaner.onFontRetrieved(typeface2, false);
                }

                @Override
                public final void onFontRetrievalFailed(int i2) {
                    // A failure still marks loading as done, so later calls keep the fallback
                    // typeface rather than fetching again.
                    TextAppearance.this.typefaceLoaded = true;
                    certificateCleaner.onFontRetrievalFailed(i2);
                }
            };
            ThreadLocal<TypedValue> threadLocal = FontCallbacks.typedValueCache;
            // A restricted context skips the fetch and goes straight to the callback's failure
            // path with its fixed code.
            if (context.isRestricted()) {
                fontCallback.notifyRetrievalFailed(-4);
                return;
            } else {
                FontCallbacks.fetchFont(context, i, new TypedValue(), 0, fontCallback, false, false);
                return;
            }
        } catch (Resources.NotFoundException unused) {
            this.typefaceLoaded = true;
            certificateCleaner.onFontRetrievalFailed(1);
            return;
        } catch (Exception unused2) {
            this.typefaceLoaded = true;
            certificateCleaner.onFontRetrievalFailed(-3);
            return;
        }
    }

    public final boolean isFontAvailable(Context context) {
        Typeface typeface = null;
        int i = this.fontFamilyResId;
        if (i != 0) {
            ThreadLocal<TypedValue> threadLocal = FontCallbacks.typedValueCache;
            if (!context.isRestricted()) {
                typeface = FontCallbacks.fetchFont(context, i, new TypedValue(), 0, null, false, true);
            }
        }
        // True only when a fetch with a font resource on an unrestricted context returns a
        // typeface; this method keeps no result, so each call goes to fetchFont again.
        if (typeface != null) {
            return true;
        }
        return false;
    }

    public final Typeface loadTypeface(Context context) {
        if (this.typefaceLoaded) {
            return this.typeface;
        }
        if (!context.isRestricted()) {
            try {
                int i = this.fontFamilyResId;
                ThreadLocal<TypedValue> threadLocal = FontCallbacks.typedValueCache;
                Typeface fetchFont = context.isRestricted() ? null : FontCallbacks.fetchFont(context, i, new TypedValue(), 0, null, false, false);
                this.typeface = fetchFont;
                if (fetchFont != null) {
                    this.typeface = Typeface.create(fetchFont, this.textStyle);
                }
            } catch (Exception unused) {
            }
        }
        // Any exception from the fetch is dropped; resolveTypeface then fills in a fallback if
        // typeface is still null, and loading is marked done.
        resolveTypeface();
        this.typefaceLoaded = true;
        return this.typeface;
    }

    public final void resolveTypeface() {
        if (this.typeface == null) {
            String str = this.fontFamilyName;
            if (str != null) {
                this.typeface = Typeface.create(str, this.textStyle);
            }
        }
        if (this.typeface == null) {
            int i = this.typefaceIndex;
            // 1 gives SANS_SERIF, 2 SERIF, 3 MONOSPACE and any other value DEFAULT; with no family
            // name, index 2 and textStyle 1, the result is a bold serif.
            Typeface typeface = i != 1 ? i != 2 ? i != 3 ? Typeface.DEFAULT : Typeface.MONOSPACE : Typeface.SERIF : Typeface.SANS_SERIF;
            this.typeface = typeface;
            this.typeface = Typeface.create(typeface, this.textStyle);
        }
    }
}
