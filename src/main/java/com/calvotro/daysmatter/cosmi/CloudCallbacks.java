/*
 * One callback object serves three unrelated callers, and what target and host hold depends on
 * which method will be called. For a cover bitmap, target is a CloudPresenter and host an
 * Activity. For a finished payment, target is a CommitListener and host a PurchaseManager. For a
 * successful Huawei task, target is a HuaweiController and host a String. A wrong pairing fails
 * with a ClassCastException at the first cast.
 */
package com.calvotro.daysmatter.cosmi;

import android.app.Activity;
import android.graphics.Bitmap;

import com.calvotro.clover_cloud.models.user_entities.CSMarkPaidEntity;
import com.calvotro.clover_cloud.net_controller.CSUserController;
import com.calvotro.daysmatter.cosmi.hmUtils.controller.HuaweiController;

import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

public final class CloudCallbacks implements CloudUserStore.BitmapCallback, PaymentHelper.PaymentCallback, com.huawei.hmf.tasks.OnSuccessListener {
    public final Object target;
    public final Object host;


    public CloudCallbacks(Object target, Object host) {
        this.target = target;
        this.host = host;
    }

    @Override
    public void onBitmap(Bitmap bitmap) {
        // Here target must be the CloudPresenter and host an Activity. The bitmap goes up as the
        // user's cover, and the controller's accountApi must already be set.
        CloudPresenter presenter = (CloudPresenter) this.target;
        // getClass() here only forces a null check on the presenter, which is not otherwise used.
        presenter.getClass();
        Activity activity = (Activity) this.host;
        Intrinsics.checkNotNullParameter(activity, "context");
        CloudNetController controller = CloudSyncController.Provider.getInstance(activity);
        AccountApiService api = controller.getAccountApi();
        Intrinsics.checkNotNull(api);
        CSUserController.updateCover(api, controller.getUpdateUserCallback(), bitmap);
    }

    public void onPaymentFinished(CSMarkPaidEntity entity) {
        CommitListener commitListener = (CommitListener) this.target;
        Intrinsics.checkNotNullParameter(commitListener, "$onPaymentFinishedListener");
        PurchaseManager payHelper = (PurchaseManager) this.host;
        Intrinsics.checkNotNullParameter(payHelper, "this$0");
        ValueHolder valueHolder = new ValueHolder<>();
        BooleanHolder valueHolder2 = new BooleanHolder();
        // A null or unsuccessful entity leaves both holders at their initial values, so the
        // runnable still runs on the main thread, just without products_info and without enabled
        // set to true.
        if (entity != null && entity.getSuccess()) {
            valueHolder.value = String.valueOf(entity.getProducts_info());
            valueHolder2.enabled = true;
        }
        Executor mainExecutor = MainExecutors.getMainExecutor();
        mainExecutor.execute(new PaymentSuccessRunnable(commitListener, valueHolder2, valueHolder, payHelper));
    }

    @Override
    public void onSuccess(Object obj) {
        Void result = (Void) obj;
        HuaweiController.onSendMessageSuccess((HuaweiController) this.target, (String) this.host, result);
    }
}
