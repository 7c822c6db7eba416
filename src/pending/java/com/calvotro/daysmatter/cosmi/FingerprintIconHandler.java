/*
 * Used as a ValueObserver of fingerprint state codes. onChanged cancels the dialog's pending
 * reset, swaps the icon according to the state transition, colors the help text, and then posts
 * the reset again. Each transition is judged against viewModel.previousFingerprintState, which
 * advances only when a new icon was chosen. Instances built from an int carry a String target
 * instead of a dialog.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.widget.TextView;

/**
 * Small callback whose behaviour depends on {@code kind}: kind 1 observes state changes of the
 * fingerprint dialog and updates its icon and help text color, kind 0 describes itself with the
 * name kept in {@code target}.
 */
public class FingerprintIconHandler implements ValueObserver {
    public static final String[] interpolatorNames = {"standard", "accelerate", "decelerate", "linear"};

    /**
     * Set to 1 by the dialog constructor; the int constructor may store any value.
     */
    public final int kind;
    /**
     * Holds a FingerprintDialog for the dialog constructor. The int constructor stores a String,
     * or null for kind 2.
     */
    public Object target;

    @Override
    public void onChanged(final Object o) {
        final Integer state = (Integer) o;
        final FingerprintDialog dialog = (FingerprintDialog) this.target;
        final Handler handler = dialog.handler;
        final Runnable resetRunnable = dialog.resetDialogRunnable;
        // Removing the pending reset first means a burst of state changes leaves only the last
        // change's reset queued.
        handler.removeCallbacks(resetRunnable);
        final int intValue = state;
        // Icons change only when the icon view exists and the device runs API 23 or newer. The
        // help text color below is updated in either case.
        if (dialog.fingerprintIcon != null && Build.VERSION.SDK_INT >= 23) {
            final int previousState = dialog.viewModel.previousFingerprintState;
            final Context context = dialog.getContext();
            Drawable drawable = null;
            if (context != null) {
                // 0 to 1, 2 to 1 and 1 to 3 show the fingerprint icon, and 1 to 2 shows the error
                // icon. Any other pair leaves drawable null, so nothing changes.
                if (previousState == 0 && intValue == 1) {
                    drawable = ContextDrawables.Impl.getDrawable(context, androidx.biometric.R.drawable.fingerprint_dialog_fp_icon);
                }
                else if (previousState == 1 && intValue == 2) {
                    drawable = ContextDrawables.Impl.getDrawable(context, androidx.biometric.R.drawable.fingerprint_dialog_error);
                }
                else if (previousState == 2 && intValue == 1) {
                    drawable = ContextDrawables.Impl.getDrawable(context, androidx.biometric.R.drawable.fingerprint_dialog_fp_icon);
                }
                else if (previousState == 1 && intValue == 3) {
                    drawable = ContextDrawables.Impl.getDrawable(context, androidx.biometric.R.drawable.fingerprint_dialog_fp_icon);
                }
            }
            if (drawable != null) {
                dialog.fingerprintIcon.setImageDrawable(drawable);
                // Only the transitions 1 to 2 and 2 to 1 animate. 0 to 1 and 1 to 3 set the icon
                // without animating.
                if ((previousState != 0 || intValue != 1)
                        && (previousState == 1 && intValue == 2 || previousState == 2 && intValue == 1)) {
                    FingerprintDialog.IconAnimator.start(drawable);
                }
                // Because the stored state advances only here, an ignored pair such as 0 to 2
                // keeps the old state for the next comparison.
                dialog.viewModel.previousFingerprintState = intValue;
            }
        }
        final TextView helpMessageView = dialog.helpMessageView;
        if (helpMessageView != null) {
            int textColor;
            // State 2 uses the error color, the same state that shows the error icon above. Every
            // other state uses the normal color.
            if (intValue == 2) {
                textColor = dialog.errorTextColor;
            }
            else {
                textColor = dialog.normalTextColor;
            }
            helpMessageView.setTextColor(textColor);
        }
        // Reset the dialog after a short delay.
        dialog.handler.postDelayed(resetRunnable, 2000L);
    }

    @Override
    public String toString() {
        // Only kind 0 returns target, cast to String. Every other kind falls back to
        // Object.toString.
        switch (kind) {
            default: {
                return super.toString();
            }
            case 0: {
                return (String) target;
            }
        }
    }

    public FingerprintIconHandler(final FingerprintDialog target) {
        this.kind = 1;
        this.target = target;
    }

    public FingerprintIconHandler(final int kind) {
        this.kind = kind;
        // Kind 2 leaves target null. Every other kind, including 0 and 1, gets the string
        // "identity".
        switch (kind) {
            case 2: {
                break;
            }
            default: {
                this.target = "identity";
                break;
            }
        }
    }
}
