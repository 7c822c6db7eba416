/*
 * Supplies completion callbacks for lock and unlock flows. `LockButtonClickHandler` hands kind 0
 * to the unlock coroutine, so that the unlock tip appears and the list refreshes afterwards.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;

import com.calvotro.daysmatter.cosmi.ui.activity.ArchiveLockManagerActivity;
import com.calvotro.daysmatter.cosmi.ui.fragment.EditFragment;

import java.util.Map;

/**
 * Function0 chosen by kind. Kind 0 shows the unlock tip and reloads items. Kind 1 builds a log
 * message from a Map size. Other kinds show the lock-success tip on an EditFragment.
 */
public final class DialogDisplayAction implements Function0<Object> {
    public final int kind;
    public final Object target;

    public DialogDisplayAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                int DEFAULT_MODE = ArchiveLockManagerActivity.DEFAULT_MODE;
                // In kind 0 the tip is shown before `reloadItems()`, and both the inflater and the
                // tip use the activity as their context.
                ArchiveLockManagerActivity archiveLockManagerActivity = (ArchiveLockManagerActivity) this.target;
                LayoutInflater inflater = LayoutInflater.from(archiveLockManagerActivity);
                Intrinsics.checkNotNullExpressionValue(inflater, "from(...)");
                String tipText = archiveLockManagerActivity.getString(R.string.tip_unlock_event);
                Intrinsics.checkNotNullExpressionValue(tipText, "getString(...)");
                Drawable drawable = ResourceColorResolver.DrawableHelper.getDrawable(archiveLockManagerActivity, R.drawable.ic_unlock);
                // Throws if the unlock drawable cannot be resolved, before the tip is shown or the
                // items reload.
                Intrinsics.checkNotNull(drawable);
                TipToast.showTipBox(archiveLockManagerActivity, inflater, tipText, null, drawable);
                archiveLockManagerActivity.reloadItems();
                return Unit.INSTANCE;
            case 1:
                // Returns whatever `MessageHelper.appendInt` builds from the map's entry count and
                // this prefix, so the caller gets text rather than `Unit`.
                return MessageHelper.appendInt(((Map) this.target).size(), "allDataToCommits result size:");
            default:
                EditFragment editFragment = (EditFragment) this.target;
                // Unlike kind 0, the inflater here comes from `AppearanceDrawables.context` rather
                // than the fragment, and the drawable is passed without a null check.
                TipToast.showTipBox(editFragment.getContext(), LayoutInflater.from(AppearanceDrawables.context), editFragment.getString(R.string.tip_lock_success), editFragment.getString(R.string.tip_lock_success_notes), ResourceColorResolver.DrawableHelper.getDrawable(editFragment.getContext(), R.drawable.ic_edit_archive));
                // `locked` is set before `updateLockArchiveButtons()` so the buttons are redrawn
                // from the new lock state.
                editFragment.locked = Boolean.TRUE;
                editFragment.updateLockArchiveButtons();
                // This case returns null rather than Unit.INSTANCE.
                return null;
        }
    }
}
