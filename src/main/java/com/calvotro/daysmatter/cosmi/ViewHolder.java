/*
 * Keeps five view references together in one object: two layouts, a button, a checkbox and a text
 * field. All are set once in the constructor and cannot be reassigned.
 */
package com.calvotro.daysmatter.cosmi;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

public final class ViewHolder {
    public final LinearLayout layout;
    public final Button button;
    public final CheckBox checkBox;
    public final LinearLayout secondaryLayout;
    public final EditText editText;

    public ViewHolder(LinearLayout layout, Button button, CheckBox checkBox, LinearLayout secondaryLayout, EditText editText) {
        this.layout = layout;
        this.button = button;
        this.checkBox = checkBox;
        this.secondaryLayout = secondaryLayout;
        this.editText = editText;
    }
}
