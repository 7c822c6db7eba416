/*
 * Listens for changes in accessibility touch exploration and changes whether the end icon view of
 * a TextInputLayout is important for accessibility. On each change it casts owner to
 * OooO0O0$OooO0oO, reads its EndIconController, and reads that controller's layout and icon view.
 * Equality and hashing delegate to owner, so two listeners built over equal owners compare equal.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.AutoCompleteTextView;

import com.google.android.material.textfield.OooO0O0$OooO0oO;
import com.google.android.material.textfield.TextInputLayout;

import java.util.WeakHashMap;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {

    public final Marker3 owner;

    public TouchExplorationListener(Marker3 owner) {
        this.owner = owner;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof TouchExplorationListener)) {
            return false;
        }

        TouchExplorationListener listener = (TouchExplorationListener) object;
        return owner.equals(listener.owner);
    }

    @Override
    public final int hashCode() {
        return owner.hashCode();
    }

    @Override // android.view.accessibility.AccessibilityManager.TouchExplorationStateChangeListener
    public final void onTouchExplorationStateChanged(boolean touchExploration) {
        EndIconController delegate = ((OooO0O0$OooO0oO) owner).this$0;
        TextInputLayout textInputLayout = delegate.textInputLayout;
        // With no layout attached there is nothing to update, so the change is ignored.
        if (textInputLayout == null) {
            return;
        }
        // Casts to AutoCompleteTextView, so the layout's edit text must be one or this throws.
        AutoCompleteTextView editText = (AutoCompleteTextView) textInputLayout.getEditText();
        // Leaves the icon alone when there is no edit text, or when OooO0O0.OooO0oo reports true
        // for it.
        if (editText != null && !com.google.android.material.textfield.OooO0O0.OooO0oo(editText)) {
            // 2 is View.IMPORTANT_FOR_ACCESSIBILITY_NO and 1 is IMPORTANT_FOR_ACCESSIBILITY_YES,
            // so the end icon is hidden from accessibility services while touch exploration is on
            // and exposed when it is off.
            int importance = touchExploration ? 2 : 1;
            WeakHashMap<View, ViewAnimator> animators = ViewSupport.animatorMap;
            delegate.endIconView.setImportantForAccessibility(importance);
        }
    }
}
