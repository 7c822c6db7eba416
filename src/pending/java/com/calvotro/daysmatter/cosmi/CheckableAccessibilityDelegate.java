/*
 * Accessibility delegate that reports a CheckableImageButton's state. Events get their checked
 * flag from the button's OooOOO, and node info takes checkable from OooOOOO and checked from
 * OooOOO.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.internal.CheckableImageButton;

public final class CheckableAccessibilityDelegate extends AccessibilityDelegateBase {
    public final CheckableImageButton button;

    public CheckableAccessibilityDelegate(CheckableImageButton button) {
        this.button = button;
    }

    @Override
    public final void onInitializeAccessibilityEvent(View view, AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(view, event);
        event.setChecked(this.button.OooOOO);
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat info) {
        // Node info is filled through the wrapped platform delegate on the unwrapped
        // AccessibilityNodeInfo, and only then are the checkable and checked flags set on top.
        View.AccessibilityDelegate delegate = this.accessibilityDelegate;
        AccessibilityNodeInfo nodeInfo = info.info;
        delegate.onInitializeAccessibilityNodeInfo(view, nodeInfo);
        CheckableImageButton checkableImageButton = this.button;
        nodeInfo.setCheckable(checkableImageButton.OooOOOO);
        nodeInfo.setChecked(checkableImageButton.OooOOO);
    }
}
