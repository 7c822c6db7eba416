/*
 * Callbacks for a PtrFrameLayout: one checks whether a refresh may start, one starts it.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;

public interface RefreshChecker {
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);
    void onRefreshBegin(PtrFrameLayout frame);
}
