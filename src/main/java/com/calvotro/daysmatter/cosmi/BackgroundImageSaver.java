package com.calvotro.daysmatter.cosmi;

import com.calvotro.daysmatter.cosmi.hmUtils.controller.HuaweiController;
import com.calvotro.daysmatter.cosmi.models.RealmBackgroundImageModel;
import io.realm.RealmResults;

/**
 * The target's type depends on the callback: a RealmResults for execute, a HuaweiController
 * for onSuccess. Any other type throws ClassCastException.
 */
public final class BackgroundImageSaver implements com.huawei.hmf.tasks.OnSuccessListener, io.realm.Realm.Transaction, LockActivityFingerUnlockFragment.OnUnlockListener {
    public final Object target;

    public BackgroundImageSaver(Object target) {
        this.target = target;
    }

    @Override
    public void execute(io.realm.Realm realm) {
        ((RealmResults) this.target).deleteAllFromRealm();
    }

    @Override
    public void onSuccess(Object obj) {
        HuaweiController.onAuthSuccess((HuaweiController) this.target, (Void) obj);
    }
}
