/*
 * Builds the start-side strip of a TextInputLayout, a horizontal row holding a checkable start
 * icon followed by a prefix text view. The constructor reads the owner's styled attributes (icon
 * tint, tint mode, drawable, description, checkable flag, and prefix appearance, colour and text)
 * and applies them. Which parts show depends on the icon's visibility, prefixText and
 * hasPrefixHidden, and updateVisibility works out both the children and the whole strip from them.
 * updatePrefixPadding copies the EditText's padding onto the prefix. It reruns on every measure
 * and whenever the icon's visibility changes.
 */
package com.calvotro.daysmatter.cosmi;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.R;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

import java.util.WeakHashMap;

/** 键入开始视图 */
@SuppressLint("ViewConstructor")
public final class TextInputStartView extends LinearLayout {
    /**
     * The owning layout; its editText supplies the paddings, and when that is null the padding is
     * left untouched.
     */
    public final TextInputLayout inputLayout;
    public final CheckableImageButton startIconView;
    public final AppCompatTextView prefixTextView;

    /**
     * Holds null, not an empty string, when there is no prefix; updateVisibility reads it to
     * decide whether the prefix shows.
     */
    public CharSequence prefixText;

    public ColorStateList startIconTintList;
    public PorterDuff.Mode startIconTintMode;
    public View.OnLongClickListener startIconLongClickListener;

    /**
     * When true, the prefix is hidden even with text. Nothing here calls updateVisibility when
     * this changes.
     */
    public boolean hasPrefixHidden;

