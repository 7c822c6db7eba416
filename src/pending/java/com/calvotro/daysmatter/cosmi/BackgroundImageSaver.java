package com.calvotro.daysmatter.cosmi;

import com.calvotro.daysmatter.cosmi.hmUtils.controller.HuaweiController;
import com.calvotro.daysmatter.cosmi.models.RealmBackgroundImageModel;

/**
 * The target's type depends on the callback: a RealmResults for execute, a HuaweiController
 * for onSuccess. Any other type throws ClassCastException.
 */
public final class BackgroundImageSaver implements OnSuccessListener3, io.realm.Realm.Transaction, FingerUnlockFragment2.OnUnlockListener {
    public final Object target;

    public BackgroundImageSaver(Object obj) {
        this.target = obj;
    }

    @Override
    public void execute(io.realm.Realm realm) {
        ((RealmBackgroundImageModel.Companion) null).deleteModelByImageIdInRealm((RealmResults) this.target, realm);
    }

    @Override
    public void onSuccess(Object obj) {
        HuaweiController.onAuthSuccess((HuaweiController) this.target, (Void) obj);
    }
}
