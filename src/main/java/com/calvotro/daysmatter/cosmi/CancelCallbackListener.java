/*
 * Adapts a DeleteTask to Android's dialog-cancel callback, so each cancel of the dialog this
 * listener is set on runs that task.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.DialogInterface;

// 实现DialogInterface.OnCancelListener接口，用于处理对话框取消事件
public final class CancelCallbackListener implements DialogInterface.OnCancelListener {

    // 对话框被取消时执行的回调
    public final DeleteTask callback;

    // 构造函数：接收在对话框被取消时要执行的回调
    public CancelCallbackListener(DeleteTask callback) {
        // Final and set once, so every cancel of the dialog runs this same task.
        this.callback = callback;
    }

    // 当用户取消对话框时，该方法会被系统调用
    // 参数dialog：触发该事件的对话框，但这里并未直接使用
    @Override
    public final void onCancel(DialogInterface dialog) {
        // 执行回调
        this.callback.invoke();
    }
}