    public TextInputStartView(TextInputLayout textInputLayout, StyledAttributes styledAttributes) {
        super(textInputLayout.getContext());
        this.inputLayout = textInputLayout;
        // The strip starts GONE; updateVisibility near the end of the constructor sets its real
        // state.
        setVisibility(View.GONE);
        setOrientation(LinearLayout.HORIZONTAL);
        // The params are FrameLayout's with START gravity, so they only act as intended inside a
        // FrameLayout parent.
        setLayoutParams(
                new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        Gravity.START));
        // 启动图标
        startIconView =
                (CheckableImageButton)
                        LayoutInflater.from(getContext())
                                .inflate(
                                        R.layout.design_text_input_start_icon,
                                        this,
                                        false);
        // 前缀文本
        prefixTextView = new AppCompatTextView(getContext(), null);
        // Under a large font scale the icon's end margin is dropped to 0.
        if (ColorStateListResolver.isFontScaleLarge(getContext())) {
            ((ViewGroup.MarginLayoutParams) startIconView.getLayoutParams()).setMarginEnd(0);
        }
        // The field is still null during construction, so both updateIconClickable calls receive
        // null and the icon starts with no click or long-click listener.
        View.OnLongClickListener onLongClickListener = startIconLongClickListener;
        startIconView.setOnClickListener(null);
        IconHelper.updateIconClickable(startIconView, onLongClickListener);
        startIconLongClickListener = null;
        startIconView.setOnLongClickListener(null);
        IconHelper.updateIconClickable(startIconView, null);
        // Tint and tint mode must be read before setStartIconDrawable below, because it applies
        // these fields; if an attribute is absent its field stays null.
        if (styledAttributes.array.hasValue(R.styleable.TextInputLayout_startIconTint)) {
            startIconTintList =
                    ColorStateListResolver.getColorStateList(
                            getContext(),
                            styledAttributes,
                            R.styleable.TextInputLayout_startIconTint);
        }
        if (styledAttributes.array.hasValue(R.styleable.TextInputLayout_startIconTintMode)) {
            startIconTintMode =
                    ViewUtils.parseTintMode(
                            styledAttributes.array.getInt(R.styleable.TextInputLayout_startIconTintMode, -1), null);
        }
        // The content description and the checkable flag are read only when a drawable is given;
        // checkable defaults to true.
        if (styledAttributes.array.hasValue(R.styleable.TextInputLayout_startIconDrawable)) {
            setStartIconDrawable(styledAttributes.getDrawable(R.styleable.TextInputLayout_startIconDrawable));
            if (styledAttributes.array.hasValue(R.styleable.TextInputLayout_startIconContentDescription)) {
                CharSequence contentDescription =
                        styledAttributes.array.getText(R.styleable.TextInputLayout_startIconContentDescription);
                // This compares references, so an equal but distinct CharSequence is still set
                // again.
                if (startIconView.getContentDescription() != contentDescription) {
                    startIconView.setContentDescription(contentDescription);
                }
            }
            startIconView.setCheckable(styledAttributes.array.getBoolean(R.styleable.TextInputLayout_startIconCheckable, true));
        }
        prefixTextView.setVisibility(GONE);
        prefixTextView.setId(R.id.textinput_prefix_text); // 前缀文本【ID】
        prefixTextView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        WeakHashMap<View, ViewAnimatorHelper> weakHashMap = ViewCompat.OooO00o_4;
        // Mode 1 is the polite live region, so accessibility services announce prefix changes
        // without interrupting.
        prefixTextView.setAccessibilityLiveRegion(1);
        AutoSizeCompat.setTextAppearance(
                prefixTextView,
                styledAttributes.array.getResourceId(R.styleable.TextInputLayout_prefixTextAppearance, 0));
        if (styledAttributes.array.hasValue(R.styleable.TextInputLayout_prefixTextColor)) {
            prefixTextView.setTextColor(
                    styledAttributes.getColorStateList(R.styleable.TextInputLayout_prefixTextColor));
        }
        CharSequence text = styledAttributes.array.getText(R.styleable.TextInputLayout_prefixText);
        // Empty text becomes null so the prefix counts as absent, while the view itself still gets
        // the raw text.
        this.prefixText = TextUtils.isEmpty(text) ? null : text;
        prefixTextView.setText(text);
        updateVisibility();
        // The icon is added first, so in this horizontal row it sits at the start, before the
        // prefix.
        addView(startIconView);
        addView(prefixTextView);
    }

    // 开始图标
    public final void setStartIconDrawable(Drawable d) {
        // A non-null drawable gets the tint, then the icon is shown, then its drawable state is
        // refreshed. A null drawable hides the icon and clears its listeners and description.
        startIconView.setImageDrawable(d);
        if (d != null) {
            IconHelper.applyIconTint(
                    inputLayout, startIconView, startIconTintList, startIconTintMode);
            // 显示初始图标
            setStartIconVisible(true);
            IconHelper.refreshIconDrawableState(inputLayout, startIconView, startIconTintList);
        } else {
            setStartIconVisible(false);
            View.OnLongClickListener onLongClickListener = startIconLongClickListener;
            startIconView.setOnClickListener(null);
            IconHelper.updateIconClickable(startIconView, onLongClickListener);
            startIconLongClickListener = null;
            startIconView.setOnLongClickListener(null);
            IconHelper.updateIconClickable(startIconView, null);
            // The description is cleared only when one is set.
            if (startIconView.getContentDescription() != null) {
                startIconView.setContentDescription(null);
            }
        }
    }

    // 开始图标视图
    public final void setStartIconVisible(boolean visible) {
        View view = startIconView;
        // The method acts only on a real change. For example, hidden with visible=true makes the
        // icon VISIBLE, then recomputes padding (start becomes 0) and visibility.
        if ((view.getVisibility() == View.VISIBLE) != visible) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
            updatePrefixPadding();
            updateVisibility();
        }
    }

    // 更新前缀填充
    // 更新填充以保持开始图标和前缀文本之间正确的布局
    public final void updatePrefixPadding() {
        // This is null until an edit text is attached to the layout, and then the padding is left
        // unchanged.
        final EditText editText = inputLayout.editText;
        if (editText == null) {
            return;
        }
        int paddingStart;
        // A visible icon already sits before the prefix, so the prefix needs no start padding.
        // Otherwise it takes the EditText's start padding so both texts begin at the same offset.
        if (startIconView.getVisibility() != View.VISIBLE) {
            WeakHashMap<View, ViewAnimatorHelper> weakHashMap = ViewCompat.OooO00o_4;
            paddingStart = editText.getPaddingStart();
        } else {
            paddingStart = 0;
        }
        // Top and bottom come from the EditText's compound padding so the prefix lines up
        // vertically with the typed text. The end padding is the fixed gap from the material
        // dimension.
        int paddingTop = editText.getCompoundPaddingTop();
        int paddingEnd =
                getContext()
                        .getResources()
                        .getDimensionPixelSize(
                                R.dimen.material_input_text_to_prefix_suffix_padding);
        int paddingBottom = editText.getCompoundPaddingBottom();
        WeakHashMap<View, ViewAnimatorHelper> weakHashMap = ViewCompat.OooO00o_4;
        prefixTextView.setPaddingRelative(paddingStart, paddingTop, paddingEnd, paddingBottom);
    }

    public final void updateVisibility() {
        int i = 0;
        // The prefix is VISIBLE only when prefixText is non-null and hasPrefixHidden is false.
        int prefixTextViewVisibility = prefixText == null || hasPrefixHidden ? View.GONE : View.VISIBLE;
        // 更新视图可见性
        if (startIconView.getVisibility() != View.VISIBLE && prefixTextViewVisibility != View.VISIBLE) {
            i = View.GONE;
        }
        setVisibility(i);
        prefixTextView.setVisibility(prefixTextViewVisibility);
        // This calls OooOOOO on the owner every time, even when no visibility changed.
        inputLayout.OooOOOO();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Rerunning after each measure keeps the prefix padding in step with the EditText's
        // current padding.
        updatePrefixPadding();
    }
}
