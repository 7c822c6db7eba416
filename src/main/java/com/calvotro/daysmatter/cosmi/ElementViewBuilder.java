/*
 * Turns a share-card template into Android views: addElement checks one element's dependency ids
 * against the item data, builds a text view, bitmap image view, font-image view or linear/frame
 * container for it, and recurses through sub elements as children and background elements as
 * layers. Background layers are stacked onto the parent's LayerDrawable background by
 * applyBackground instead of being added as views. Template lengths become pixels by multiplying
 * by 3 almost everywhere, while img_text sizes go through dp2px. A container passes its pixel size
 * to its background elements through the tag_width and tag_height view tags, which scale mode 2
 * images read when cropping. ImageUtils and RoundedBitmapDrawable supply corner rounding, blurred
 * shadows and hex color parsing.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.Gravity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.calvotro.clover_app.models.CLTemplateModel;
import com.calvotro.clover_common.ViewHelper;
import com.google.gson.Gson;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class ElementViewBuilder<E extends ElementViewBuilder.ElementState, T> {
    public static Gson gson;

    public interface ElementHook {
    }

    public interface ElementTag {
    }

    /** Called once a template's views are built and laid out. */
    public interface LayoutCallback {
    }

    /** The values a template's elements show; the share card fills them in before rendering. */
    public static abstract class ElementState {
        public boolean precise;
        public com.calvotro.daysmatter.cosmi.models.PreciseTime preciseTime;
        public String defaultBackgroundImageUrl;
        public boolean orangeTitle;
        public boolean defaultFilter;
        public Bitmap backgroundBitmap;
        public String location;
    }

    /**
     * Pushes drawable onto the view's background as a new top layer. First it may wrap it in
     * FittedDrawable, then round its corners, then swap a bitmap for its blurred-shadow version,
     * then wrap it in an InsetDrawable, in that order, so the insets pad the already shadowed
     * image. A null element, as for plain color layers, skips rounding, shadow and insets.
     */
    public static void applyBackground(View view, Drawable drawable, CLTemplateModel.ElementEntity element, boolean isNineClip) {
        if (isNineClip) {
            drawable = new FittedDrawable(drawable);
        }
        if (element != null) {
            int corner_radius = element.getCorner_radius();
            if (corner_radius != 0) {
                drawable = ImageUtils.applyCornerRadius(drawable, corner_radius);
            }
            // Only a plain BitmapDrawable gets a shadow, so a bitmap already turned into a
            // RoundedBitmapDrawable above is skipped. The result is a new plain BitmapDrawable,
            // which does not carry over the incoming drawable's gravity, tile mode or zero minimum
            // size.
            if (element.getShadow_offset() != null && (drawable instanceof BitmapDrawable)) {
                Bitmap bitmapBlurShadow = ImageUtils.blurShadow(((BitmapDrawable) drawable).getBitmap(), (int) (element.getShadow_offset().getWidth() * 3.0f), (int) (element.getShadow_offset().getHeight() * 3.0f), (int) (element.getShadow_radius() * 3.0f), ImageUtils.parseColor(element.getShadow_color()));
                drawable = new BitmapDrawable((Resources) null, bitmapBlurShadow);
            }
        }
        Drawable background = view.getBackground();
        if (element != null && element.getInsets() != null) {
            // Each inset is truncated to an int before scaling, so a template value of 2.5 becomes
            // 2 and then 6 px, whereas addElement scales first and would get 7.
            drawable = new InsetDrawable(drawable,
                    (int) ((int) element.getInsets().getLeft() * 3.0f),
                    (int) ((int) element.getInsets().getTop() * 3.0f),
                    (int) ((int) element.getInsets().getRight() * 3.0f),
                    (int) ((int) element.getInsets().getBottom() * 3.0f));
        }
        // A background that is not already a LayerDrawable, including null or a plain color, is
        // discarded rather than kept as the lowest layer. The replacement reports zero minimum
        // size so its layers do not enlarge the view's suggested minimum.
        if (!(background instanceof LayerDrawable)) {
            background = new LayerDrawable(new Drawable[]{drawable}) {
                @Override
                public final int getMinimumHeight() {
                    return 0;
                }

                @Override
                public final int getMinimumWidth() {
                    return 0;
                }
            };
        } else if (Build.VERSION.SDK_INT >= 23) {
            LayerDrawableUtils.addDrawableLayer((LayerDrawable) background, drawable);
        } else {
            // Older releases copy the current layers into an array one longer and put the new
            // drawable last; this rebuilt LayerDrawable is a plain one without the
            // zero-minimum-size overrides.
            int numberOfLayers = ((LayerDrawable) background).getNumberOfLayers();
            Drawable[] layers = new Drawable[numberOfLayers + 1];
            for (int i = 0; i < numberOfLayers; i++) {
                layers[i] = ((LayerDrawable) background).getDrawable(i);
            }
            layers[numberOfLayers] = drawable;
            background = new LayerDrawable(layers);
        }
        view.setBackground(background);
    }

    /**
     * Applies the element's shadow according to the view type: text views get a native shadow
     * layer, image views holding a bitmap get it replaced by a blurred-shadow copy, and view
     * groups pass the same element on to every child. Offsets and radius are template units times
     * 3, so an offset of 1.5 becomes 4 px.
     */
    public static void applyShadow(View view, CLTemplateModel.ElementEntity element) {
        if (element == null) {
            return;
        }
        int shadow_radius = (int) (element.getShadow_radius() * 3.0f);
        CLTemplateModel.ShadowOffsetEntity shadow_offset = element.getShadow_offset();
        String shadow_color = element.getShadow_color();
        // Without both an offset and a color nothing happens, whatever the view type.
        if (shadow_offset == null || shadow_color == null) {
            return;
        }
        if (view instanceof TextView) {
            ((TextView) view).setShadowLayer(shadow_radius, (int) (shadow_offset.getWidth() * 3.0f), (int) (shadow_offset.getHeight() * 3.0f), ImageUtils.parseColor(shadow_color));
            return;
        }
        if (view instanceof ImageView) {
            ImageView imageView = (ImageView) view;
            Drawable drawable = imageView.getDrawable();
            if (element.getShadow_offset() == null || !(drawable instanceof BitmapDrawable)) {
                return;
            }
            // The shadow bitmap is larger than the original by the offset plus twice the radius,
            // so the image view's content grows accordingly.
            Bitmap bitmapBlurShadow = ImageUtils.blurShadow(((BitmapDrawable) drawable).getBitmap(), (int) (element.getShadow_offset().getWidth() * 3.0f), (int) (element.getShadow_offset().getHeight() * 3.0f), (int) (element.getShadow_radius() * 3.0f), ImageUtils.parseColor(element.getShadow_color()));
            imageView.setImageBitmap(null);
            imageView.setImageBitmap(bitmapBlurShadow);
            return;
        }
        // The recursion reaches every descendant, so nested text and image views inside a
        // container all get the same shadow; a group with no children does nothing.
        if (view instanceof ViewGroup) {
            int i = 0;
            int childCount = ((ViewGroup) view).getChildCount();
            if (childCount <= 0) {
                return;
            }
            while (true) {
                int nextIndex = i + 1;
                applyShadow(((ViewGroup) view).getChildAt(i), element);
                if (nextIndex >= childCount) {
                    return;
                } else {
                    i = nextIndex;
                }
            }
        }
    }

    /**
     * Builds the view for one template element and either adds it to container or, when
     * isBackgroundLayer is true, draws it as a new background layer of container. Container
     * elements call this again for each sub element with false and each background element with
     * true, so one call on a root element builds the whole tree. The element is skipped entirely
     * when its dependency ids are not met.
     */
    public final void addElement(Context context, ViewGroup container,
                                  CLTemplateModel.ElementEntity element, E contentData, boolean isBackgroundLayer) {
        if (element == null) {
            return;
        }
        List<String> depend_ids = element.getDepend_ids();
        // The cast succeeds only for an ItemData or null; the dependency, text and image branches
        // read its fields, so a non-null ItemData is expected whenever they run.
        ItemData item = (ItemData) contentData;
        if (depend_ids != null && depend_ids.size() != 0) {
            Iterator<String> iterator = depend_ids.iterator();
            // The element is rendered as soon as one dependency is satisfied; a dark-content dependency stops rendering
            dependencies:
            while (true) {
                // Dependencies are tested in list order and the first met one wins, so a dark id
                // listed after a met id has no effect. Example: ["bg.main", "dark.content"]
                // renders when a background bitmap exists and is skipped otherwise.
                if (iterator.hasNext()) {
                    String dependId = iterator.next();
                    switch (dependId) {
                        case "dark.content.not.precise":
                        case "dark.content":
                        case "dark.content.precise":
                            return;
                        case "text.startdate_dash_en":
                        case "text.enddate_dash_en":
                            // Start and end date ids count as met when updatedAt is nonzero; the
                            // due-date id below uses the opposite test.
                            if (item.updatedAt != 0L) {
                                break dependencies;
                            }
                            continue;
                        case "not.precise":
                        case "light.content.not.precise":
                            if (!item.precise) {
                                break dependencies;
                            }
                            continue;
                        case "no_note_location":
                            if (TextUtils.isEmpty(item.note) && TextUtils.isEmpty(item.location)) {
                                break dependencies;
                            }
                            continue;
                        case "bg.main":
                            if (item.backgroundBitmap != null) {
                                break dependencies;
                            }
                            continue;
                        // light.content is met unconditionally, so listing it before any dark id
                        // always renders the element.
                        case "light.content":
                            break dependencies;
                        case "bg.use.default":
                            if (item.backgroundBitmap == null) {
                                break dependencies;
                            }
                            continue;
                        case "light.content.precise":
                            if (item.precise) {
                                break dependencies;
                            }
                            continue;
                        case "text.duedate_dash_en":
                            if (item.updatedAt == 0L) {
                                break dependencies;
                            }
                            continue;
                        default:
                            // Any other id is taken as a text content id and is met when
                            // DateTextFormatter produces non-empty text for it; empty text moves
                            // on to the next id.
                            if (!TextUtils.isEmpty(DateTextFormatter.getDisplayText(context, dependId, item))) {
                                break dependencies;
                            }
                            continue;
                    }
                }
                // Reached only when the ids run out with none met, so nothing is added.
                return;
            }
        }
        List<CLTemplateModel.ElementEntity> bg_elms = element.getBg_elms();
        List<CLTemplateModel.ElementEntity> sub_elms = element.getSub_elms();
        String type_id = element.getType_id();
        String content_id = element.getContent_id();
        CLTemplateModel.InsetsEntity insets = element.getInsets();
        CLTemplateModel.SizeEntity size = element.getSize();
        int left = 0;
        int top = 0;
        int right = 0;
        int bottom = 0;
        // Insets are scaled to pixels here and applied near the end as padding or negative
        // margins; an inset of 4 becomes 12 px.
        if (insets != null) {
            left = (int) ((float) insets.getLeft() * 3.0f);
            top = (int) ((float) insets.getTop() * 3.0f);
            right = (int) ((float) insets.getRight() * 3.0f);
            bottom = (int) ((float) insets.getBottom() * 3.0f);
        }
        // A missing type id becomes empty, which reaches the default branch and builds a plain
        // container from the axis.
        if (type_id == null) {
            type_id = "";
        }
        View view = null;
        switch (type_id) {
            // Note elements produce nothing, not even an empty view.
            case "note":
                return;
            case "text": {
                AppCompatTextView appCompatTextView = new AppCompatTextView(context, null);
                // The text comes from content_id and the item; an empty result still adds the view
                // but hides it with GONE so it takes no space.
                String text = DateTextFormatter.getDisplayText(context, content_id, item);
                // A nonzero rotation swaps in a RotatableTextView. target_size must then be present,
                // since it is dereferenced without a check.
                if (element.getRotation() != 0.0f) {
                    RotatableTextView rotatedTextView = new RotatableTextView(context, null);
                    appCompatTextView = rotatedTextView;
                    rotatedTextView.sizeLimit = 150;
                    rotatedTextView.innerTextView = new AppCompatTextView(context, null);
                    rotatedTextView.setCustomRotation(element.getRotation());
                    int targetWidth = (int) ((int) element.getTarget_size().getWidth() * 3.0f);
                    rotatedTextView.setTargetHeight((int) ((int) element.getTarget_size().getHeight() * 3.0f));
                    rotatedTextView.setTargetWidth(targetWidth);
                }
                appCompatTextView.setText(text);
                if (TextUtils.isEmpty(text)) {
                    appCompatTextView.setVisibility(View.GONE);
                }
                // Single-line text is also centered; multi-line text is capped at 9 lines and
                // keeps the default gravity.
                if (element.isSingle_line()) {
                    appCompatTextView.setMaxLines(1);
                    appCompatTextView.setGravity(Gravity.CENTER);
                } else {
                    appCompatTextView.setMaxLines(9);
                }
                CLTemplateModel.FontEntity font = element.getFont();
                float f;
                String name;
                // Without a font entry the size is 48 px and the typeface stays default; with one,
                // the size is template points times 3 and a weight of 5 or more requests the bold
                // default typeface.
                if (font == null) {
                    f = 48.0f;
                    name = null;
                } else {
                    if (font.getWeight() >= 5) {
                        appCompatTextView.setTypeface(null, 1);
                    }
                    f = font.getSize() * 3.0f;
                    name = font.getName();
                }
                // Font names map onto bundled font resources, with several names sharing one
                // resource; unmatched names keep the typeface set above. A matched font replaces
                // the bold default typeface, so weight only shows for unmatched names.
                if (!TextUtils.isEmpty(name)) {
                    int fontRes;
                    switch (name) {
                        case "Optima-Bold":
                            fontRes = 2131296256;
                            break;
                        case "DINAlternate-Bold":
                        case "AvenirNext-Bold":
                        case "Optima-ExtraBlack":
                        case "AvenirNext-DemiBold":
                            fontRes = 2131296264;
                            break;
                        case "TimesNewRomanPSMT":
                        case "Palatino-Roman":
                        case "Palatino-Bold":
                        case "Palatino":
                            fontRes = 2131296261;
                            break;
                        case "Georgia-Bold":
                        case "Georgia":
                            fontRes = 2131296263;
                            break;
                        case "daysmatterdigi":
                            fontRes = 2131296257;
                            break;
                        case "MarkerFelt-Wide":
                            fontRes = 2131296260;
                            break;
                        case "SnellRoundhand-Black":
                            fontRes = 2131296259;
                            break;
                        case "Courier-Bold":
                            appCompatTextView.setIncludeFontPadding(false);
                            fontRes = 2131296262;
                            break;
                        default:
                            fontRes = 0;
                            break;
                    }
                    if (fontRes != 0) {
                        Typeface typeface;
                        // In a restricted context no font is loaded and the typeface is reset to
                        // the default.
                        if (context.isRestricted()) {
                            typeface = null;
                        } else {
                            typeface = androidx.core.content.res.ResourcesCompat.getFont(context, fontRes);
                        }
                        appCompatTextView.setTypeface(typeface);
                    }
                }
                appCompatTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, f);
                // Auto-sizing shrinks the text as needed between a floor and the chosen size in 3
                // px steps, all in pixels. The floor is 30 px, or one below the size when the size
                // is 30 or less: 48 gives 30 to 48, 24 gives 23 to 24.
                androidx.core.widget.TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(appCompatTextView, 30 >= f ? (int) f - 1 : 30, (int) f, 3, 0);
                // Template colors are hex digits without the leading '#'; without one the text is
                // opaque black.
                if (element.getText_color() != null) {
                    appCompatTextView.setTextColor(Color.parseColor("#" + element.getText_color()));
                } else {
                    appCompatTextView.setTextColor(-16777216);
                }
                view = appCompatTextView;
                break;
            }
            case "image": {
                AppCompatImageView appCompatImageView = new AppCompatImageView(context, null);
                Bitmap bitmap = null;
                // Image content ids name built-in assets: template names get the template folder
                // and a .png suffix, background names already carry their extension and use the
                // background folder. Each case sets at most one name, and bg.main uses the item's
                // own background bitmap instead.
                if (content_id != null) {
                    String templateName = null;
                    String backgroundName = null;
                    boolean useItemBackground = false;
                    switch (content_id) {
                        case "bg.frame.paint":
                            templateName = "bg_frame_paint@3x";
                            break;
                        case "bg.frame.cd":
                            templateName = "bg_frame_cd@3x";
                            break;
                        case "bg.matter.calendar.bottom":
                            templateName = "bg_book_bottom@3x";
                            break;
                        case "bg.matter.calendar.countdown.pink":
                            templateName = "bg_book_countdown_pink@3x";
                            break;
                        case "ico.app.name":
                            // The app-name artwork has a Chinese variant and an English one
                            // prefixed a_en_, chosen by LocaleHelper.isChinese.
                            templateName = LocaleHelper.isChinese(context) ? "ico_app_name_hollow@3x" : "a_en_ico_app_name_hollow@3x";
                            break;
                        case "bg.wood.pattern":
                            backgroundName = "bg_wood_pattern@2x.jpg";
                            break;
                        case "bg.matter.calendar.grid.pattern.classic":
                            templateName = "ico_book_classic_grid@3x";
                            break;
                        case "bg.qixi.moon.frame":
                            templateName = "bg_qixi2_frame_top@3x";
                            break;
                        case "bg.matter.note":
                            templateName = "bg_export_note@3x";
                            break;
                        case "bg.qixi.love.frame":
                            templateName = "bg_qixi1_frame@3x";
                            break;
                        case "bg.matter.calendar.overlay.classic":
                            templateName = "ico_book_classic_overlay@3x";
                            break;
                        case "bg.mask.1":
                            templateName = "bg_mask_1@3x";
                            break;
                        case "bg.mask.2":
                            templateName = "bg_mask_2@3x";
                            break;
                        case "ico.app.name.gray.vertical":
                            templateName = "ico_app_name_gray_vertical@3x";
                            break;
                        case "ico.wave":
                            templateName = "ico_gray_wave@3x";
                            break;
                        case "bg.matter.calendar.title.classic":
                            // Both calendar title ids pick orange or blue artwork from
                            // item.orangeTitle.
                            templateName = item.orangeTitle ? "bg_book_title_orange_classic@3x" : "bg_book_title_blue_classic@3x";
                            break;
                        case "ico.quote.left_1":
                            templateName = "ico_quote_left_1@3x";
                            break;
                        case "ico.quote.left_2":
                            templateName = "ico_quote_left_2@3x";
                            break;
                        case "ico.quote.left_3":
                            templateName = "ico_quote_left_3@3x";
                            break;
                        case "ico.quote.left_4":
                            templateName = "ico_quote_left_4@3x";
                            break;
                        case "bg.matter.calendar.countdown":
                            templateName = "bg_book_countdown@3x";
                            break;
                        case "bg.frame.portrait.wood":
                            templateName = "bg_frame_portrait_wood@3x";
                            break;
                        case "ico.app.icon.text.gray":
                            templateName = LocaleHelper.isChinese(context) ? "ico_app_icon_name_gray@3x" : "a_en_ico_app_icon_name_gray@3x";
                            break;
                        case "ico.app.icon.text.pink":
                            templateName = LocaleHelper.isChinese(context) ? "ico_app_icon_name_pink@3x" : "a_en_ico_app_icon_name_pink@3x";
                            break;
                        case "ico.app.icon.text.wood":
                            templateName = LocaleHelper.isChinese(context) ? "ico_app_icon_name_wood@3x" : "a_en_ico_app_icon_name_wood@3x";
                            break;
                        case "ico.logo.blue":
                            templateName = "text_app_name_blue@3x";
                            break;
                        case "ico.logo.wood":
                            templateName = "ico_logo_wood@3x";
                            break;
                        case "bg.ticket.line":
                            templateName = "bg_ticket_line_android";
                            break;
                        case "bg.glass.blur":
                            templateName = "bg_glass_blur@3x";
                            break;
                        case "ico.app.name.gray":
                            templateName = "ico_app_name_gray@3x";
                            break;
                        case "ico.quote.right":
                            templateName = "ico_quote_right_white@3x";
                            break;
                        case "bg.matter.calendar.note.pink":
                            templateName = "bg_book_note_pink@3x";
                            break;
                        case "bg.main":
                            // Without an item bitmap no name is set either, so bg.main then loads
                            // nothing.
                            useItemBackground = item != null && item.backgroundBitmap != null;
                            break;
                        case "bg.pink":
                            backgroundName = "bg_pink.jpg";
                            break;
                        case "bg.matter.calendar.title.pink":
                            templateName = "bg_book_title_pink@3x";
                            break;
                        case "bg.matter.calendar.note":
                            templateName = "bg_book_note@3x";
                            break;
                        case "ico.location.pin":
                            templateName = "ico_location_pin_white@3x";
                            break;
                        case "bg.main.overlay.classic":
                            templateName = "bg_book_overlay_classic@3x";
                            break;
                        case "bg.matter.calendar.bottom.pink":
                            templateName = "bg_book_bottom_pink@3x";
                            break;
                        case "bg.glass.highlight":
                            templateName = "bg_glass_highlight@3x";
                            break;
                        case "bg.matter.calendar.title":
                            templateName = item.orangeTitle ? "bg_book_title_orange@3x" : "bg_book_title_blue@3x";
                            break;
                        case "bg.matter.calendar.line.classic":
                            templateName = "ico_book_classic_line@3x";
                            break;
                        case "ico.date.flip":
                            templateName = "bg_date_flip_card@3x";
                            break;
                        case "bg.export.red":
                            templateName = "bg_export_red@3x";
                            break;
                        case "bg.vignette":
                            templateName = "bg_vignette@3x";
                            break;
                        case "ico.app.name_en":
                            templateName = "text_app_name@3x";
                            break;
                        case "bg_round_white":
                            templateName = "bg_note_cricle@3x";
                            break;
                        case "ico.app.icon.ticket":
                            templateName = "ico_app_icon_ticket@3x";
                            break;
                        case "bg.frame.landscape":
                            templateName = "bg_frame_landscape@3x";
                            break;
                        case "ico.award":
                            templateName = "ico_cinema_award@3x";
                            break;
                        case "ico.quote.left":
                            templateName = "ico_quote_left_white@3x";
                            break;
                        case "bg.vignette.vertical":
                            templateName = "bg_vignette_vertical@3x";
                            break;
                        case "bg.qixi.moon":
                            templateName = "bg_qixi2_moon@3x";
                            break;
                        case "bg.qixi.star":
                            templateName = "bg_qixi1_star@3x";
                            break;
                        case "bg.export.blue":
                            templateName = "bg_export_blue@3x";
                            break;
                        case "bg.default.16":
                            backgroundName = "bg_export_16@3x.png";
                            break;
                        case "bg.default.17":
                            backgroundName = "bg_export_17@3x.png";
                            break;
                        case "bg.default.18":
                            backgroundName = "bg_export_18@3x.png";
                            break;
                        case "ico.polaroid.frame":
                            templateName = "bg_polaroid_frame@3x";
                            break;
                        case "ico.quote.right_1":
                            templateName = "ico_quote_right_1@3x";
                            break;
                        case "ico.quote.right_2":
                            templateName = "ico_quote_right_2@3x";
                            break;
                        case "ico.quote.right_3":
                            templateName = "ico_quote_right_3@3x";
                            break;
                        case "bg.qixi.moon.frame.bottom":
                            templateName = "bg_qixi2_frame_bottom@3x";
                            break;
                        case "bg.default.1":
                            backgroundName = "bg_export_1.jpg";
                            break;
                        case "bg.default.2":
                            backgroundName = "bg_export_2.jpg";
                            break;
                        case "bg.default.3":
                            backgroundName = "bg_export_3.jpg";
                            break;
                        case "bg.default.4":
                            backgroundName = "bg_export_4.jpg";
                            break;
                        case "bg.default.5":
                            backgroundName = "bg_export_5@3x.png";
                            break;
                        case "bg.default.6":
                            backgroundName = "bg_export_12.jpg";
                            break;
                        case "bg.default.7":
                            backgroundName = "bg_export_7.jpg";
                            break;
                        case "bg.matter.calendar.body.classic":
                            templateName = "ico_book_classic_body@3x";
                            break;
                        case "bg.ticket.noise":
                            templateName = "bg_ticket_noise@3x";
                            break;
                        case "bg.matter.calendar.duedate":
                            templateName = "bg_book_duedate@3x";
                            break;
                        case "bg.export.sky.dark":
                            backgroundName = "bg_export_sky_dark.jpg";
                            break;
                        case "bg.frame.portrait":
                            templateName = "bg_frame_portrait@3x";
                            break;
                        // Unmatched ids set no name and leave bitmap null; the image view is still
                        // added but shows nothing.
                        default:
                            break;
                    }
                    if (useItemBackground) {
                        bitmap = item.backgroundBitmap;
                    } else {
                        String uri = null;
                        if (templateName != null) {
                            uri = "assets://cl_assets_dmtr/assets/share_templates/template/" + templateName + ".png";
                        }
                        if (backgroundName != null) {
                            uri = "assets://cl_assets_dmtr/assets/share_templates/background/".concat(backgroundName);
                        }
                        // Loading is synchronous through the Universal Image Loader singleton, so
                        // it blocks the calling thread until the asset is decoded, and the loader
                        // must already be initialized.
                        if (uri != null) {
                            bitmap = com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImageSync(uri, (com.nostra13.universalimageloader.core.assist.ImageSize) null, (com.nostra13.universalimageloader.core.DisplayImageOptions) null);
                        }
                    }
                }
                // With a bitmap, the drawable is built in one of three ways: a nine-patch when cap
                // insets exist, a center-cropped fill for scale mode 2, or an aligned or tiled
                // bitmap otherwise. isNineClip is true only for the cropped case and makes
                // applyBackground wrap it in FittedDrawable.
                if (bitmap != null) {
                    CLTemplateModel.InsetsEntity cap_insets = element.getCap_insets();
                    Drawable drawable;
                    boolean isNineClip;
                    if (cap_insets != null) {
                        Resources res = context.getResources();
                        // A bitmap that already carries its own nine-patch chunk uses it and
                        // ignores the cap inset values.
                        if (bitmap.getNinePatchChunk() != null) {
                            drawable = new NinePatchDrawable(res, bitmap, bitmap.getNinePatchChunk(), new Rect(), null);
                        } else if (cap_insets.getAndroid_range_x() != null && cap_insets.getAndroid_range_y() != null) {
                            ArrayList xRanges = new ArrayList();
                            ArrayList yRanges = new ArrayList();
                            for (int index = 0; index < cap_insets.getAndroid_range_x().size(); index += 2) {
                                xRanges.add(new NativeBufferBuilder.IntPair(cap_insets.getAndroid_range_x().get(index).intValue(), cap_insets.getAndroid_range_x().get(index + 1).intValue()));
                            }
                            for (int index = 0; index < cap_insets.getAndroid_range_y().size(); index += 2) {
                                yRanges.add(new NativeBufferBuilder.IntPair(cap_insets.getAndroid_range_y().get(index).intValue(), cap_insets.getAndroid_range_y().get(index + 1).intValue()));
                            }
                            ByteBuffer buffer = NativeBufferBuilder.buildBuffer(xRanges, yRanges);
                            drawable = new NinePatchDrawable(res, bitmap, buffer.array(), new Rect(), null);
                        } else {
                            // Otherwise the cap insets give one stretch span per axis, from the
                            // scaled left cap to width minus the scaled right cap: a 300 px wide
                            // bitmap with caps 10 and 20 stretches 30..240.
                            int capLeft = (int) ((float) cap_insets.getLeft() * 3.0f);
                            int capTop = (int) ((float) cap_insets.getTop() * 3.0f);
                            int capRight = (int) ((float) cap_insets.getRight() * 3.0f);
                            int capBottom = (int) ((float) cap_insets.getBottom() * 3.0f);
                            int width = bitmap.getWidth();
                            int height = bitmap.getHeight();
                            ArrayList xRanges = new ArrayList();
                            ArrayList yRanges = new ArrayList();
                            xRanges.add(new NativeBufferBuilder.IntPair(capLeft, width - capRight));
                            yRanges.add(new NativeBufferBuilder.IntPair(capTop, height - capBottom));
                            ByteBuffer buffer = NativeBufferBuilder.buildBuffer(xRanges, yRanges);
                            drawable = new NinePatchDrawable(res, bitmap, buffer.array(), new Rect(), null);
                        }
                        // Nine-patches are never wrapped in FittedDrawable, and applyCornerRadius
                        // returns them unrounded.
                        isNineClip = false;
                    } else {
                        if (element.isIs_blur()) {
                            // ScriptIntrinsicBlur accepts radii above 0 and up to 25, so
                            // blur_radius must lie in (0, 50] before halving or setRadius throws.
                            // Blurring a quarter-size copy that the drawable later scales back up
                            // widens the visible blur: a 400x200 image is blurred at 100x50.
                            float blurRadius = element.getBlur_radius() / 2.0f;
                            if (bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
                                // Blur a quarter-size copy of the image
                                Matrix matrix = new Matrix();
                                float scale = 1.0f / 4;
                                matrix.postScale(scale, scale);
                                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                                RenderScript renderScript = RenderScript.create(context);
                                Allocation input = Allocation.createFromBitmap(renderScript, bitmap);
                                Allocation output = Allocation.createTyped(renderScript, input.getType());
                                ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
                                blur.setInput(input);
                                blur.setRadius(blurRadius);
                                blur.forEach(output);
                                output.copyTo(bitmap);
                                input.destroy();
                                output.destroy();
                                renderScript.destroy();
                                blur.destroy();
                            } else {
                                bitmap = null;
                            }
                        }
                        // Scale mode 2 center-crops the bitmap to a target aspect ratio and then
                        // fills its bounds with it.
                        if (element.getScale_mode() == 2) {
                            // The container is measured at a fixed 1125 px width with unbounded
                            // height; that measured size is used only when a size tag holds 0.
                            container.measure(View.MeasureSpec.makeMeasureSpec(1125, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                            int tagWidth = com.calvotro.clover_app.R.id.tag_width;
                            // The target comes from tag_width and tag_height, which a parent
                            // container sets in pixels before adding its background elements; a
                            // missing tag reads as 1, which turns the crop off unless the element
                            // has its own size.
                            int targetWidth = container.getTag(tagWidth) != null ? (Integer) container.getTag(tagWidth) : 1;
                            int tagHeight = com.calvotro.clover_app.R.id.tag_height;
                            int targetHeight = container.getTag(tagHeight) != null ? (Integer) container.getTag(tagHeight) : 1;
                            if (targetWidth == 0 || targetHeight == 0) {
                                targetWidth = container.getMeasuredWidth();
                                targetHeight = container.getMeasuredHeight();
                            }
                            // An element size replaces both targets even when one of them is 0,
                            // and is used unscaled since only the ratio matters; a 0 dimension
                            // then turns the crop off.
                            if (size != null) {
                                targetWidth = (int) size.getWidth();
                                targetHeight = (int) size.getHeight();
                            }
                            Bitmap cropped;
                            if (targetWidth > 1 && targetHeight > 1) {
                                // Center-crop the bitmap to the target aspect ratio
                                int height = bitmap.getHeight();
                                int width = bitmap.getWidth();
                                float ratio = (float) targetWidth / targetHeight;
                                float widthF = width;
                                float heightF = height;
                                int cropWidth;
                                int cropHeight;
                                // Example: a 1000x500 bitmap with a 300x300 target has ratio 2
                                // against 1, so the width is cut to 500 and the crop starts at x =
                                // 250 with the full height kept.
                                if (widthF / heightF > ratio) {
                                    cropWidth = (int) (heightF * ratio);
                                    cropHeight = height;
                                } else {
                                    cropHeight = (int) (widthF / ratio);
                                    cropWidth = width;
                                }
                                cropped = Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
                            } else {
                                cropped = bitmap;
                            }
                            BitmapDrawable bitmapDrawable = new CroppedBitmapDrawable(context.getResources(), cropped);
                            bitmapDrawable.setGravity(Gravity.FILL);
                            drawable = bitmapDrawable;
                            isNineClip = true;
                        } else {
                            AlignedBitmapDrawable alignedDrawable = new AlignedBitmapDrawable(context.getResources(), bitmap);
                            drawable = alignedDrawable;
                            // resizing_mode 1 stretches the bitmap to fill; otherwise align 0 to 3
                            // pins it left, right, top or bottom and any other value centers it.
                            if (element.getResizing_mode() == 1) {
                                alignedDrawable.setGravity(Gravity.FILL);
                            } else {
                                switch (element.getAlign()) {
                                    case 0:
                                        alignedDrawable.setGravity(Gravity.LEFT);
                                        break;
                                    case 1:
                                        alignedDrawable.setGravity(Gravity.RIGHT);
                                        break;
                                    case 2:
                                        alignedDrawable.setGravity(Gravity.TOP);
                                        break;
                                    case 3:
                                        alignedDrawable.setGravity(Gravity.BOTTOM);
                                        break;
                                    default:
                                        alignedDrawable.setGravity(Gravity.CENTER);
                                        break;
                                }
                            }
                            // Pattern elements repeat the bitmap in both directions;
                            // BitmapDrawable ignores gravity once a tile mode is set.
                            if (element.isIs_pattern()) {
                                Shader.TileMode tileMode = Shader.TileMode.REPEAT;
                                alignedDrawable.setTileModeXY(tileMode, tileMode);
                            }
                            isNineClip = false;
                        }
                    }
                    // Background layers stop here: the drawable goes onto the container's
                    // background with its rounding, shadow and insets, and the tint and layout
                    // steps below are skipped.
                    if (isBackgroundLayer) {
                        applyBackground(container, drawable, element, isNineClip);
                        return;
                    }
                    // A tint replaces the image with a new bitmap holding only the source's alpha
                    // painted in the tint color; it is built from bitmap, so the nine-patch
                    // stretching, cropping, gravity and tiling prepared in drawable are not used.
                    if (element.getTint_color() != null) {
                        int parseColor = Color.parseColor("#" + element.getTint_color());
                        Bitmap tinted;
                        if (bitmap == null) {
                            tinted = null;
                        } else {
                            tinted = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(tinted);
                            Bitmap bitmapExtractAlpha = bitmap.extractAlpha();
                            Paint paint = new Paint();
                            paint.setColor(parseColor);
                            canvas.drawBitmap(bitmapExtractAlpha, 0.0f, 0.0f, paint);
                            bitmapExtractAlpha.recycle();
                        }
                        appCompatImageView.setImageBitmap(tinted);
                    } else {
                        appCompatImageView.setImageDrawable(drawable);
                    }
                }
                view = appCompatImageView;
                break;
            }
            default: {
                // Type ids other than text, image and note arrive here; img_text becomes a
                // font-image view, while any other id, including the empty one, falls through to
                // the container code below.
                if (type_id.length() > 0) {
                    if (!type_id.equals("img_text")) {
                        view = null;
                    } else {
                        // Color and font key come from the item, and fontA counts as no choice so
                        // that the frame ids can substitute fontG or fontC; frame_3 always uses
                        // fontH, and ids without a substitute keep the item's font or fall back to
                        // fontA.
                        int color = item.color;
                        String fontName = item.tag;
                        String defaultFont = "fontA";
                        if ("fontA".equals(fontName)) {
                            fontName = null;
                        }
                        String content_id2 = element.getContent_id();
                        boolean filterHard;
                        boolean shouldFilter;
                        // Each content id sets the two filter flags passed to buildFontRender;
                        // unmatched ids take the hard-filter flag from item.defaultFilter with
                        // shouldFilter false.
                        switch (content_id2) {
                            case "img.text.countdown.frame":
                                if (fontName == null) {
                                    fontName = "fontG";
                                }
                                filterHard = true;
                                shouldFilter = true;
                                break;
                            case "img.dark.text.countdown":
                                filterHard = false;
                                shouldFilter = false;
                                break;
                            case "img.text.countdown.frame_2":
                                if (fontName == null) {
                                    fontName = "fontC";
                                }
                                filterHard = true;
                                shouldFilter = true;
                                break;
                            case "img.text.countdown.frame_3":
                                fontName = "fontH";
                                filterHard = true;
                                shouldFilter = true;
                                break;
                            case "img.light.text.countdown":
                                filterHard = true;
                                shouldFilter = true;
                                break;
                            default:
                                filterHard = item.defaultFilter;
                                shouldFilter = false;
                                break;
                        }
                        String fontKey = fontName != null ? fontName : defaultFont;
                        ImageView imageView = new ImageView(context);
                        view = imageView;
                        ImageFontDrawable fontRender = ImageFontHelper.INSTANCE.buildFontRender(context, fontKey, color, filterHard, shouldFilter, false);
                        imageView.setImageDrawable(fontRender);
                        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        // These sizes go through dp2px rather than times 3. A zero width with a
                        // positive height follows the drawable's aspect: intrinsic 200x100 at
                        // height 60 gives width 120; with no height either, the width wraps
                        // content.
                        int width = ViewHelper.dp2px((float) element.getSize().getWidth());
                        int height = ViewHelper.dp2px((float) element.getSize().getHeight());
                        if (width == 0) {
                            if (height > 0) {
                                width = (int) ((float) fontRender.getIntrinsicWidth() / fontRender.getIntrinsicHeight() * height);
                            } else {
                                width = -2;
                            }
                        }
                        // These params are plain MarginLayoutParams, so the frame gravity step
                        // below skips this view, and any nonzero element size later overwrites
                        // these dp values with size times 3.
                        view.setLayoutParams(new ViewGroup.MarginLayoutParams(width, height));
                    }
                    if (view != null) {
                        break;
                    }
                }
                // Axis 0 stacks children vertically, 1 horizontally and 2 overlays them in a
                // FrameLayout; any other axis adds nothing and ends the call.
                int axis = element.getAxis();
                ViewGroup viewGroup;
                if (axis == 0) {
                    LinearLayout layout = new LinearLayout(context);
                    layout.setOrientation(LinearLayout.VERTICAL);
                    viewGroup = layout;
                } else if (axis == 1) {
                    LinearLayout layout = new LinearLayout(context);
                    layout.setOrientation(LinearLayout.HORIZONTAL);
                    viewGroup = layout;
                } else if (axis == 2) {
                    viewGroup = new FrameLayout(context);
                } else {
                    viewGroup = null;
                }
                view = viewGroup;
                if (view == null) {
                    return;
                }
                // Clipping is off so children given negative margins by negative insets can still
                // draw outside their parent's bounds.
                viewGroup.setClipChildren(false);
                viewGroup.setClipToPadding(false);
                int align = element.getAlign();
                // In a linear layout align 4 centers across the stacking direction, vertically for
                // a row and horizontally for a column; 0 and unmatched values align left.
                if (view instanceof LinearLayout) {
                    int gravity;
                    switch (align) {
                        case 1:
                            gravity = Gravity.RIGHT;
                            break;
                        case 2:
                            gravity = Gravity.TOP;
                            break;
                        case 3:
                            gravity = Gravity.BOTTOM;
                            break;
                        case 4:
                            gravity = ((LinearLayout) view).getOrientation() == LinearLayout.HORIZONTAL ? Gravity.CENTER_VERTICAL : Gravity.CENTER_HORIZONTAL;
                            break;
                        case 0:
                        default:
                            gravity = Gravity.LEFT;
                            break;
                    }
                    ((LinearLayout) view).setGravity(gravity);
                }
                // Sub elements are added in list order, or in reverse when anchor is 1. In a frame
                // layout each child gets the parent's align as its forceAlign, which sets its
                // FrameLayout gravity when placed; this writes into the template element itself,
                // so it persists if the template is built again.
                if (sub_elms != null && sub_elms.size() > 0) {
                    if (element.getAnchor() == 1 && sub_elms.size() > 0) {
                        for (int index = sub_elms.size() - 1; index >= 0; index--) {
                            CLTemplateModel.ElementEntity elementEntity = sub_elms.get(index);
                            if (element.getAxis() == 2) {
                                elementEntity.setForceAlign(element.getAlign());
                            }
                            addElement(context, viewGroup, elementEntity, contentData, false);
                        }
                    } else {
                        for (CLTemplateModel.ElementEntity subElement : sub_elms) {
                            if (element.getAxis() == 2) {
                                subElement.setForceAlign(element.getAlign());
                            }
                            addElement(context, viewGroup, subElement, contentData, false);
                        }
                    }
                }
                // The color layer is added before any background element, so it sits beneath them;
                // passing no element skips rounding, shadow and insets for it.
                if (element.getBg_color() != null) {
                    applyBackground(view, new ColorDrawable(ImageUtils.parseColor(element.getBg_color())), null, false);
                }
                // The group's pixel size is stored on tag_height and tag_width before its
                // background elements are built, so scale mode 2 images among them can crop to it;
                // a size of 100x50 stores 150 and 300, and a zero dimension leaves its tag unset.
                if (bg_elms != null && bg_elms.size() > 0) {
                    if (size != null) {
                        if (size.getHeight() != 0.0d) {
                            view.setTag(com.calvotro.clover_app.R.id.tag_height, Integer.valueOf((int) ((float) size.getHeight() * 3.0f)));
                        }
                        if (size.getWidth() != 0.0d) {
                            view.setTag(com.calvotro.clover_app.R.id.tag_width, Integer.valueOf((int) ((float) size.getWidth() * 3.0f)));
                        }
                    }
                    for (CLTemplateModel.ElementEntity bgElement : bg_elms) {
                        addElement(context, viewGroup, bgElement, contentData, true);
                    }
                }
                // applyCornerRadius scales by 3 itself and takes the template value, while
                // BackgroundApplyTask receives the already scaled radius. A color-only background
                // becomes a rounded GradientDrawable at once; any other background, including the
                // LayerDrawable that applyBackground installs, is handled by a task posted to the
                // view's message queue.
                int corner_radius = element.getCorner_radius();
                int radius_device_scale = (int) (corner_radius * 3.0f);
                if (corner_radius > 0) {
                    Drawable background = view.getBackground();
                    if (background instanceof ColorDrawable) {
                        view.setBackground(ImageUtils.applyCornerRadius(background, corner_radius));
                    } else {
                        view.post(new BackgroundApplyTask(viewGroup, radius_device_scale));
                    }
                }
                // A nonzero punch schedules more work on the group: as a background layer it posts
                // ViewMeasureRunnable on the container; otherwise BackgroundSnapshotTask runs at
                // once if the view is already measured and is posted to the view's queue if not.
                int punch = element.getPunch();
                if (punch != 0) {
                    if (isBackgroundLayer) {
                        container.post(new ViewMeasureRunnable(container, context, viewGroup, punch));
                    } else if (punch != 0) {
                        BackgroundSnapshotTask backgroundSnapshotTask = new BackgroundSnapshotTask(viewGroup, 0, 0, punch, context);
                        if (view.getMeasuredWidth() != 0 && view.getMeasuredHeight() != 0) {
                            backgroundSnapshotTask.run();
                        } else {
                            view.post(backgroundSnapshotTask);
                        }
                    }
                }
                break;
            }
        }
        // Each branch that reaches here has a non-null view, and its content is already set, so an
        // image shadow reads the final bitmap.
        applyShadow(view, element);
        // Views that set their own params, such as img_text, keep them; others get wrap-content
        // params of the container's type so gravity or weight can be set on them.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (marginLayoutParams == null) {
            marginLayoutParams = container instanceof FrameLayout ? new FrameLayout.LayoutParams(-2, -2) : new LinearLayout.LayoutParams(-2, -2);
        }
        // Container elements with width_mode 0 fill the parent's width and, in a linear parent,
        // take weight 1 to share leftover space; other width modes wrap their content.
        if (view instanceof ViewGroup) {
            if (element.getWidth_mode() == 0) {
                if (marginLayoutParams instanceof LinearLayout.LayoutParams) {
                    ((LinearLayout.LayoutParams) marginLayoutParams).weight = 1.0f;
                }
                marginLayoutParams.width = -1;
            } else {
                marginLayoutParams.width = -2;
            }
        }
        // Only children of a frame layout get gravity, taken from forceAlign; unlike the
        // linear-layout align, 4 centers on both axes here.
        if ((container instanceof FrameLayout) && (marginLayoutParams instanceof FrameLayout.LayoutParams)) {
            int gravity;
            switch (element.getForceAlign()) {
                case 1:
                    gravity = Gravity.RIGHT;
                    break;
                case 2:
                    gravity = Gravity.TOP;
                    break;
                case 3:
                    gravity = Gravity.BOTTOM;
                    break;
                case 4:
                    gravity = Gravity.CENTER;
                    break;
                default:
                    gravity = Gravity.LEFT;
                    break;
            }
            ((FrameLayout.LayoutParams) marginLayoutParams).gravity = gravity;
        }
        // Positive insets become padding, negative insets become negative margins
        int paddingLeft = left >= 0 ? left : 0;
        int paddingTop = top >= 0 ? top : 0;
        int paddingRight = right >= 0 ? right : 0;
        int paddingBottom = bottom >= 0 ? bottom : 0;
        // Padding is reduced by any margin already on the params. Example: insets left 4 and top
        // -2 give 12 px of left padding and a top margin of -6, pulling the view 6 px past its
        // slot.
        view.setPadding(paddingLeft - marginLayoutParams.leftMargin, paddingTop - marginLayoutParams.topMargin, paddingRight - marginLayoutParams.rightMargin, paddingBottom - marginLayoutParams.bottomMargin);
        int outsetLeft = left < 0 ? -left : 0;
        int outsetTop = top < 0 ? -top : 0;
        int outsetRight = right < 0 ? -right : 0;
        int outsetBottom = bottom < 0 ? -bottom : 0;
        marginLayoutParams.leftMargin -= outsetLeft;
        marginLayoutParams.topMargin -= outsetTop;
        marginLayoutParams.rightMargin -= outsetRight;
        marginLayoutParams.bottomMargin -= outsetBottom;
        // A nonzero element size fixes that dimension at size times 3, overriding wrap, match and
        // the img_text dp values; a zero keeps what was set above.
        if (size != null) {
            if (size.getHeight() != 0.0d) {
                marginLayoutParams.height = (int) ((float) size.getHeight() * 3.0f);
            }
            if (size.getWidth() != 0.0d) {
                marginLayoutParams.width = (int) ((float) size.getWidth() * 3.0f);
            }
        }
        // As a background layer the whole view is drawn through ViewDrawable onto the container's
        // background, with the element's insets applied again as an InsetDrawable, and these
        // layout params are not attached to it.
        if (isBackgroundLayer) {
            applyBackground(container, new ViewDrawable(view), element, false);
        } else {
            view.setLayoutParams(marginLayoutParams);
            container.addView(view);
        }
    }

    /**
     * Static helpers for the builder; radius and offsets passed in are template units unless
     * stated.
     */
    public static final class ImageUtils {

        /**
         * Rounds a drawable's corners by radius times 3 px, so 4 gives 12 px. A color becomes a
         * GradientDrawable rectangle with all eight radii equal; a bitmap, bare or inside
         * FittedDrawable, becomes a RoundedBitmapDrawable that center-crops it; anything else,
         * such as a nine-patch, is returned unchanged. A new drawable does not keep the old one's
         * gravity, tiling or fitted wrapper.
         */
        public static Drawable applyCornerRadius(Drawable drawable, int radius) {
            if (radius == 0 || drawable == null) {
                return drawable;
            }
            int radius_device_scale = (int) (radius * 3.0f);
            if (drawable instanceof ColorDrawable) {
                int color = ((ColorDrawable) drawable).getColor();
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setShape(0);
                float f = radius_device_scale;
                gradientDrawable.setCornerRadii(new float[]{f, f, f, f, f, f, f, f});
                gradientDrawable.setColor(color);
                return gradientDrawable;
            }
            if (drawable instanceof BitmapDrawable) {
                return new RoundedBitmapDrawable(((BitmapDrawable) drawable).getBitmap(), radius_device_scale);
            }
            if (drawable instanceof FittedDrawable) {
                Drawable wrapped = ((FittedDrawable) drawable).mDrawable;
                if (wrapped instanceof BitmapDrawable) {
                    return new RoundedBitmapDrawable(((BitmapDrawable) wrapped).getBitmap(), radius_device_scale);
                }
            }
            return drawable;
        }

        /**
         * Returns a new bitmap with a blurred, colored copy of the source's alpha drawn at (dx,
         * dy) beneath the source, dx plus twice radius wider and dy plus twice radius taller:
         * 100x100 with dx 6, dy 6 and radius 9 gives 124x124. A null source returns null, and a
         * color of 0, as parseColor gives for an empty string, becomes black. With radius 0 there
         * is no blur and the source is drawn at the top-left corner.
         */
        public static Bitmap blurShadow(Bitmap bitmap, int dx, int dy, int radius, int shadowColor) {
            if (bitmap == null) {
                return null;
            }
            int color = shadowColor == 0 ? Color.BLACK : shadowColor;
            Bitmap shadowBitmap = Bitmap.createBitmap(bitmap.getWidth() + dx + (2 * radius), bitmap.getHeight() + dy + (2 * radius), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(shadowBitmap);
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            Paint paint = new Paint();
            if (radius > 0) {
                paint.setMaskFilter(new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL));
            }
            int[] alphaOffset = new int[2];
            // The source is drawn at the negated offset from alphaOffset, so it sits inside the
            // margin the blur adds around the mask.
            Bitmap alphaMask = bitmap.extractAlpha(paint, alphaOffset);
            Paint shadowPaint = new Paint();
            shadowPaint.setColor(color);
            canvas.drawBitmap(alphaMask, dx, dy, shadowPaint);
            alphaMask.recycle();
            canvas.drawBitmap(bitmap, -alphaOffset[0], -alphaOffset[1], (Paint) null);
            return shadowBitmap;
        }

        /**
         * Parses hex digits without '#', such as "FF0000" for opaque red or eight digits with
         * alpha first; null or empty gives 0, fully transparent, and malformed text makes
         * Color.parseColor throw IllegalArgumentException.
         */
        public static int parseColor(String hex) {
            if (TextUtils.isEmpty(hex)) {
                return 0;
            }
            return Color.parseColor("#" + hex);
        }
    }

    /**
     * Draws a bitmap scaled to cover its bounds, centered and clipped to a rounded rectangle
     * through a clamped BitmapShader; the radius is already in pixels.
     */
    public static final class RoundedBitmapDrawable extends Drawable {
        public final RectF drawRect = new RectF();
        public final float radius;
        /**
         * Always 0, so the drawn rectangle equals the bounds.
         */
        public final int inset;
        public final BitmapShader shader;
        public final RectF bitmapRect;
        public final Paint paint;

        public RoundedBitmapDrawable(Bitmap bitmap, int radius) {
            this.radius = radius;
            inset = 0;
            Shader.TileMode mode = Shader.TileMode.CLAMP;
            shader = new BitmapShader(bitmap, mode, mode);
            bitmapRect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setShader(shader);
        }

        @Override
        public final void draw(Canvas canvas) {
            // drawRect is filled only by onBoundsChange, so before bounds are set it is empty and
            // nothing is drawn.
            canvas.drawRoundRect(drawRect, radius, radius, paint);
        }

        @Override
        public final int getOpacity() {
            // -3 is PixelFormat.TRANSLUCENT, since the rounded corners leave transparent pixels.
            return -3;
        }

        @Override
        public final void onBoundsChange(Rect rect) {
            super.onBoundsChange(rect);
            drawRect.set(rect.left + inset, rect.top + inset, rect.right - inset, rect.bottom - inset);
            // Scale the bitmap to cover the bounds and center it
            Matrix matrix = new Matrix();
            // The larger ratio makes the bitmap at least as large as the bounds on both axes.
            // Example: a 200x100 bitmap in 300x300 bounds scales by 3 to 600x300 and shifts left
            // by 150, keeping its middle; the scale is applied before the translation, so the
            // shift is in bound pixels.
            float scale = Math.max(drawRect.width() / bitmapRect.width(), drawRect.height() / bitmapRect.height());
            matrix.preScale(scale, scale);
            float scaledWidth = bitmapRect.width() * scale;
            float scaledHeight = bitmapRect.height() * scale;
            matrix.postTranslate(drawRect.left - (scaledWidth - drawRect.width()) / 2.0f, drawRect.top - (scaledHeight - drawRect.height()) / 2.0f);
            shader.setLocalMatrix(matrix);
        }

        @Override
        public final void setAlpha(int alpha) {
            // Alpha and color filter act on the shader paint, so they affect the whole rounded
            // image.
            paint.setAlpha(alpha);
        }

        @Override
        public final void setColorFilter(ColorFilter filter) {
            paint.setColorFilter(filter);
        }
    }
}
