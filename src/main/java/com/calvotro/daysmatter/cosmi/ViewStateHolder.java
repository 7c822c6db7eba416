/*
 * Contract for saving state to a Bundle and restoring it from a Parcelable.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.Bundle;
import android.os.Parcelable;

public interface ViewStateHolder {
    void restoreState(Parcelable in);

    Bundle saveState();
}
