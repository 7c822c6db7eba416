/*
 * Inflates activity_font_preview and keeps its root and the four child views that the font preview
 * screen uses. Each child view is looked up by id once, when inflate runs, so later code reads the
 * fields without further lookups.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Views of the font preview screen: the number field, the tint check box, the render button and
 * the list the previews go into.
 */
public final class FontPreviewActivityBinding {
    public final LinearLayout root;
    public final EditText editText;
    public final CheckBox checkBox;
    public final Button buttonOk;
    public final LinearLayout secondaryLayout;

    public FontPreviewActivityBinding(LinearLayout root, EditText editText, CheckBox checkBox, Button buttonOk, LinearLayout secondaryLayout) {
        this.root = root;
        this.editText = editText;
        this.checkBox = checkBox;
        this.buttonOk = buttonOk;
        this.secondaryLayout = secondaryLayout;
    }

    public static FontPreviewActivityBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root is returned detached, and the
        // layout_ attributes on its XML root are not applied.
        View root = inflater.inflate(R.layout.activity_font_preview, null, false);
        // The casts assume that the root is a LinearLayout and that each id names a view of the
        // cast type; otherwise a ClassCastException is thrown. An id absent from the layout leaves
        // that field null instead.
        return new FontPreviewActivityBinding((LinearLayout) root,
                (EditText) root.findViewById(R.id.edit_text),
                (CheckBox) root.findViewById(R.id.check_box),
                (Button) root.findViewById(R.id.button_ok),
                (LinearLayout) root.findViewById(R.id.secondary_layout));
    }
}
