/*
 * Wraps a TypedArray obtained from a context so that colors, drawables and fonts are read through
 * the app's own resource loaders. Where an attribute holds no resource reference, it falls back to
 * the TypedArray. Create it with obtain, read the attributes, then call recycle once; the array
 * must not be read after that.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

public final class StyledAttributes {
    /**
     * Created on the first getFont call that finds a font reference, then reused as scratch for
     * later loads.
     */
    public TypedValue cachedValue;
    public final Context context;
    public final TypedArray array;

    public StyledAttributes(Context paramContext, TypedArray paramTypedArray) {
        this.context = paramContext;
        this.array = paramTypedArray;
    }

    public static StyledAttributes obtain(Context paramContext, AttributeSet paramAttributeSet, int[] paramArrayOfInt, int paramInt1, int paramInt2) {
        return new StyledAttributes(paramContext, paramContext.obtainStyledAttributes(paramAttributeSet, paramArrayOfInt, paramInt1, paramInt2));
    }

    /**
     * A resource reference is resolved through ResourceColorResolver first. If the attribute is
     * absent, is not a reference, or the resolver returns null, TypedArray's own getColorStateList
     * answers instead.
     */
    public final ColorStateList getColorStateList(int paramInt) {
        TypedArray typedArray = this.array;
        if (typedArray.hasValue(paramInt)) {
            int resourceId = typedArray.getResourceId(paramInt, 0);
            if (resourceId != 0) {
                ColorStateList colorStateList = ResourceColorResolver.resolve(this.context, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return typedArray.getColorStateList(paramInt);
    }

    /**
     * A nonzero resource id always goes through CollectionUtils.load, and that result is returned
     * as is. Only attributes that are absent or not references fall back to
     * TypedArray.getDrawable.
     */
    public final Drawable getDrawable(int paramInt) {
        TypedArray typedArray = this.array;
        if (typedArray.hasValue(paramInt)) {
            int resourceId = typedArray.getResourceId(paramInt, 0);
            if (resourceId != 0) {
                return CollectionUtils.load(this.context, resourceId);
            }
        }
        return typedArray.getDrawable(paramInt);
    }

    /**
     * Returns null rather than a fallback when the attribute is absent or not a resource
     * reference. The shared cache holder is locked for the whole load.
     */
    public final Drawable getCachedDrawable(int paramInt) {
        TypedArray typedArray = this.array;
        if (typedArray.hasValue(paramInt)) {
            paramInt = typedArray.getResourceId(paramInt, 0);
            if (paramInt != 0) {
                DrawableCacheHolder drawableCacheHolder = DrawableCacheHolder.getInstance();
                Context context = this.context;
                synchronized(drawableCacheHolder) {
                    return drawableCacheHolder.cache.loadDrawable(paramInt, context, true);
                }
            }
        }
        return null;
    }

    /**
     * paramInt1 arrives as the attribute index and is overwritten with the font resource id. An id
     * of 0 means no font reference and gives null, and a restricted context also gives null.
     */
    public final Typeface getFont(int paramInt1, int paramInt2, FontCallback paramFontCallback) {
        paramInt1 = this.array.getResourceId(paramInt1, 0);
        Typeface typeface = null;
        if (paramInt1 == 0) {
            return null;
        }
        if (this.cachedValue == null)
            this.cachedValue = new TypedValue();
        TypedValue typedValue = this.cachedValue;
        ThreadLocal<TypedValue> threadLocal = FontCallbacks.threadLocalValue;
        Context context = this.context;
        if (!context.isRestricted())
            typeface = FontCallbacks.load(context, paramInt1, typedValue, paramInt2, paramFontCallback, true, false);
        return typeface;
    }

    public final void recycle() {
        this.array.recycle();
    }
}
