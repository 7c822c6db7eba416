package com.calvotro.daysmatter.cosmi;

import android.app.Activity;

import com.calvotro.daysmatter.cosmi.utils.swipebacklayout.lib.SwipeBackLayout;

/**
 * Holder pairing an Activity with its SwipeBackLayout in two public mutable fields, both null
 * until assigned.
 */
public final class SwipeBackHelper {

    public Activity activity;
    public SwipeBackLayout swipeBackLayout;
}
