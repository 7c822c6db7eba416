/*
 * Sets up a video view once its media is prepared: it marks the view prepared, applies looping and
 * muting to the MediaPlayer, records the duration and hides the loading view. When controls are
 * unlocked and the duration is known, it shows the total time, sizes the seek bar in seconds and
 * posts handler messages 1 and 2. Last, it sizes the player inside the view from the video and
 * view aspect ratios, according to the view's scale type.
 */
package com.calvotro.clover_app;

import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Date;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final CSVideoView videoView;

    public VideoPreparedListener(CSVideoView videoView) {
        this.videoView = videoView;
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mp) {
        CSVideoView cSVideoView = this.videoView;
        cSVideoView.isPrepared = true;
        mp.setLooping(cSVideoView.looping);
        if (cSVideoView.muted) {
            // Silences only this MediaPlayer and leaves the device stream volume alone.
            mp.setVolume(0.0f, 0.0f);
        }
        // The duration is in milliseconds. VideoView reports -1 when it cannot give one, which
        // skips the controls setup below.
        int duration = cSVideoView.player.getDuration();
        cSVideoView.duration = duration;
        View view = cSVideoView.loadingView;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        if (!cSVideoView.controlsLocked && duration != -1) {
            if (cSVideoView.timeText != null) {
                cSVideoView.timeText.setText(cSVideoView.timeFormat.format(new Date(duration)));
            }
            // The seek bar counts whole seconds: a 95,500 ms duration gives a maximum of 95.
            cSVideoView.seekBar.setMax(duration / 1000);
            cSVideoView.handler.sendEmptyMessage(1);
            cSVideoView.handler.sendEmptyMessageDelayed(2, 5000L);
        }
        // A zero video height makes videoRatio infinite, or NaN if the width is zero too. A view
        // not yet measured likewise gives a NaN or infinite viewRatio.
        int videoWidth = mp.getVideoWidth();
        int videoHeight = mp.getVideoHeight();
        float measuredWidth = cSVideoView.getMeasuredWidth();
        float measuredHeight = cSVideoView.getMeasuredHeight();
        // videoRatio is the video's aspect ratio and viewRatio the view's. Case 0 fits the video
        // inside the view, case 1 fills the view and overflows one side, and any other case
        // stretches to the full view. Example: a 1920x1080 video (videoRatio≈1.78) in a 1080x1920
        // view (viewRatio=0.5625) under case 0 gets full width and a height of 1080/1.78≈607.
        float videoRatio = (float) videoWidth / videoHeight;
        float viewRatio = measuredWidth / measuredHeight;
        // The branches depend on the enum's declaration order, so reordering scaleType's constants
        // changes which sizing applies.
        int ordinal = cSVideoView.scaleType.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                layoutParams.gravity = Gravity.CENTER;
                cSVideoView.player.setLayoutParams(layoutParams);
                return;
            } else if (videoRatio < viewRatio) {
                // The video is narrower than the view, so it takes the full width and ends up
                // taller than the view. A 4:3 video (ratio 1.33) in a 1920x1080 view gets height
                // 1920/1.33≈1440 and overflows top and bottom around the centre.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) (cSVideoView.getMeasuredWidth() / videoRatio));
                layoutParams.gravity = Gravity.CENTER;
                cSVideoView.player.setLayoutParams(layoutParams);
                return;
            } else {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (cSVideoView.getMeasuredHeight() * videoRatio), FrameLayout.LayoutParams.MATCH_PARENT);
                layoutParams.gravity = Gravity.CENTER;
                cSVideoView.player.setLayoutParams(layoutParams);
                return;
            }
        } else if (videoRatio > viewRatio) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) (cSVideoView.getMeasuredWidth() / videoRatio));
            layoutParams.gravity = Gravity.CENTER;
            cSVideoView.player.setLayoutParams(layoutParams);
            return;
        } else {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (cSVideoView.getMeasuredHeight() * videoRatio), FrameLayout.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.CENTER;
            cSVideoView.player.setLayoutParams(layoutParams);
        }
    }
}
