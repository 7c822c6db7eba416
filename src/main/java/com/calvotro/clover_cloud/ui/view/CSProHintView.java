/*
 * Shows a Pro banner whose layout follows the user level read from CloudUserStore. buildViews
 * inflates one of three layouts, attaches a debounced click listener, starts an icon animation and
 * staggered star animations, and sets a rounded BannerDrawable as the background when a
 * UIController is set. clearViews undoes this by removing the children and cancelling the stored
 * animators. setUIController and refreshOnStateChange both run clearViews before buildViews, and
 * refreshOnStateChange rebuilds only when the level has changed. BannerDrawable clips its source
 * drawable to 8 dp corners by compositing through an offscreen layer.
 */
package com.calvotro.clover_cloud.ui.view;

import android.graphics.PixelFormat;
import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.calvotro.clover_cloud.R;
import com.calvotro.daysmatter.cosmi.ProHintUpgradeOrAlarmClickListener;
import com.calvotro.daysmatter.cosmi.ClickHelper;
import com.calvotro.daysmatter.cosmi.CloudUserStore;
import com.calvotro.daysmatter.cosmi.HintViewClickListener;
import com.calvotro.daysmatter.cosmi.MessageHelper;
import com.calvotro.daysmatter.cosmi.ViewClickListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import java.util.Random;

public class CSProHintView extends LinearLayout {
    /**
     * User levels as returned by CloudUserStore.getUserLevel; they pick the layout in buildViews
     * and the background in BannerDrawable.
     */
    private static final int READY_TO_UPGRADE = 0;
    private static final int UNDER_UPGRADE = 1;
    private static final int UPGRADE_DONE = 2;
    public static final int INITIAL_STATE = READY_TO_UPGRADE;
    /**
     * The star and icon animators are kept so that clearViews can cancel them before a rebuild
     * replaces the views they run on.
     */
    public ArrayList starAnimators;
    public ImageView backgroundView;
    public View contentView;
    public Animator iconAnimator;
    public int state = INITIAL_STATE;
    /**
     * When set, buildViews swaps in the mine-page title, icon and hint and installs a
     * BannerDrawable background; when null, the inflated layout's own images stay.
     */
    public UIController uiController;

    public interface UIController {}

    public CSProHintView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * The state is the user's level: a free user gets the upgrade banner, Pro that no account holds
     * the sign-in one. Values other than 0 to 2 fall to the default branches.
     */
    private int getCurrentSate() {
        return CloudUserStore.getUserLevel(getContext());
    }

