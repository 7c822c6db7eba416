package com.calvotro.daysmatter.cosmi

import android.content.Intent
import android.view.View
import android.app.Activity
import android.app.Dialog

/**
 * 按钮点击事件
 * @param kind 0: 关闭弹窗 1: 选择图片 其他: 取消
 */
class SettingPopupClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        // target must match kind: 0 needs an AnimatedPopupWindow, 1 a SettingListAdapter, anything
        // else a Dialog; a mismatch throws ClassCastException.
        when (kind) {
            0 -> (target as AnimatedPopupWindow).dismiss()

            1 -> {
                val adapter = target as SettingListAdapter
                val ctx = adapter.context
                // Any other context type makes the click do nothing.
                if (ctx is Activity) {
                    // The picked image comes back under request code 12.
                    val pickIntent = Intent().apply {
                        type = "image/*"
                        action = Intent.ACTION_GET_CONTENT
                    }
                    ctx.startActivityForResult(pickIntent, 12)
                }
            }

            else -> (target as Dialog).cancel()
        }
    }
}
