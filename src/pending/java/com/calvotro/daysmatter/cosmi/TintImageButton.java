/*
 * An ImageButton that keeps background and image tint in step with its content through two
 * helpers, one for the background and one for the image. Each setter that replaces the background
 * or image notifies the matching helper afterwards, and drawableStateChanged lets both re-apply
 * tint when the view's state changes. The support tint accessors read and write values stored in
 * the helpers. On the image side, a drawable keeps its own level unless setImageLevel has been
 * called.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.ImageView;

public class TintImageButton extends ImageButton {
    public final o00OO000 backgroundTintHelper;
    public final o00Oo000 imageTintHelper;
    /**
     * Becomes true on the first setImageLevel call and is never reset; after that, the view's own
     * image level is kept instead of each drawable's.
     */
    public boolean levelOverridden = false;

    public TintImageButton(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.imageButtonStyle);
    }

    public TintImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(checkContext(context), attrs, defStyleAttr);

        Fd.OooO00o(getContext(), this);

        // The helpers are assigned only after super returns, so setters that the ImageButton
        // constructor calls still see them as null; this is why each override checks for null.
        backgroundTintHelper = new o00OO000(this);
        backgroundTintHelper.OooO0Oo(attrs, defStyleAttr);

        imageTintHelper = new o00Oo000(this);
        imageTintHelper.OooO0O0(attrs, defStyleAttr);
    }

    // Runs the context check before the view itself is constructed.
    private static Context checkContext(Context context) {
        Ud.OooO00o(context);
        return context;
    }

    @Override
    public final void drawableStateChanged() {
        super.drawableStateChanged();

        if (this.backgroundTintHelper != null) {
            this.backgroundTintHelper.OooO00o();
        }

        if (this.imageTintHelper != null) {
            this.imageTintHelper.OooO00o();
        }
    }

    public ColorStateList getSupportBackgroundTintList() {
        // These getters return null rather than throwing when the helper is absent.
        return this.backgroundTintHelper != null ? this.backgroundTintHelper.OooO0O0() : null;
    }

    public void setSupportBackgroundTintList(ColorStateList tintList) {
        if (this.backgroundTintHelper != null) {
            this.backgroundTintHelper.OooO0oo(tintList);
        }
    }

    public PorterDuff.Mode getSupportBackgroundTintMode() {
        return this.backgroundTintHelper != null ? this.backgroundTintHelper.OooO0OO() : null;
    }

    public void setSupportBackgroundTintMode(PorterDuff.Mode tintMode) {
        if (this.backgroundTintHelper != null) {
            this.backgroundTintHelper.OooO(tintMode);
        }
    }

    public ColorStateList getSupportImageTintList() {
        // Null until a tint list or mode has been set, because the holder in OooO0O0 is created
        // only by the setters below.
        return this.imageTintHelper != null && this.imageTintHelper.OooO0O0 != null ? this.imageTintHelper.OooO0O0.OooO00o : null;
    }

    public void setSupportImageTintList(ColorStateList tintList) {
        if (this.imageTintHelper != null) {
            if (this.imageTintHelper.OooO0O0 == null) {
                // The holder is created on first use; the list and a true OooO0Oo flag are stored
                // before OooO00o re-applies tint.
                this.imageTintHelper.OooO0O0 = new Vd();
            }
            this.imageTintHelper.OooO0O0.OooO00o = tintList;
            this.imageTintHelper.OooO0O0.OooO0Oo = true;
            this.imageTintHelper.OooO00o();
        }
    }

    public PorterDuff.Mode getSupportImageTintMode() {
        return this.imageTintHelper != null && this.imageTintHelper.OooO0O0 != null ? this.imageTintHelper.OooO0O0.OooO0O0 : null;
    }

    public void setSupportImageTintMode(PorterDuff.Mode tintMode) {
        if (this.imageTintHelper != null) {
            if (this.imageTintHelper.OooO0O0 == null) {
                this.imageTintHelper.OooO0O0 = new Vd();
            }
            this.imageTintHelper.OooO0O0.OooO0O0 = tintMode;
            this.imageTintHelper.OooO0O0.OooO0OO = true;
            this.imageTintHelper.OooO00o();
        }
    }

    @Override
    public final boolean hasOverlappingRendering() {
        // Reads imageTintHelper without a null check, so it relies on construction having
        // finished; a ripple background turns overlapping rendering off.
        return !(this.imageTintHelper.OooO00o.getBackground() instanceof RippleDrawable) && super.hasOverlappingRendering();
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        if (this.backgroundTintHelper != null) {
            // The helper receives the resource id here, whereas setBackgroundDrawable notifies it
            // through OooO0o0 with no id.
            this.backgroundTintHelper.OooO0o(resId);
        }
    }

    @Override
    public void setImageResource(int resId) {
        ImageView view = this.imageTintHelper.OooO00o;
        // An id of 0 clears the image; otherwise a null drawable from the loader is still set,
        // which also clears it.
        if (resId != 0) {
            Drawable drawable = o00Oo0o.OooO0O0(view.getContext(), resId);
            if (drawable != null) {
                oOoO0ooo.OooO00o(drawable);
            }
            view.setImageDrawable(drawable);
        } else {
            view.setImageDrawable(null);
        }
        this.imageTintHelper.OooO00o();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        if (this.imageTintHelper != null && drawable != null && !this.levelOverridden) {
            // The incoming drawable's level is captured before super because ImageView applies the
            // view's own level to a new drawable. For example, a drawable at level 5 on a view at
            // level 0 drops to 0 and is set back to 5 below.
            this.imageTintHelper.OooO0Oo = drawable.getLevel();
        }

        super.setImageDrawable(drawable);

        if (this.imageTintHelper != null) {
            this.imageTintHelper.OooO00o();
            if (!this.levelOverridden) {
                // Restore the level the previous drawable had.
                ImageView view = this.imageTintHelper.OooO00o;
                if (view.getDrawable() != null) {
                    view.getDrawable().setLevel(this.imageTintHelper.OooO0Oo);
                }
            }
        }
    }

    @Override
    public void setImageLevel(int level) {
        super.setImageLevel(level);
        this.levelOverridden = true;
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        if (this.imageTintHelper != null) {
            this.imageTintHelper.OooO00o();
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        if (this.imageTintHelper != null) {
            this.imageTintHelper.OooO00o();
        }
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        super.setBackgroundDrawable(background);
        if (this.backgroundTintHelper != null) {
            this.backgroundTintHelper.OooO0o0();
        }
    }
}