    /**
     * Cancels the star and icon animators and drops the bitmap held by the old background view so
     * that it can be released; contentView is left for buildViews to replace.
     */
    public final void clearViews() {
        removeAllViews();
        ArrayList arrayList = this.starAnimators;
        if (arrayList != null) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                ((Animator) it.next()).cancel();
            }
        }
        if (this.iconAnimator != null) {
            this.iconAnimator.cancel();
        }
        if (this.backgroundView != null) {
            this.backgroundView.setImageBitmap(null);
            this.backgroundView = null;
        }
    }

    public final void buildViews() {
        // Ends up as the content view's height: 130 dp for the upgrade banner and -2 (wrap
        // content) for the other levels.
        int id;
        this.state = getCurrentSate();
        switch (this.state) {
            case READY_TO_UPGRADE /*0*/:
                this.contentView = LayoutInflater.from(getContext()).inflate(R.layout.cs_include_upgrade_before, null);
                id = ClickHelper.dpFloatToPx(130.0f);
                View view = this.contentView;
                TextView shareButton = (TextView) view.findViewById(R.id.button_share);
                ImageView iconView = (ImageView) view.findViewById(R.id.image_icon);
                ImageView titleView = (ImageView) view.findViewById(R.id.image_title);
                TextView hintView = (TextView) view.findViewById(R.id.text_hint);
                if (this.uiController != null) {
                    titleView.setImageDrawable(getContext().getDrawable(R.drawable.cs_ic_pro_banner_mine));
                    iconView.setImageDrawable(getContext().getDrawable(R.drawable.shape_check_guide_icon));
                    hintView.setText(getContext().getString(R.string.cs_pro_guide_hint_1));
                }
                this.iconAnimator = AnimatorInflater.loadAnimator(getContext(), R.animator.cs_anim_upgrade_icon);
                this.iconAnimator.setTarget(iconView);
                this.iconAnimator.start();
                // The whole content view is the click target, and ClickHelper debounces repeated
                // taps on it.
                ClickHelper.setDebouncedClickListener(view, new ProHintUpgradeOrAlarmClickListener(READY_TO_UPGRADE, this));
                break;
            case UNDER_UPGRADE /*1*/:
                this.contentView = LayoutInflater.from(getContext()).inflate(R.layout.cs_include_upgrade_done_unbind, null);
                ((TextView) this.contentView.findViewById(R.id.text_hint)).setText(getContext().getString(R.string.cs_pro_local_hint));
                ClickHelper.setDebouncedClickListener(this.contentView, new HintViewClickListener(this));
                // Level 1 overrides the layout's hint text with the local-Pro string.
                id = -2;
                break;
            case UPGRADE_DONE /*2*/:
                this.contentView = LayoutInflater.from(getContext()).inflate(R.layout.cs_include_upgrade_done_bound, null);
                ClickHelper.setDebouncedClickListener(this.contentView, new ViewClickListener(1, this));
                id = -2;
                break;
            default:
                id = -2;
                break;
        }
        // Each layout inflated above has to contain an ImageView with the id background, or the
        // lines that follow fail.
        this.backgroundView = (ImageView) this.contentView.findViewById(R.id.background);
        if (this.uiController != null) {
            Drawable backgroundDrawable = getContext().getDrawable(R.drawable.ic_pro_banner_user);
            this.backgroundView.setBackground(new BannerDrawable(getContext(), this.state, backgroundDrawable));
        }
        // A fresh list replaces the old one, so the animators from an earlier build must already
        // have been cancelled by clearViews.
        this.starAnimators = new ArrayList();
        Random random = new Random();
        int i = UNDER_UPGRADE;
        // Looks up the star views named by MessageHelper.appendInt for i = 1, 2 and 3; a layout
        // that lacks one of them skips it.
        while (i <= 3) {
            ImageView starView = (ImageView) this.contentView.findViewById(getResources().getIdentifier(MessageHelper.appendInt(i, "star"), "id", getContext().getPackageName()));
            if (starView != null) {
                AnimatorSet animatorSet = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.cs_animator_star);
                animatorSet.setTarget(starView);
                // A random delay of 0 to 999 ms keeps the stars from animating in step.
                animatorSet.setStartDelay((long) random.nextInt(1000));
                animatorSet.start();
                this.starAnimators.add(animatorSet);
            }
            i += UNDER_UPGRADE;
        }
        // Clears the children again, so a direct call without clearViews still ends with only the
        // new content attached.
        removeAllViews();
        // A width of -1 means match parent; the height is the per-level value set in the switch.
        addView(this.contentView, new LinearLayoutCompat.LayoutParams(-1, id));
    }

    public final void refreshOnStateChange() {
        int newState = getCurrentSate();
        // Rebuilding only on a real change keeps the animations from restarting on every refresh;
        // buildViews has already stored the new level.
        if (this.state != newState) {
            clearViews();
            buildViews();
            this.state = newState;
        }
    }

    public UIController getUIController() {
        return this.uiController;
    }

    public void setOnUpgradeClickListener(OnUpgradeClickListener listener) {}

    /**
     * Returns this for chaining; the rebuild picks up the controller-specific title, icon, hint
     * and background.
     */
    public CSProHintView setUIController(UIController uIController) {
        this.uiController = uIController;
        clearViews();
        buildViews();
        return this;
    }

    public interface OnUpgradeClickListener {
    }

    /** Draws the banner background clipped to a rounded rectangle. */
    public static final class BannerDrawable extends Drawable {
        public final PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        public final RectF rectF = new RectF();
        /**
         * Corner radius of the clip, 8 dp in pixels.
         */
        public final float radius = ClickHelper.dpFloatToPx(8.0f);
        public final Paint paint = new Paint();
        public final Drawable drawable;
        public Rect bounds;
        public Bitmap bitmap;

        public BannerDrawable(Context context, int state, Drawable drawable) {
            // An opaque mask colour; once SRC_IN composites the bitmap over it, only the mask's
            // alpha matters.
            this.paint.setColor(-1);
            this.paint.setAntiAlias(true);
            // Levels 1 and 2 load their own backgrounds, while level 0 and any other value use the
            // drawable passed in.
            switch (state) {
                case READY_TO_UPGRADE /*0*/:
                    this.drawable = drawable;
                    return;
                case UNDER_UPGRADE /*1*/:
                    this.drawable = context.getResources().getDrawable(R.drawable.cs_bg_pro_banner_unbind);
                    return;
                case UPGRADE_DONE /*2*/:
                    this.drawable = context.getResources().getDrawable(R.drawable.shape_after_bound_pro_banner_bg);
                    return;
                default:
                    this.drawable = drawable;
                    return;
            }
        }

        @Override
        public final void draw(Canvas canvas) {
            // Draws into an offscreen layer the size of the bounds, so SRC_IN composites only
            // against the rounded rect and not against what is already on the canvas; this needs
            // onBoundsChange to have run first, because it sets bounds and bitmap.
            int saveLayer = canvas.saveLayer(0.0f, 0.0f, (float) this.bounds.width(), (float) this.bounds.height(), this.paint, 31);
            canvas.drawRoundRect(this.rectF, this.radius, this.radius, this.paint);
            // SRC_IN keeps the bitmap's pixels only where the rect was painted, which leaves the
            // corners transparent.
            this.paint.setXfermode(this.xfermode);
            canvas.drawBitmap(this.bitmap, 0.0f, 0.0f, this.paint);
            // Resets the mode so that the next draw paints its mask rect normally.
            this.paint.setXfermode(null);
            canvas.restoreToCount(saveLayer);
        }

        @Override
        public final int getOpacity() {
            // Translucent, because the corners are transparent.
            return PixelFormat.TRANSLUCENT;
        }

        @Override
        public final void onBoundsChange(Rect rect) {
            super.onBoundsChange(rect);
            Objects.toString(rect);
            this.rectF.set(0.0f, 0.0f, (float) rect.width(), (float) rect.height());
            this.drawable.setBounds(rect);
            this.bounds = rect;
            this.bitmap = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888);
            this.drawable.draw(new Canvas(this.bitmap));
        }

        @Override
        public final void setAlpha(int alpha) {
            // Alpha and the colour filter go through the shared paint, so they reach the layer
            // that saveLayer opens as well as the mask and bitmap draws.
            this.paint.setAlpha(alpha);
        }

        @Override
        public final void setColorFilter(ColorFilter colorFilter) {
            this.paint.setColorFilter(colorFilter);
        }
    }
}
