/*
 * Holds one row's root layout, icon and three text views in final fields set once by the
 * constructor, so a caller holding the binding reaches each view directly instead of searching the
 * row's view tree again.
 */
package com.calvotro.daysmatter.cosmi;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of one sync type row (layout sync_init_type_item) that CSSyncTypeSelectItemView styles.
 */
public final class SyncTypeItemBinding {
    public final ConstraintLayout root;
    public final ImageView imageIcon;
    public final TextView textSubTitle;
    public final TextView textTag;
    public final TextView textTitle;

    public SyncTypeItemBinding(ConstraintLayout root, ImageView imageIcon, TextView textSubTitle, TextView textTag, TextView textTitle) {
        this.root = root;
        this.imageIcon = imageIcon;
        this.textSubTitle = textSubTitle;
        this.textTag = textTag;
        this.textTitle = textTitle;
    }
}
