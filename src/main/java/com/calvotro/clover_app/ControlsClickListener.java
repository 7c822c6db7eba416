/*
 * Handles taps on a video view's three control buttons, told apart by view id. Play toggles
 * between playing and paused, mute toggles the music stream, and fullscreen flips a flag. Each
 * branch also swaps the tapped button's drawable so the icon shows what the next tap will do, and
 * play/pause queues or removes handler message 1 on the shared view.
 */
package com.calvotro.clover_app;

import android.media.AudioManager;
import android.os.Build;
import android.view.View;
import android.widget.VideoView;

public final class ControlsClickListener implements View.OnClickListener {
    public final CSVideoView videoView;

    public ControlsClickListener(CSVideoView CSVideoView) {
        this.videoView = CSVideoView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CSVideoView cSVideoView = this.videoView;
        // Pausing removes any queued message 1 and starting queues it again, so the message
        // follows the playback state.
        if (view.getId() == R.id.cs_image_play) {
            if (cSVideoView.player.isPlaying()) {
                VideoView videoView = cSVideoView.player;
                if (videoView != null) {
                    videoView.pause();
                    cSVideoView.handler.removeMessages(1);
                    cSVideoView.playButton.setImageDrawable(cSVideoView.getResources().getDrawable(cSVideoView.playIcon));
                    return;
                }
                return;
            }
            VideoView player = cSVideoView.player;
            if (player != null) {
                player.start();
                cSVideoView.handler.sendEmptyMessage(1);
                cSVideoView.playButton.setImageDrawable(cSVideoView.getResources().getDrawable(cSVideoView.pauseIcon));
                return;
            }
            return;
        }
        if (view.getId() == R.id.cs_image_mute) {
            AudioManager audioManager = (AudioManager) cSVideoView.getContext().getSystemService("audio");
            if (audioManager != null) {
                // Stream 3 is AudioManager.STREAM_MUSIC. A volume of zero counts as muted, so a
                // stream the user turned fully down also takes the unmute branch.
                if (audioManager.getStreamVolume(3) == 0) {
                    // From API 23, adjustStreamVolume takes the mute adjustments (100 unmutes,
                    // -100 mutes) with no flags. Earlier versions fall back to setStreamMute.
                    if (Build.VERSION.SDK_INT >= 23) {
                        audioManager.adjustStreamVolume(3, 100, 0);
                    } else {
                        audioManager.setStreamMute(3, false);
                    }
                    cSVideoView.muteButton.setImageDrawable(cSVideoView.getResources().getDrawable(cSVideoView.volumeOnIcon));
                    return;
                }
                if (Build.VERSION.SDK_INT >= 23) {
                    audioManager.adjustStreamVolume(3, -100, 0);
                } else {
                    audioManager.setStreamMute(3, true);
                }
                cSVideoView.muteButton.setImageDrawable(cSVideoView.getResources().getDrawable(cSVideoView.volumeOffIcon));
                return;
            }
            return;
        }
        // Only the flag and the icon change here; this listener alters no layout.
        if (view.getId() == R.id.cs_image_full) {
            if (cSVideoView.isFullscreen) {
                cSVideoView.isFullscreen = false;
                cSVideoView.fullscreenButton.setImageDrawable(cSVideoView.getResources().getDrawable(cSVideoView.enterFullscreenIcon));
            } else {
                cSVideoView.isFullscreen = true;
                cSVideoView.fullscreenButton.setImageDrawable(cSVideoView.getResources().getDrawable(cSVideoView.exitFullscreenIcon));
            }
        }
    }
}
