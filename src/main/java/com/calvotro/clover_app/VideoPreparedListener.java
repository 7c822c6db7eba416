package com.calvotro.clover_app;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Date;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final CSVideoView videoView;

    public VideoPreparedListener(CSVideoView CSVideoView) {
        this.videoView = CSVideoView;
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        CSVideoView cSVideoView = this.videoView;
        cSVideoView.isPrepared = true;
        mediaPlayer.setLooping(cSVideoView.looping);
        // Muting sets only this player's own volume to zero. The system stream volume is left as
        // it is.
        if (cSVideoView.muted) {
            mediaPlayer.setVolume(0.0f, 0.0f);
        }
        int duration = cSVideoView.player.getDuration();
        cSVideoView.duration = duration;
        View view = cSVideoView.loadingView;
        if (view != null) {
            view.setVisibility(8);
        }
        // A duration of -1 means it is unknown, and then no time text, seek range or messages are
        // set up. The seek bar counts whole seconds, so 95,500 ms gives a max of 95.
        if (!cSVideoView.controlsLocked && duration != -1) {
            if (cSVideoView.timeText != null) {
                cSVideoView.timeText.setText(cSVideoView.timeFormat.format(new Date(duration)));
            }
            cSVideoView.seekBar.setMax(duration / 1000);
            cSVideoView.handler.sendEmptyMessage(1);
            cSVideoView.handler.sendEmptyMessageDelayed(2, 5000L);
        }
        int videoWidth = mediaPlayer.getVideoWidth();
        int videoHeight = mediaPlayer.getVideoHeight();
        float measuredWidth = cSVideoView.getMeasuredWidth();
        float measuredHeight = cSVideoView.getMeasuredHeight();
        // f is the video's aspect ratio and f2 the view's. Case 0 fits the video inside the view,
        // case 1 fills the view and overflows one side, and any other case stretches to the full
        // view. Example: a 1920x1080 video (f≈1.78) in a 1080x1920 view (f2=0.5625) under case 0
        // gets full width and a height of 1080/1.78≈607.
        float f = (float) videoWidth / videoHeight;
        float f2 = measuredWidth / measuredHeight;
        int ordinal = cSVideoView.scaleType.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
                layoutParams.gravity = 17;
                cSVideoView.player.setLayoutParams(layoutParams);
                return;
            } else if (f < f2) {
                FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(-1, (int) (cSVideoView.getMeasuredWidth() / f));
                layoutParams2.gravity = 17;
                cSVideoView.player.setLayoutParams(layoutParams2);
                return;
            } else {
                FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams((int) (cSVideoView.getMeasuredHeight() * f), -1);
                layoutParams3.gravity = 17;
                cSVideoView.player.setLayoutParams(layoutParams3);
                return;
            }
        } else if (f > f2) {
            FrameLayout.LayoutParams layoutParams4 = new FrameLayout.LayoutParams(-1, (int) (cSVideoView.getMeasuredWidth() / f));
            layoutParams4.gravity = 17;
            cSVideoView.player.setLayoutParams(layoutParams4);
            return;
        } else {
            FrameLayout.LayoutParams layoutParams5 = new FrameLayout.LayoutParams((int) (cSVideoView.getMeasuredHeight() * f), -1);
            layoutParams5.gravity = 17;
            cSVideoView.player.setLayoutParams(layoutParams5);
        }
    }
}
