/*
 * Function object with three roles chosen by kind. Kinds 0 and 1 return log strings built from a
 * String or from a List's size. Any other kind acts on a MainActivity: it drops the password-lock
 * state, opens the lock screen and returns Unit.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import com.calvotro.daysmatter.cosmi.ui.activity.LockActivity2;
import com.calvotro.daysmatter.cosmi.ui.activity.MainActivity;

import java.util.List;

public final class MainActivityLockTask implements Function0 {

    public final int kind;
    public final Object value;

    public MainActivityLockTask(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        Object obj = this.value;
        switch (this.kind) {
            case 0:
                return "generateBackupFile allMatterImagePath path:" + ((String) obj);
            case 1:
                // value must be a List here; only its size goes into the message.
                return MessageHelper.appendInt(((List) obj).size(), "saveCategoryMatterRelationList relationList:");
            default:
                // Resets the lock flag, clears the stored entry and opens LockActivity2.
                LockState.locked = false;
                // For this kind value must be a MainActivity, or the cast throws
                // ClassCastException. The entry is cleared by writing null under the manager's
                // password key, using the manager's own context.
                MainActivity activity = (MainActivity) obj;
                PasswordLockManager passwordLockManager = activity.getPasswordVerifyController();
                passwordLockManager.writeString(passwordLockManager.getContext(), passwordLockManager.getPasswordKey(), null);
                LockActivity2.Launcher.launch(activity, 1, 1, Boolean.TRUE, null);
                return Unit.INSTANCE;
        }
    }
}
