/*
 * An image button that remembers the visibility last requested through setVisibility apart from
 * its real visibility.
 */
package com.calvotro.daysmatter.cosmi;

import android.annotation.SuppressLint;
import android.widget.ImageButton;

@SuppressLint("AppCompatCustomView")
public class VisibilityImageButton extends ImageButton {
    public int userSetVisibility;

    /**
     * With false the real visibility changes but userSetVisibility keeps the last requested value,
     * so internal hiding does not overwrite it.
     */
    public final void setVisibilityInternal(int visibility, boolean isUserVisibilityChange) {
        super.setVisibility(visibility);
        if (isUserVisibilityChange) {
            userSetVisibility = visibility;
        }
    }

    public final int getUserSetVisibility() {
        return userSetVisibility;
    }

    @Override
    public void setVisibility(int visibility) {
        setVisibilityInternal(visibility, /* isUserVisibilityChange= */ true);
    }

    protected VisibilityImageButton() {
        super(null);
    }
}
