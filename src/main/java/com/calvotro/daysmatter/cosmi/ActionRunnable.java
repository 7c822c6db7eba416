/*
 * Runs a deferred action chosen by an integer kind, and any kind other than 0 returns at once. For
 * kind 0 it logs the double-auth policy response and then acts on the policy number. Policy 1
 * builds a user state that asks for log-out and hands it to the controller. Policy 0 schedules a
 * BackgroundTaskRunnable of kind 0 on the shared executor service. Any other policy value, a null
 * policy, a null response or a success flag that is not true ends without action.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.internal.Intrinsics;

import com.calvotro.clover_cloud.models.message.CSMessageUserState;
import com.calvotro.clover_cloud.models.user_entities.CSDoubleAuthEntity;

/**
 * Kind 0 (the only kind the app posts) handles a double-auth policy response: owner is the
 * CloudNetController, payload the CSDoubleAuthEntity. The Sentry-internal kinds of the merged
 * class are left out: they reach private members of the served Sentry.
 */
public final class ActionRunnable implements Runnable {
    public final Object owner;
    public final Object payload;
    /**
     * Selects the branch in run; for kind 0 the owner and payload are cast to the controller and
     * the policy entity, so other types there throw ClassCastException.
     */
    public final int kind;

    public ActionRunnable(Object owner, int kind, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                CloudNetController controller = (CloudNetController) this.owner;
                CSDoubleAuthEntity policyResponse = (CSDoubleAuthEntity) this.payload;
                Intrinsics.checkNotNullParameter(controller, "this$0");
                JobLogger.log(controller.tag, () -> "double auth policy check response:" + policyResponse);
                // areEqual against Boolean.TRUE treats a null success flag as failure, so only an
                // explicit true goes on.
                if (policyResponse != null && Intrinsics.areEqual(policyResponse.getSuccess(), Boolean.TRUE)) {
                    Number policy = policyResponse.getPolicy();
                    if (policy != null) {
                        int intValue = policy.intValue();
                        if (intValue != 0) {
                            if (intValue == 1) {
                                // A fresh user state with only the log-out flag set is how policy
                                // 1 asks the controller to sign the user out.
                                CSMessageUserState messageUserState = new CSMessageUserState(false);
                                messageUserState.setNeedLogOut(true);
                                controller.handleMessageUserState(messageUserState);
                                return;
                            }
                            return;
                        }
                        JobLogger.log(controller.tag, () -> "double auth policy 0: check the user's alert status");
                        // The alert-status check is handed to MainExecutors.executorService rather
                        // than run inline on the calling thread.
                        MainExecutors.executorService.execute(new BackgroundTaskRunnable(0, controller));
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }
}
