/*
 * Wraps an EditActivity.EditCallback so that it can be passed where an EditFragment.EmptyCallback
 * is expected. It only stores the wrapped callback.
 */
package com.calvotro.daysmatter.cosmi;

import com.calvotro.daysmatter.cosmi.ui.activity.EditActivity;
import com.calvotro.daysmatter.cosmi.ui.fragment.EditFragment;

public final class EditActivityCallback implements EditFragment.EmptyCallback {
    public final EditActivity.EditCallback activityCallback;


    public EditActivityCallback(EditActivity.EditCallback activityCallback) {
        this.activityCallback = activityCallback;
    }


}
