package com.calvotro.daysmatter.cosmi;

import android.app.Activity;

import com.calvotro.clover_cloud.cloudpage.CSStatusNotificationManager;
import com.calvotro.daysmatter.cosmi.hmUtils.HiWearHelper;
import com.calvotro.daysmatter.cosmi.ui.activity.MainActivity;


/**
 * Runs one of the app's background tasks chosen by switching_field: 0 the signed-out sync alert
 * (target the CloudNetController), 2 the wearable request page (target MainActivity). target must
 * be the type that case casts to. The Firebase-installation and Sentry kinds of the merged class
 * are left out: they reach private members of those libraries.
 */
public final class BackgroundTaskRunnable implements Runnable {
    public final int switching_field;
    public final java.lang.Object target;

    public BackgroundTaskRunnable(int type, java.lang.Object target) {
        this.switching_field = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.switching_field) {
            case 0: {
                CloudNetController controller = (CloudNetController) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(controller, "this$0");
                // The alert needs both a current activity and a notification manager. If either is
                // null, nothing is shown.
                Activity activity = PresentationManager.INSTANCE.getCurrentActivity();
                if (activity != null) {
                    CSStatusNotificationManager manager = controller.statusNotificationManager;
                    if (manager != null) {
                        manager.showSignInErrorAlert(activity, "\u54ce\u5466\uff0c\u540c\u6b65\u51fa\u9519\u4e86",
                                "\u5f53\u524d\u6388\u6743\u5df2\u5931\u6548\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55",
                                true);
                    }
                }
                return;
            }
            case 2: {
                int i = MainActivity.DEFAULT_MENU_STATE;
                MainActivity activity = (MainActivity) this.target;
                HiWearHelper.tryShowHMRequestPage(activity);
                return;
            }
            default:
                return;
        }
    }
}
