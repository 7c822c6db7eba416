/*
 * Bundles three callback roles on one stored target: a Huawei task failure handler that forwards
 * to HuaweiController, a lock-screen listener that finishes a LockActivity with RESULT_OK, and a
 * Realm transaction whose action depends on kind. Only execute reads kind, so onFailure and
 * onPasswordEmpty expect the same target type whatever kind was given.
 */
package com.calvotro.daysmatter.cosmi;

import android.app.Activity;

import com.calvotro.daysmatter.cosmi.hmUtils.controller.HuaweiController;
import com.calvotro.daysmatter.cosmi.models.RealmDateCateModel;
import io.realm.RealmResults;
import com.calvotro.daysmatter.cosmi.ui.activity.LockActivity;
import com.calvotro.daysmatter.cosmi.ui.fragment.LockFragment;


public final class MultiTypeCallback implements com.huawei.hmf.tasks.OnFailureListener, io.realm.Realm.Transaction, LockFragment.PasswordEmptyListener {
    public final int kind;

    public final Object target;

    public MultiTypeCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFailure(Exception exc) {
        HuaweiController.onRegisterReceiverFailure((HuaweiController) this.target, exc);
    }

    @Override // com.calvotro.daysmatter.cosmi.ui.fragment.LockFragment.PasswordEmptyListener
    public void onPasswordEmpty() {
        int i = LockActivity.DEFAULT_MODE;
        Activity activity = (LockActivity) this.target;
        // The result is recorded on the activity first, so it is already in place when finish
        // closes it.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void execute(final io.realm.Realm realm) {
        // Kind 1 runs the transaction on a RealmResults. Every other kind, including 0, saves
        // a RealmDateCateModel.
        switch (this.kind) {
            default:
                // The Realm passed into this transaction goes on to the model's static save
                // routine.
                RealmDateCateModel.saveModelCallback((RealmDateCateModel) this.target, realm);
                break;
            case 1:
                ((RealmResults) this.target).deleteAllFromRealm();
                break;
        }
    }
}
