/*
 * Stops a popup's animations when the popup is dismissed. The main animator and every animator in
 * the list are cancelled, then the static UpgradePopupHelper.upgradePopup reference is set to
 * null.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.internal.Intrinsics;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

public final class AnimatorDismissListener implements PopupWindow.OnDismissListener {
    public AnimatorDismissListener(ObjectAnimator animator, ArrayList animatorList) {
        this.animator = animator;
        this.animatorList = animatorList;
    }

    // 窗口消失
    @Override
    public final void onDismiss() {
        ObjectAnimator animator = this.animator;

        // Throws if the animator or the list is null, before any cancel runs.
        Intrinsics.checkNotNullParameter(animator, "$animator");
        List<Animator> animatorList = this.animatorList;

        Intrinsics.checkNotNullParameter(animatorList, "$animatorList");
        animator.cancel();

        for (Animator item : animatorList) {
            item.cancel();
        }

        // Cleared only after all animators have been cancelled.
        UpgradePopupHelper.upgradePopup = null;
    }

    public final List animatorList;
    public final ObjectAnimator animator;
}
