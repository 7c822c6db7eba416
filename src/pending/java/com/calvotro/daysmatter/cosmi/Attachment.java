/*
 * Describes one attachment by file name, content type and attachment type, built from one of four
 * sources. The source is raw bytes, a ViewHierarchy kept as a JsonWritable, a screenshot callable
 * with a PNG name and type, or a file path. Each constructor sets only its own source and leaves
 * the other sources null, so a consumer uses whichever one is non-null. addToTransactions is false
 * in every constructor.
 */
package com.calvotro.daysmatter.cosmi;

import io.sentry.protocol.ViewHierarchy;

import java.util.concurrent.Callable;

public final class Attachment {

    /**
     * Not final, unlike the other sources, so the bytes can be assigned after construction.
     */
    public byte[] data;

    public final JsonWritable viewHierarchy;

    public final Callable<byte[]> screenshot;

    public final String fileName;

    public final String contentType;

    public final String attachmentType;

    public final boolean addToTransactions;
    public String path;

    public Attachment(String fileName, String contentType, String attachmentType, byte[] data) {
        this.data = data;
        this.viewHierarchy = null;
        this.screenshot = null;
        this.fileName = fileName;
        this.contentType = contentType;
        this.attachmentType = attachmentType;
        this.addToTransactions = false;
    }

    public Attachment(ViewHierarchy viewHierarchy) {
        this.data = null;
        this.viewHierarchy = viewHierarchy;
        this.screenshot = null;
        this.fileName = "view-hierarchy.json";
        this.contentType = "application/json";
        this.attachmentType = "event.view_hierarchy";
        this.addToTransactions = false;
    }

    /**
     * The callable is only stored, not invoked here, so no screenshot bytes exist until something
     * calls it.
     */
    public Attachment(io.sentry.android.core.o00Ooo screenshotCallable) {
        this.data = null;
        this.viewHierarchy = null;
        this.screenshot = screenshotCallable;
        this.fileName = "screenshot.png";
        this.contentType = "image/png";
        this.attachmentType = "event.attachment";
        this.addToTransactions = false;
    }

    /**
     * path is assigned only by this constructor; data stays null, and the content type is the
     * generic octet-stream.
     */
    public Attachment(String path, String fileName) {
        this.path = path;
        this.fileName = fileName;
        this.viewHierarchy = null;
        this.screenshot = null;
        this.contentType = "application/octet-stream";
        this.attachmentType = "event.attachment";
        this.addToTransactions = false;
    }
}
