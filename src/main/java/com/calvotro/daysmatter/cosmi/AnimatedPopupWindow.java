/*
 * Extends PopupWindow with a dimmed backdrop that fades in when the popup is shown and fades out
 * when it is dismissed. Each show method calls createDimAnimator; the drop-down variants first
 * free the content view from its old parent. createDimAnimator adds a full-window dimView to the
 * activity's decor view on first use and animates its alpha from 0 to dimAlpha over 300 ms.
 * dismiss runs the reverse animation through DimUpdateListener and lets DismissAnimatorListener
 * remove the overlay at the end. applyWindowAlpha is the shared step that writes each alpha value
 * to dimView, or to the activity window when there is no overlay.
 */
package com.calvotro.daysmatter.cosmi;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class AnimatedPopupWindow extends PopupWindow {
    /**
     * Background remembered across setOutsideTouchable calls; the superclass only receives it
     * while outside touches are enabled.
     */
    public Drawable backgroundDrawable;
    /**
     * Overlay created on first show and added to the activity's decor view; while it is null,
     * applyWindowAlpha changes the window alpha instead.
     */
    public View dimView;
    /**
     * Expected to be an Activity or, on API 24 and later, a DecorContext wrapping one;
     * createDimAnimator and DismissAnimatorListener cast it straight to Activity.
     */
    public final Context context;
    /**
     * Target opacity of the dim overlay: with this default the fade-in runs from 0 to 0.6 and the
     * fade-out from 0.6 back to 0.
     */
    public float dimAlpha = 0.6F;
    /**
     * Copy of the listener that setOnDismissListener also registers with the superclass.
     */
    public PopupWindow.OnDismissListener dismissListener;

    public AnimatedPopupWindow(Context context) {
        this.context = context;
        setAnimationStyle(android.R.style.Animation_Dialog);
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both height and width, so the popup takes
        // its content's measured size.
        setHeight(-2);
        setWidth(-2);
        // Going through the override, this also clears the superclass background from the start.
        setOutsideTouchable(false);
        setFocusable(false);
    }

    /**
     * Static so the animator listeners can call it with the popup; alpha is the current 0..1 value
     * from the running animator.
     */
    public static void applyWindowAlpha(AnimatedPopupWindow widget, float alpha) {
        Activity activityForContext;

        View view = widget.dimView;
        Context context;
        // Without an overlay, the alpha goes onto the window attributes of the hosting activity
        // instead.
        if (view == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                String className = "com.android.internal.policy.DecorContext";
                context = widget.context;
                // On API 24 and later the context may be a framework DecorContext rather than the
                // activity itself; its class name decides how the activity is found.
                if (!context.getClass().getName().contains(className)) {
                    activityForContext = (Activity) context;
                } else {
                    // a DecorContext wraps the phone window, whose context is the activity
                    try {
                        Class activityWeakReferenceClass = context.getClass();
                        String fieldName = "mPhoneWindow";
                        // Reads the private mPhoneWindow field by reflection; any reflective
                        // failure prints the stack trace and leaves activityForContext null.
                        Field phoneWindowField = activityWeakReferenceClass.getDeclaredField(fieldName);
                        phoneWindowField.setAccessible(true);
                        Object phoneWindow = phoneWindowField.get(context);
                        Class phoneWindowClass = phoneWindow.getClass();
                        String activtyForContextMethodName = "getContext";
                        Method methodThatReturnsActivityForPhoneWindow = phoneWindowClass.getMethod(activtyForContextMethodName);
                        activityForContext = (Activity) methodThatReturnsActivityForPhoneWindow.invoke(phoneWindow);
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                        activityForContext = null;
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                        activityForContext = null;
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                        activityForContext = null;
                    } catch (NoSuchFieldException e) {
                        e.printStackTrace();
                        activityForContext = null;
                    }
                }
            } else {
                activityForContext = (Activity) widget.context;
            }
            // The attributes are read, changed and passed back because edits to the returned
            // object take effect only through setAttributes.
            Window window = activityForContext.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.alpha = alpha;
            window.setAttributes(attributes);
        }
        // With an overlay, only the overlay's alpha changes and the window itself keeps its
        // opacity.
        if (view != null) {
            view.setAlpha(alpha);
        }
    }

    /**
     * A view can have only one parent, so before the superclass reattaches the content, its
     * previous container is emptied of all its children, not just the content view.
     */
    public final void detachContent() {
        if (getContentView() != null && getContentView().getParent() != null) {
            ViewGroup viewGroup = (ViewGroup) getContentView().getParent();
            viewGroup.removeAllViews();
        }
    }

    public final ValueAnimator createDimAnimator() {
        Context context = this.context;

        Window window = ((Activity) context).getWindow();
        // The overlay is created and attached once; later shows reuse it while dimView is set.
        if (this.dimView == null) {
            this.dimView = new ImageView(context);

            this.dimView.setBackgroundColor(context.getResources().getColor(com.calvotro.clover_app.R.color.black_dark));
            // Starts fully transparent; the animator then raises it to dimAlpha.
            this.dimView.setAlpha(0.0F);

            ((ViewGroup) window.getDecorView()).addView(this.dimView);
        }
        // Returned unstarted; each show method starts it right after the superclass has shown the
        // popup.
        ValueAnimator fadeInAnimator = ValueAnimator.ofFloat(0.0F, this.dimAlpha);
        fadeInAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override // android.animation.ValueAnimator.AnimatorUpdateListener
            public final void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                applyWindowAlpha(AnimatedPopupWindow.this, value);
            }
        });
        fadeInAnimator.setDuration(300L);
        return fadeInAnimator;
    }

    @Override // android.widget.PopupWindow
    public final void dismiss() {
        // The popup itself closes at once; only the dim overlay fades out afterwards, and
        // DismissAnimatorListener removes it when the fade ends.
        super.dismiss();
        ValueAnimator fadeOutAnimator = ValueAnimator.ofFloat(dimAlpha, 0.0F);
        fadeOutAnimator.addUpdateListener(new DimUpdateListener(this));
        fadeOutAnimator.addListener(new DismissAnimatorListener(this));
        fadeOutAnimator.setDuration(300L);
        fadeOutAnimator.start();
    }

    @Override // android.widget.PopupWindow
    public final void setBackgroundDrawable(Drawable background) {
        // Only stored here; re-applying the current outside-touchable flag passes the new drawable
        // to the superclass only if outside touches are on.
        this.backgroundDrawable = background;
        setOutsideTouchable(isOutsideTouchable());
    }

    @Override // android.widget.PopupWindow
    public final void setContentView(View view) {
        // A null view is ignored, so any earlier content stays in place.
        if (view != null) {
            // measure(0, 0) passes MeasureSpec.UNSPECIFIED for both sides, giving the view its
            // natural size before the popup uses it.
            view.measure(0, 0);
            super.setContentView(view);

            // Focus in touch mode lets the content receive key events, which BackKeyListener
            // relies on to dismiss on back.
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);

            view.setOnKeyListener(new BackKeyListener(this));
        }
    }

    @Override // android.widget.PopupWindow
    public final void setOnDismissListener(PopupWindow.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
        super.setOnDismissListener(dismissListener);
    }

    @Override // android.widget.PopupWindow
    public final void setOutsideTouchable(boolean touchable) {
        super.setOutsideTouchable(touchable);
        // When enabled, the stored background is used, or else a transparent ColorDrawable that is
        // stored for later calls. When disabled, the superclass background is cleared while
        // backgroundDrawable is kept.
        if (touchable) {
            Drawable background = this.backgroundDrawable;
            if (background == null) {
                background = new ColorDrawable(Color.TRANSPARENT);
                this.backgroundDrawable = background;
            }
            super.setBackgroundDrawable(background);
        } else {
            super.setBackgroundDrawable(null);
        }
    }

    @Override // android.widget.PopupWindow
    public final void showAsDropDown(View anchor) {
        // Each drop-down variant follows the same order: detach the content, show the popup, then
        // start the fade-in.
        detachContent();
        super.showAsDropDown(anchor);
        ValueAnimator action = createDimAnimator();
        action.start();
    }

    @Override // android.widget.PopupWindow
    public final void showAtLocation(View parent, int gravity, int x, int y) {
        try {
            Context context = this.context;
            // Shows only for an Activity context that is not finishing; otherwise nothing is
            // shown, and any exception thrown while showing is swallowed.
            if (context instanceof Activity) {
                if (!((Activity) context).isFinishing()) {
                    super.showAtLocation(parent, gravity, x, y);
                    ValueAnimator action = createDimAnimator();
                    action.start();
                }
            }
        } catch (Exception e) {
        }
    }

    @Override // android.widget.PopupWindow
    public final void showAsDropDown(View anchor, int xoff, int yoff) {
        detachContent();
        super.showAsDropDown(anchor, xoff, yoff);
        ValueAnimator action = createDimAnimator();
        action.start();
    }

    @Override // android.widget.PopupWindow
    public final void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        detachContent();
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        ValueAnimator action = createDimAnimator();
        action.start();
    }
}
