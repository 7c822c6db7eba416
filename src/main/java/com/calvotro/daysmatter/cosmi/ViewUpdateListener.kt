package com.calvotro.daysmatter.cosmi

// 键盘状态回调，根据键盘高度调整SignUpConfirmFragment的视图
class ViewUpdateListener(@JvmField val host: SignUpConfirmFragment) : KeyboardVisibilityHelper.KeyboardCallback {

    override fun onKeyboardHidden() {
        // 键盘隐藏时按高度0处理
        SignUpConfirmFragment.adjustTranslationForKeyboard(host, 0)
    }

    /**
     * Handling is posted to run later on the content view. If cachedView is null, the height
     * change is dropped.
     */
    override fun onKeyboardHeightChanged(height: Int) {
        // 在内容视图上投递处理键盘高度变化的任务
        host.cachedView?.post(DelayedFragmentCheckRunnable(host, height))
    }
}
