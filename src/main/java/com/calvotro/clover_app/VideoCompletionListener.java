/*
 * Resets the play button to the play icon when playback reaches its end, so the next tap on it
 * starts playback again.
 */
package com.calvotro.clover_app;

import android.media.MediaPlayer;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final CSVideoView videoView;

    public VideoCompletionListener(CSVideoView CSVideoView) {
        this.videoView = CSVideoView;
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        CSVideoView cSVideoView = this.videoView;
        // Skipped when the view has no play button.
        if (cSVideoView.playButton != null) {
            cSVideoView.playButton.setImageDrawable(cSVideoView.getResources().getDrawable(cSVideoView.playIcon));
        }
    }
}
