/*
 * Static helpers for a TextInputLayout's end icon button: two of them tint its drawable, and one
 * sets focus, click and accessibility flags from its listeners. A stateful colour list is resolved
 * against the layout's and the button's drawable states together and applied as a single colour.
 * The tint is therefore fixed for those states and must be applied again after they change.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Arrays;
import java.util.WeakHashMap;

public final class EndIconHelper {
    public static void applyEndIconTint(TextInputLayout textInputLayout, CheckableImageButton checkableImageButton, ColorStateList colorStateList, PorterDuff.Mode mode) {
        Drawable drawable = checkableImageButton.getDrawable();
        if (drawable != null) {
            // Tinting a wrapped, mutated drawable keeps the tint off drawables that share its
            // state. A null or stateless list is set as is.
            Drawable mutate = DrawableCompat.wrapForTinting(drawable).mutate();
            if (colorStateList == null || !colorStateList.isStateful()) {
                DrawableCompat.tintApi.setTintList(mutate, colorStateList);
            } else {
                int[] drawableState = textInputLayout.getDrawableState();
                int[] drawableState2 = checkableImageButton.getDrawableState();
                // Layout states come first and button states after. With 3 and 2 entries the
                // merged array has 5, with the button states at indexes 3 and 4, so a state held
                // by either view picks the colour.
                int[] copyOf = Arrays.copyOf(drawableState, drawableState.length + drawableState2.length);
                System.arraycopy(drawableState2, 0, copyOf, drawableState.length, drawableState2.length);
                DrawableCompat.tintApi.setTintList(mutate, ColorStateList.valueOf(colorStateList.getColorForState(copyOf, colorStateList.getDefaultColor())));
            }
            if (mode != null) {
                DrawableCompat.tintApi.setTintMode(mutate, mode);
            }
            drawable = mutate;
        }
        // The image is replaced only when wrapping produced a new object. With no drawable both
        // sides are null, and nothing changes.
        if (checkableImageButton.getDrawable() != drawable) {
            checkableImageButton.setImageDrawable(drawable);
        }
    }

    public static void applyEndIconStateTint(TextInputLayout textInputLayout, CheckableImageButton checkableImageButton, ColorStateList colorStateList) {
        Drawable drawable = checkableImageButton.getDrawable();
        // Unlike applyEndIconTint, this does nothing for a missing drawable or a stateless list,
        // sets no tint mode, and always sets the image.
        if (checkableImageButton.getDrawable() != null && colorStateList != null && colorStateList.isStateful()) {
            int[] drawableState = textInputLayout.getDrawableState();
            int[] drawableState2 = checkableImageButton.getDrawableState();
            int[] copyOf = Arrays.copyOf(drawableState, drawableState.length + drawableState2.length);
            System.arraycopy(drawableState2, 0, copyOf, drawableState.length, drawableState2.length);
            int colorForState = colorStateList.getColorForState(copyOf, colorStateList.getDefaultColor());
            Drawable mutate = DrawableCompat.wrapForTinting(drawable).mutate();
            DrawableCompat.tintApi.setTintList(mutate, ColorStateList.valueOf(colorForState));
            checkableImageButton.setImageDrawable(mutate);
        }
    }

    public static void updateClickableState(CheckableImageButton checkableImageButton, View.OnLongClickListener onLongClickListener) {
        WeakHashMap<View, ViewPropertyAnimatorCompat> map = ViewCompat.viewPropertyAnimatorMap;
        boolean hasOnClickListeners = checkableImageButton.hasOnClickListeners();
        boolean z = onLongClickListener != null;
        // Focus and accessibility importance (1 yes, 2 no) follow either listener. Clickable and
        // pressable follow only the click listener, and long-clickable only the long-click one.
        boolean z2 = hasOnClickListeners || z;
        checkableImageButton.setFocusable(z2);
        checkableImageButton.setClickable(hasOnClickListeners);
        checkableImageButton.setPressable(hasOnClickListeners);
        checkableImageButton.setLongClickable(z);
        checkableImageButton.setImportantForAccessibility(!z2 ? 2 : 1);
    }
}
