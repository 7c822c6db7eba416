/*
 * Defers work until invoke runs, and kind picks what is built from target. Kind 0 gives a drawable
 * from a LockActivity2. Kind 1 gives a log line with a list's size. Any other kind gives
 * provideWorkManager's result from the AppEntryPoint obtained for a SettingListAdapter's context.
 */
package com.calvotro.daysmatter.cosmi;

import com.calvotro.daysmatter.cosmi.ui.activity.LockActivity2;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class LazyMessageSupplier implements Function0 {
    public final int kind;
    public final Object target;

    public LazyMessageSupplier(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object obj = this.target;
        // Target must have the type its kind expects, or the cast throws ClassCastException.
        switch (this.kind) {
            case 0:
                LockActivity2.Launcher launcher = LockActivity2.Launcher;
                return ContextHelper.DrawableHelper.getDrawable((LockActivity2) obj, 2131231373);
            case 1:
                List list = (List) obj;
                // A three-element list gives "copyBackupModelsAwait finalContentList size is:3"; a
                // null list gives text ending in "null".
                return "copyBackupModelsAwait finalContentList size is:" + (list != null ? Integer.valueOf(list.size()) : null);
            default:
                return ApplicationHelper.getInstance(((SettingListAdapter) obj).context, AppEntryPoint.class).provideWorkManager();
        }
    }
}
