/*
 * Loads one image for a display target. It waits while the engine is paused and optionally delays.
 * Then, under a per-request lock, it takes the bitmap from the memory cache or else from the disk
 * cache or the network, and hands it to DisplayBitmapRunnable. Cancellation checks compare the
 * engine's current key for the target with this task's key; a mismatch raises
 * TaskCancelledException, which leads to a DisplayRunnable cancel notice instead of a display.
 * Failures go through fireFailEvent, which posts a fallback drawable and an onLoadingFailed call.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.locks.ReentrantLock;

public final class ImageLoadTask implements Runnable, StreamUtils.CancelChecker {
    public final BitmapDecoder bitmapDecoder;
    public final Configuration2 configuration;
    public final NetworkFetcher networkDownloader;
    public final Configuration2.NetworkDeniedFetcher networkDeniedDownloader;
    public final Configuration2.SlowNetworkFetcher slowNetworkDownloader;
    public final ImageEngine engine;
    public final LoadRequestInfo loadingInfo;
    public final Handler handler;
    public final String uri;
    public final String memoryCacheKey;
    public final BackgroundItem imageAware;
    public final TargetSize targetSize;
    public final DisplayOptions2 options;
    public final LoadListener listener;
    /**
     * Taken from options.isRetryEnabled; when true the final display runs on the calling thread,
     * and cancel and failure notices are skipped.
     */
    public final boolean syncLoading;
    /**
     * Records where the bitmap came from; it is updated as each source is tried and is passed to
     * DisplayBitmapRunnable.
     */
    public ImageSource loadedFrom = ImageSource.NETWORK;

    public final class TaskCancelledException extends Exception {
    }

    public ImageLoadTask(ImageEngine engine, LoadRequestInfo loadingInfo, Handler handler) {
        this.engine = engine;
        this.loadingInfo = loadingInfo;
        this.handler = handler;
        this.configuration = engine.configuration;
        this.networkDownloader = this.configuration.networkDownloader;
        this.networkDeniedDownloader = this.configuration.networkDeniedDownloader;
        this.slowNetworkDownloader = this.configuration.slowNetworkDownloader;
        this.bitmapDecoder = this.configuration.bitmapDecoder;
        this.uri = loadingInfo.uri;
        this.memoryCacheKey = loadingInfo.memoryCacheKey;
        this.imageAware = loadingInfo.imageAware;
        this.targetSize = loadingInfo.targetSize;
        this.options = loadingInfo.options;
        this.listener = loadingInfo.listener;
        this.syncLoading = this.options.isRetryEnabled;
    }

    /**
     * Runs r at once when sync is true; otherwise posts it to handler, or to the engine's
     * cachedExecutor when no handler was given.
     */
    public static void submitTask(Runnable r, boolean sync, Handler handler, ImageEngine engine) {
        if (sync) {
            r.run();
        } else if (handler == null) {
            engine.cachedExecutor.execute(r);
        } else {
            handler.post(r);
        }
    }

    /**
     * Logs any IOException and returns false in that case, so tryLoadBitmap falls back to decoding
     * from the original uri.
     */
    public final boolean tryCacheImageOnDisk() throws TaskCancelledException {
        LocaleRecordStore.logDebug("Cache image on disk [%s]", this.memoryCacheKey);
        boolean loaded = false;
        try {
            loaded = downloadImageToDiscCache();
        } catch (IOException e) {
            LocaleRecordStore.logError(e);
        }
        return loaded;
    }

    /**
     * Throws TaskCancelledException when the target reports isSelected() or when the engine's key
     * for the target's id no longer equals memoryCacheKey; a missing key also counts as reuse,
     * since equals(null) is false.
     */
    public final void checkTaskValidity() throws TaskCancelledException {
        boolean imageAwareWasReused;
        boolean imageAwareWasCollected = this.imageAware.isSelected();
        if (imageAwareWasCollected) {
            LocaleRecordStore.logDebug("ImageAware was collected by GC. Task is cancelled. [%s]", this.memoryCacheKey);
            throw new TaskCancelledException();
        }
        String reuseCacheKey = (String) this.engine.cacheKeysForImageAwares.get(this.imageAware.getId());
        if (!this.memoryCacheKey.equals(reuseCacheKey)) {
            imageAwareWasReused = true;
        } else {
            imageAwareWasReused = false;
        }
        if (imageAwareWasReused) {
            LocaleRecordStore.logDebug("ImageAware is reused for another image. Task is cancelled. [%s]", this.memoryCacheKey);
            throw new TaskCancelledException();
        }
    }

    /**
     * Decodes with the target's scale mode and the fetcher chosen for the current network state;
     * imageUri is either the original uri or a file uri of the disk-cached copy.
     */
    public final Bitmap decodeImage(String imageUri) throws IOException {
        ScaleMode viewScaleType = this.imageAware.getImage();
        ImageFetcher decoder = getDownloader();
        String str = this.memoryCacheKey;
        return this.bitmapDecoder.decode(new BitmapRequest(str, imageUri, this.targetSize, viewScaleType, decoder, this.options));
    }

    /**
     * Opens the image through the current fetcher with options.tag as extra data and streams it
     * into the disk cache under the original uri, passing this task as the cancel checker; returns
     * false when no stream is obtained.
     */
    public final boolean downloadImageToDiscCache() throws IOException {
        ImageFetcher downloader = getDownloader();
        Object extra = this.options.tag;
        String imageUri = this.uri;
        InputStream imageStream = downloader.open(extra, imageUri);
        if (imageStream == null) {
            LocaleRecordStore.println(6, null, "No stream for image [%s]", this.memoryCacheKey);
            return false;
        }
        try {
            return this.configuration.diskCache.saveStream(imageUri, imageStream, this);
        } finally {
            StreamUtils.closeQuietly(imageStream);
        }
    }

    public final void fireFailEvent(LoadFailure.FailType failType, Throwable failCause) {
        // Skipped for synchronous loads, an interrupted thread or a target that has moved on;
        // isTaskInterrupted uses Thread.interrupted, which also clears the interrupt flag.
        if (!this.syncLoading && !isTaskInterrupted() && !isTaskNotActual()) {
            Runnable failRunnable = new Runnable() {
                @Override
                public final void run() {
                    DisplayOptions2 displayOptions = ImageLoadTask.this.options;
                    Drawable failDrawable = displayOptions.emptyDrawable;
                    int failResId = displayOptions.errorResId;
                    // A non-zero errorResId takes priority over emptyDrawable; with neither set,
                    // the target's drawable is left as it is.
                    if (failDrawable != null || failResId != 0) {
                        Resources resources = ImageLoadTask.this.configuration.resources;
                        ImageLoadTask.this.imageAware.setImageDrawable(failResId != 0 ? resources.getDrawable(failResId) : failDrawable);
                    }
                    View view = ImageLoadTask.this.imageAware.getWrappedView();
                    ImageLoadTask.this.listener.onLoadingFailed(ImageLoadTask.this.uri, view, new LoadFailure());
                }
            };
            // Posted with sync false, so it runs later on the handler's thread or the engine's
            // executor, never inline.
            submitTask(failRunnable, false, this.handler, this.engine);
        }
    }

    /**
     * Picks the denied-network fetcher when engine.networkDenied is set, else the slow-network
     * fetcher when engine.running is set, else the normal one; the flags are read on each call, so
     * a change applies to the next fetch.
     */
    public final ImageFetcher getDownloader() {
        boolean networkDenied;
        boolean slowNetwork;
        networkDenied = this.engine.networkDenied.get();
        if (networkDenied) {
            return this.networkDeniedDownloader;
        }
        slowNetwork = this.engine.running.get();
        return slowNetwork ? this.slowNetworkDownloader : this.networkDownloader;
    }

    /**
     * Makes the same two checks as checkTaskValidity but returns true instead of throwing, for
     * callers that simply stop.
     */
    public final boolean isTaskNotActual() {
        if (this.imageAware.isSelected()) {
            LocaleRecordStore.logDebug("ImageAware was collected by GC. Task is cancelled. [%s]", this.memoryCacheKey);
            return true;
        }
        String reuseCacheKey = (String) this.engine.cacheKeysForImageAwares.get(this.imageAware.getId());
        if (this.memoryCacheKey.equals(reuseCacheKey)) {
            return false;
        }
        LocaleRecordStore.logDebug("ImageAware is reused for another image. Task is cancelled. [%s]", this.memoryCacheKey);
        return true;
    }

    /**
     * Because Thread.interrupted clears the flag, a second call right after a true result returns
     * false unless the thread is interrupted again.
     */
    public final boolean isTaskInterrupted() {
        if (Thread.interrupted()) {
            LocaleRecordStore.logDebug("Task was interrupted [%s]", this.memoryCacheKey);
            return true;
        }
        return false;
    }

    /**
     * Tries the disk cache first and then the network; returns null when both fail, after
     * reporting the failure, while cancellation is rethrown for run to handle.
     */
    public final Bitmap tryLoadBitmap() throws TaskCancelledException {
        Bitmap bmp = null;
        boolean cacheEnabled;
        try {
            File imageFile = this.configuration.diskCache.get(this.uri);
            if (imageFile != null && imageFile.exists() && imageFile.length() > 0) {
                LocaleRecordStore.logDebug("Load image from disk cache [%s]", this.memoryCacheKey);
                this.loadedFrom = ImageSource.DISC_CACHE;
                checkTaskValidity();
                bmp = decodeImage(ImageFetcher.Scheme.FILE.addScheme(imageFile.getAbsolutePath()));
            }
            // A null bitmap or one with zero width or height counts as unusable, so a disk-cache
            // miss or bad decode falls through to the network path.
            if (bmp == null || bmp.getWidth() <= 0 || bmp.getHeight() <= 0) {
                LocaleRecordStore.logDebug("Load image from network [%s]", this.memoryCacheKey);
                this.loadedFrom = ImageSource.NETWORK;
                String imageUriForDecoding = this.uri;
                cacheEnabled = this.options.isCacheEnabled;
                // When disk caching is enabled and the download was saved, decoding reads the
                // cached file's file-scheme uri; otherwise it decodes straight from the original
                // uri.
                if (cacheEnabled && tryCacheImageOnDisk()) {
                    File cacheFile = this.configuration.diskCache.get(this.uri);
                    if (cacheFile != null) {
                        imageUriForDecoding = ImageFetcher.Scheme.FILE.addScheme(cacheFile.getAbsolutePath());
                    }
                }
                checkTaskValidity();
                bmp = decodeImage(imageUriForDecoding);
                if (bmp == null || bmp.getWidth() <= 0 || bmp.getHeight() <= 0) {
                    fireFailEvent(LoadFailure.FailType.DECODING_ERROR, null);
                }
            }
        } catch (IllegalStateException e) {
            fireFailEvent(LoadFailure.FailType.NETWORK_DENIED, null);
        } catch (TaskCancelledException e2) {
            throw e2;
        } catch (IOException e3) {
            LocaleRecordStore.logError(e3);
            fireFailEvent(LoadFailure.FailType.IO_ERROR, e3);
        } catch (OutOfMemoryError e4) {
            LocaleRecordStore.logError(e4);
            fireFailEvent(LoadFailure.FailType.OUT_OF_MEMORY, e4);
        } catch (Throwable e5) {
            LocaleRecordStore.logError(e5);
            fireFailEvent(LoadFailure.FailType.UNKNOWN, e5);
        }
        return bmp;
    }

    @Override
    public final void run() {
        boolean paused;
        boolean taskNotActual;
        Object obj;
        boolean interrupted;
        final ReentrantLock loadFromUriLock;
        boolean cacheOnDisk;
        // Rechecks paused under pauseLock so that a resume between the first read and entering the
        // monitor is not missed; an interrupt while waiting ends the task without notifying the
        // listener.
        paused = this.engine.paused.get();
        if (paused) {
            obj = this.engine.pauseLock;
            synchronized (obj) {
                paused = this.engine.paused.get();
                if (paused) {
                    LocaleRecordStore.logDebug("ImageLoader is paused. Waiting...  [%s]", this.memoryCacheKey);
                    try {
                        this.engine.pauseLock.wait();
                    } catch (InterruptedException e) {
                        LocaleRecordStore.println(6, null, "Task was interrupted [%s]", this.memoryCacheKey);
                        return;
                    }
                    LocaleRecordStore.logDebug(".. Resume loading [%s]", this.memoryCacheKey);
                }
            }
        }
        taskNotActual = isTaskNotActual();
        if (taskNotActual) {
            return;
        }
        // options.maxSize is used as a delay in milliseconds, so 500 sleeps half a second; the
        // target is checked again afterwards because it may have been reused meanwhile.
        if (this.options.maxSize > 0) {
            LocaleRecordStore.logDebug("Delay %d ms before loading...  [%s]", Integer.valueOf(this.options.maxSize), this.memoryCacheKey);
            try {
                Thread.sleep((long) this.options.maxSize);
            } catch (InterruptedException e2) {
                LocaleRecordStore.println(6, null, "Task was interrupted [%s]", this.memoryCacheKey);
                return;
            }
            taskNotActual = isTaskNotActual();
            if (taskNotActual) {
                return;
            }
        }
        // The lock comes from the request, so tasks sharing it load one at a time, and a task that
        // waited can then find the bitmap the first one put in the memory cache.
        loadFromUriLock = this.loadingInfo.loadLock;
        LocaleRecordStore.logDebug("Start display image task [%s]", this.memoryCacheKey);
        if (loadFromUriLock.isLocked()) {
            LocaleRecordStore.logDebug("Image already is loading. Waiting... [%s]", this.memoryCacheKey);
        }
        loadFromUriLock.lock();
        Bitmap bmp = null;
        try {
            checkTaskValidity();
            bmp = this.configuration.memoryCache.get(this.memoryCacheKey);
            if (bmp == null || bmp.isRecycled()) {
                bmp = tryLoadBitmap();
                if (bmp == null) {
                    // A null result means tryLoadBitmap has already reported the failure; the
                    // finally block still releases the lock.
                    return;
                }
                checkTaskValidity();
                if (isTaskInterrupted()) {
                    throw new TaskCancelledException();
                }
                // The bitmap goes into the memory cache only when options.isResizeEnabled is true.
                cacheOnDisk = this.options.isResizeEnabled;
                if (cacheOnDisk) {
                    LocaleRecordStore.logDebug("Cache image in memory [%s]", this.memoryCacheKey);
                    this.configuration.memoryCache.put(this.memoryCacheKey, bmp);
                }
            } else {
                this.loadedFrom = ImageSource.MEMORY_CACHE;
                LocaleRecordStore.logDebug("...Get cached bitmap from memory after waiting. [%s]", this.memoryCacheKey);
            }
            checkTaskValidity();
            if (isTaskInterrupted()) {
                throw new TaskCancelledException();
            }
        } catch (TaskCancelledException e3) {
            // On cancellation, a synchronous load or an interrupted thread ends without notice;
            // otherwise the listener hears of it through DisplayRunnable.
            cacheOnDisk = this.syncLoading;
            if (cacheOnDisk) {
                return;
            }
            interrupted = isTaskInterrupted();
            if (interrupted) {
                return;
            }
            submitTask(new DisplayRunnable(this), false, this.handler, this.engine);
            return;
        } finally {
            // Releasing here covers every exit from the try, including the early returns.
            loadFromUriLock.unlock();
        }
        // The display runs inline when syncLoading is true and is otherwise posted like the other
        // notices.
        DisplayBitmapRunnable displayBitmapTask = new DisplayBitmapRunnable(bmp, this.loadingInfo, this.engine, this.loadedFrom);
        submitTask(displayBitmapTask, this.syncLoading, this.handler, this.engine);
    }
}
