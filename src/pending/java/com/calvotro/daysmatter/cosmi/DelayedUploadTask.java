/*
 * A timer task that, when it fires, has the upload manager check that it is ready, logs a verbose
 * note, and then tells the manager's uploader to start uploading.
 */
package com.calvotro.daysmatter.cosmi;

public final class DelayedUploadTask extends TimerTask2 {
    public final UploadManager service;

    public DelayedUploadTask(UploadManager service, TaskConfig taskConfig) {
        super(taskConfig);
        this.service = service;
    }

    @Override
    public final void runUpload() {
        UploadManager serviceRef = this.service;
        serviceRef.checkReady();
        serviceRef.getLogger().verbose.log("Starting upload from DelayedRunnable");
        serviceRef.uploader.startUpload();
    }
}
