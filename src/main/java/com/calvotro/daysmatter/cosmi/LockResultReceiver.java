/*
 * Serves as two callbacks on one stored target. As a Wear Engine receiver it hands each message to
 * a static HuaweiController handler. As a lock-screen listener it closes a LockActivity with a
 * success result when the password is empty. The target must match the callback actually used, or
 * the cast throws ClassCastException.
 */
package com.calvotro.daysmatter.cosmi;

import android.app.Activity;

import com.calvotro.daysmatter.cosmi.hmUtils.controller.HuaweiController;
import com.calvotro.daysmatter.cosmi.ui.activity.LockActivity;
import com.calvotro.daysmatter.cosmi.ui.fragment.LockFragment;
import com.huawei.wearengine.p2p.Message;
import com.huawei.wearengine.p2p.Receiver;

public final class LockResultReceiver implements Receiver, LockFragment.PasswordEmptyListener {
    public final Object target;

    public LockResultReceiver(Object target) {
        this.target = target;
    }

    @Override // com.huawei.wearengine.p2p.Receiver
    public void onReceiveMessage(Message message) {
        HuaweiController.onMessageReceived((HuaweiController) this.target, message);
    }

    @Override // com.calvotro.daysmatter.cosmi.ui.fragment.LockFragment.PasswordEmptyListener
    public void onPasswordEmpty() {
        int i = LockActivity.DEFAULT_MODE;
        Activity activity = (LockActivity) this.target;
        // Set before finish, so the caller sees success before the activity closes.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
