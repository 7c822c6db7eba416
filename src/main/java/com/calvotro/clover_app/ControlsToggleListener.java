/*
 * Shows or hides a video view's controls panel on tap, and does nothing while controls are locked
 * or when the view has no panel. Hiding also hides the optional icon, applies one system UI flag
 * set and cancels pending message 2. Showing reverses these and schedules message 2 five seconds
 * later.
 */
package com.calvotro.clover_app;

import android.app.Activity;
import android.view.View;

public final class ControlsToggleListener implements View.OnClickListener {
    public final CSVideoView videoView;

    public ControlsToggleListener(CSVideoView CSVideoView) {
        this.videoView = CSVideoView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CSVideoView cSVideoView = this.videoView;
        if (cSVideoView.controlsLocked || cSVideoView.controls == null) {
            return;
        }
        // 0 is View.VISIBLE. Setting INVISIBLE keeps the panel's space in the layout.
        if (cSVideoView.controls.getVisibility() == 0) {
            cSVideoView.controls.setVisibility(View.INVISIBLE);
            if (cSVideoView.controlsIcon != null) {
                cSVideoView.controlsIcon.setVisibility(View.INVISIBLE);
            }
            // The cast requires the view's context to be an Activity; in PART mode the system UI
            // is left untouched.
            if (cSVideoView.displayMode != CSVideoView.DisplayMode.PART) {
                ((Activity) cSVideoView.getContext()).getWindow().getDecorView().setSystemUiVisibility(3846);
            }
            cSVideoView.handler.removeMessages(2);
            return;
        }
        cSVideoView.controls.setVisibility(View.VISIBLE);
        if (cSVideoView.controlsIcon != null) {
            cSVideoView.controlsIcon.setVisibility(View.VISIBLE);
        }
        if (cSVideoView.displayMode != CSVideoView.DisplayMode.PART) {
            ((Activity) cSVideoView.getContext()).getWindow().getDecorView().setSystemUiVisibility(1792);
        }
        cSVideoView.handler.sendEmptyMessageDelayed(2, 5000L);
    }
}
