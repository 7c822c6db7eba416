package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;

import com.calvotro.clover_cloud.models.message.CSMessageUserState;
import com.calvotro.clover_cloud.models.user_entities.CSDoubleAuthEntity;

import io.sentry.SentryLevel;
import io.sentry.android.core.FeedbackShakeIntegration;

/**
 * Kind selects the action and the required types of owner and payload. Kind 0 handles a
 * double-auth policy response. Kind 1 passes an activity on through the Sentry integration. Any
 * other kind shows the shake feedback dialog.
 */
public final class ActionRunnable implements Runnable {
    public final Object owner;
    public final Object payload;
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
                JobLogger.log(controller.tag, DoubleAuthPolicyLog.DOUBLE_AUTH_CHECK);
                // Acted on only when success is exactly TRUE. A null response, a false success or
                // a null policy does nothing.
                if (policyResponse != null && Intrinsics.areEqual(policyResponse.getSuccess(), Boolean.TRUE)) {
                    Number policy = policyResponse.getPolicy();
                    if (policy != null) {
                        int intValue = policy.intValue();
                        // Policy 0 logs alert status and starts background task 0. Policy 1 forces
                        // a logout. Any other value is ignored.
                        if (intValue != 0) {
                            if (intValue == 1) {
                                // A fresh user state whose only flag set is the logout request.
                                CSMessageUserState messageUserState = new CSMessageUserState(false);
                                messageUserState.setNeedLogOut(true);
                                controller.handleMessageUserState(messageUserState);
                                return;
                            }
                            return;
                        }
                        JobLogger.log(controller.tag, new AlertStatusLog(controller));
                        TaskExecutors.getExecutor().execute(new BackgroundTaskRunnable(0, controller));
                        return;
                    }
                    return;
                }
                return;
            case 1:
                ((io.sentry.android.core.OooO0Oo) this.owner).OooO00o.OooO00o().OooO00o_4.OooO00o((Activity) this.payload);
                return;
            default:
                FeedbackShakeIntegration integration = (FeedbackShakeIntegration) this.owner;
                Activity activity = (Activity) this.payload;
                // The flag is set before showing and cleared on failure, so a shake while it is
                // set is ignored. A finishing or destroyed activity cannot host the dialog.
                if (integration.OooOOOO || activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                try {
                    integration.OooOOOO = true;
                    // The previous feedback callback is handed to the new wrapper and kept so the
                    // failure path can restore it.
                    Runnable previousCallback = integration.OooOOO0.getFeedbackOptions().OooOo00;
                    integration.OooOOOo_2 = previousCallback;
                    integration.OooOOO0.getFeedbackOptions().OooOo00 = new io.sentry.android.core.Ooooo0o(integration, previousCallback);
                    new io.sentry.android.core.o0Oo0oo(activity).show();
                    return;
                } catch (Throwable th) {
                    integration.OooOOOO = false;
                    integration.OooOOO0.getFeedbackOptions().OooOo00 = integration.OooOOOo_2;
                    integration.OooOOOo_2 = null;
                    integration.OooOOO0.getLogger().log(SentryLevel.ERROR, "Failed to show feedback dialog on shake.", th);
                    return;
                }
        }
    }
}
