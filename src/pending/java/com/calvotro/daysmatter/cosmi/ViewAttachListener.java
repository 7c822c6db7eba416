/*
 * One-shot attach listener: on the first attach it unregisters itself and adds the view as a pane
 * to the shared visibility manager.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;

import java.util.WeakHashMap;

public final class ViewAttachListener implements View.OnAttachStateChangeListener {

    @Override
    public final void onViewAttachedToWindow(View view) {
        // Removing the listener first keeps later re-attaches from adding the same pane again.
        view.removeOnAttachStateChangeListener(this);
        WeakHashMap<View, ViewAnimation> map = ViewCompatHelper.animatorMap;
        ViewCompatHelper.paneVisibilityManager.addPane(view);
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {}

}
