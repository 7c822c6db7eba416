/*
 * Keeps a CSVideoView's time label and player in step with its seek bar, whose progress counts
 * seconds. While the user drags, the view's pending control messages 1 and 2 are removed and the
 * label updates at each change. On release the player seeks, message 1 is sent at once and message
 * 2 is scheduled five seconds later.
 */
package com.calvotro.daysmatter.cosmi;

import android.widget.SeekBar;
import android.widget.TextView;

import com.calvotro.clover_app.CSVideoView;

import java.util.Date;

public final class VideoSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final CSVideoView videoView;

    public VideoSeekListener(CSVideoView csVideoView) {
        this.videoView = csVideoView;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        CSVideoView cSVideoView = this.videoView;
        TextView timeText = cSVideoView.currentTimeView;
        if (timeText != null) {
            // Progress 75 becomes Date(75000), 75 seconds from the epoch, formatted with the
            // view's timeFormat.
            timeText.setText(cSVideoView.timeFormat.format(new Date(seekBar.getProgress() * 1000)));
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStartTrackingTouch(SeekBar seekBar) {
        this.videoView.controlHandler.removeMessages(1);
        this.videoView.controlHandler.removeMessages(2);
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStopTrackingTouch(SeekBar seekBar) {
        int progress = seekBar.getProgress();
        // seekTo takes milliseconds, hence the factor of 1000.
        this.videoView.player.seekTo(progress * 1000);
        if (this.videoView.player.isPlaying()) {
            this.videoView.player.start();
        }
        this.videoView.controlHandler.sendEmptyMessage(1);
        this.videoView.controlHandler.sendEmptyMessageDelayed(2, 5000L);
    }
}
