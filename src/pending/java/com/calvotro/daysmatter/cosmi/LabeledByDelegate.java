/*
 * Makes accessibility services treat the hosted text field as the label of the host view, by
 * marking it labeled-by on each node whenever the field exists.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

public final class LabeledByDelegate extends View.AccessibilityDelegate {
    public final ViewHost host;

    public LabeledByDelegate(ViewHost host) {
        this.host = host;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        EditText editText = this.host.delegate.getEditText();
        if (editText != null) {
            info.setLabeledBy(editText);
        }
    }
}
