/*
 * Gives callers one interface for the content URI, MIME description and optional link URI of
 * committed input content, whatever the platform version. The first constructor picks the
 * implementation by SDK level. On API 25 and later the values go into a platform InputContentInfo,
 * and below that LegacyInfo just holds them. The second constructor adopts an existing platform
 * wrapper, as the commit connection does when an input method sends content.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.view.inputmethod.InputContentInfo;

/**
 * Wraps an {@link InputContentInfo} from API 25 on, or keeps the values itself on older versions.
 */
public final class ContentInfoCompat {
    public final InputContentInfoImpl info;

    public ContentInfoCompat(Uri contentUri, ClipDescription description,
                             Uri linkUri) {
        // N_MR1 is API 25, the first level where InputContentInfo exists, so older versions must
        // never reach ApiV25Info.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            info = new ApiV25Info(contentUri, description, linkUri);
        } else {
            info = new LegacyInfo(contentUri, description, linkUri);
        }
    }

    public ContentInfoCompat(ApiV25Info impl) {
        info = impl;
    }

    public interface InputContentInfoImpl {
        ClipDescription getDescription();

        /**
         * Returns the wrapped platform object, or null from LegacyInfo, so callers must handle
         * null below API 25.
         */
        Object getInfo();

        Uri getContentUri();

        void requestPermission();

        Uri getLinkUri();
    }

    public static final class LegacyInfo implements InputContentInfoImpl {
        public final Uri contentUri;
        public final ClipDescription description;
        public final Uri linkUri;

        public LegacyInfo(Uri contentUri, ClipDescription description, Uri linkUri) {
            this.contentUri = contentUri;
            this.description = description;
            this.linkUri = linkUri;
        }

        // No-op: requesting permission is only supported from API 25
        @Override
        public void requestPermission() {

        }

        @Override
        public Uri getContentUri() {
            return contentUri;
        }

        @Override
        public ClipDescription getDescription() {
            return description;
        }

        @Override
        public Uri getLinkUri() {
            return linkUri;
        }

        @Override
        public Object getInfo() {
            return null;
        }
    }

    public static final class ApiV25Info implements InputContentInfoImpl {
        public final InputContentInfo contentInfo;

        /**
         * Takes Object so callers need not name the platform type; anything other than an
         * InputContentInfo makes the cast throw ClassCastException.
         */
        public ApiV25Info(Object inputContentInfo) {
            contentInfo = (InputContentInfo) inputContentInfo;
        }

        public ApiV25Info(Uri contentUri, ClipDescription description, Uri linkUri) {
            contentInfo = new InputContentInfo(contentUri, description, linkUri);
        }

        @Override
        public Uri getContentUri() {
            return contentInfo.getContentUri();
        }

        @Override
        public ClipDescription getDescription() {
            return contentInfo.getDescription();
        }

        @Override
        public Uri getLinkUri() {
            return contentInfo.getLinkUri();
        }

        @Override
        public void requestPermission() {
            // Passes the request to the platform object, while LegacyInfo does nothing, so callers
            // below API 25 get no permission grant.
            contentInfo.requestPermission();
        }

        @Override
        public Object getInfo() {
            return contentInfo;
        }
    }
}
