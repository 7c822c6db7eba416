/*
 * Implements an action mode that forwards title, subtitle and custom-view changes to a context bar
 * view and routes menu events to a callback. Item selections go to the callback's item-click
 * handler, menu mode changes re-run the callback's prepare step, and finish calls the callback's
 * destroy handler at most once. There is no constructor here, so callback, context, menu and
 * contextView must be assigned before methods run, or the calls that use them throw
 * NullPointerException.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;
import androidx.appcompat.widget.ActionMenuPresenter;

import java.lang.ref.WeakReference;

public final class StandaloneActionMode extends BaseActionMode implements androidx.appcompat.view.menu.MenuBuilder.Callback {
    public BaseActionMode.Callback callback;
    public Context context;
    /**
     * Held weakly so this mode does not keep the custom view alive; getCustomView returns null
     * once the view has been collected.
     */
    public WeakReference<View> customViewRef;
    public boolean finished;
    public androidx.appcompat.view.menu.MenuBuilder menu;
    public ActionBarContextView contextView;

    @Override
    public final MenuInflater getMenuInflater() {
        return new ActionMenuInflater(this.contextView.getContext());
    }

    @Override
    public final CharSequence getTitle() {
        return this.contextView.getTitle();
    }

    @Override
    public final void finish() {
        // The finished flag turns repeated finish calls into no-ops, so the destroy callback runs
        // only once.
        if (this.finished) return;
        this.finished = true;
        this.callback.onDestroyActionMode(this);
    }

    @Override
    public final View getCustomView() {
        return this.customViewRef != null ? this.customViewRef.get() : null;
    }

    @Override
    public final androidx.appcompat.view.menu.MenuBuilder getMenu() {
        return this.menu;
    }

    @Override
    public final CharSequence getSubtitle() {
        return this.contextView.getSubtitle();
    }

    @Override
    public final void invalidate() {
        this.callback.onPrepareActionMode(this, this.menu);
    }

    @Override
    public final boolean isTitleOptional() {
        return this.contextView.OooOoo;
    }

    @Override
    public final void setCustomView(View customView) {
        this.contextView.setCustomView(customView);
        // A null view clears the reference instead of wrapping null in a weak reference.
        this.customViewRef = customView != null ? new WeakReference<>(customView) : null;
    }

    @Override
    public final void setSubtitle(CharSequence subtitle) {
        this.contextView.setSubtitle(subtitle);
    }

    @Override
    public final void setSubtitleRes(int resId) {
        this.contextView.setSubtitle(this.context.getString(resId));
    }

    @Override
    public final void setTitleOptional(boolean titleOptional) {
        // The hint is kept on this mode as well as passed to the view.
        this.titleOptionalHint = titleOptional;
        this.contextView.setTitleOptional(titleOptional);
    }

    @Override
    public final void setTitleRes(int resId) {
        this.contextView.setTitle(this.context.getString(resId));
    }

    @Override
    public final void setTitle(CharSequence title) {
        this.contextView.setTitle(title);
    }

    // Called by the menu when one of its items is selected.
    @Override
    public final boolean onMenuItemSelected(androidx.appcompat.view.menu.MenuBuilder menuBuilder, MenuItem item) {
        return this.callback.onActionItemClicked(this, item);
    }

    // Called by the menu when its mode changes.
    @Override
    public final void onMenuModeChange(androidx.appcompat.view.menu.MenuBuilder menuBuilder) {
        // The prepare callback runs first so it can update the menu items before the context
        // view's presenter, when present, is called.
        invalidate();
        ActionMenuPresenter actionMenuPresenter = this.contextView.OooOOO;
        if (actionMenuPresenter != null) {
            actionMenuPresenter.OooOO0o();
        }
    }
}
