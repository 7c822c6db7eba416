/*
 * Holds a piece of clip content (ClipData, source, flags, optional link Uri and extras) behind one
 * of two implementations of ContentInfoSource. One path wraps a platform ContentInfo built through
 * ContentInfo.Builder, with each setter routed through a small static applier helper. The other
 * path keeps the values in plain fields and checks them only when build() constructs
 * ContentInfoImpl. Both builders implement ContentInfoBuilderApi, so callers set link Uri, flags
 * and extras and then call build(), which returns a new ClipContentInfo on each call. toString
 * simply delegates to whichever source is held.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

import java.util.Objects;

public final class ClipContentInfo {
    /**
     * All getters go through this object, so a ClipContentInfo behaves according to which
     * implementation was passed in.
     */
    public final ContentInfoSource source;

    public ClipContentInfo(ContentInfoSource source) {
        this.source = source;
    }

    @Override
    public String toString() {
        return this.source.toString();
    }

    public interface ContentInfoSource {
        ClipData getClip();

        int getFlags();

        ContentInfo getContentInfo();

        int getSource();
    }

    public static final class ContentInfoWrapper implements ContentInfoSource {
        public final ContentInfo info;

        public ContentInfoWrapper(ContentInfo info) {
            // A null ContentInfo fails here with NullPointerException rather than on a later
            // getter call.
            this.info = Objects.requireNonNull(info);
        }

        @Override 
        public ClipData getClip() {
            return this.info.getClip();
        }

        @Override 
        public int getFlags() {
            return this.info.getFlags();
        }

        @Override 
        public ContentInfo getContentInfo() {
            return this.info;
        }

        @Override 
        public int getSource() {
            return this.info.getSource();
        }

        @Override
        public String toString() {
            return "ContentInfoCompat{" + this.info + "}";
        }
    }

    public static final class ContentInfoBuilderWrapper implements ContentInfoBuilderApi {
        public final ContentInfo.Builder builder;

        public ContentInfoBuilderWrapper(ClipData clip, int sourceValue) {
            // The source value is handed on without the 0..5 range check that ContentInfoImpl
            // applies.
            this.builder = ContentInfoBuilderHelper.newContentInfoBuilder(clip, sourceValue);
        }

        @Override 
        public ClipContentInfo build() {
            // Every call builds a fresh platform ContentInfo from the builder's current state, so
            // setters called after build() only affect later builds.
            return new ClipContentInfo(new ContentInfoWrapper(this.builder.build()));
        }

        @Override 
        public void setLinkUri(Uri linkUri) {
            LinkUriApplier.setBuilderLinkUri(this.builder, linkUri);
        }

        @Override 
        public void setFlags(int flags) {
            FlagsApplier.setBuilderFlags(this.builder, flags);
        }

        @Override 
        public void setExtras(Bundle extras) {
            BundleApplier.setBuilderExtras(this.builder, extras);
        }
    }

    /**
     * Immutable snapshot of a ContentInfoMutableBuilder that has no platform ContentInfo behind
     * it.
     */
    public static final class ContentInfoImpl implements ContentInfoSource {
        public final ClipData clip;
        public final int flags;

        public final Bundle extras;

        public final Uri linkUri;
        public final int source;

        /**
         * Reads the builder's fields once, so later changes to the builder do not affect this
         * instance. A null clip throws NullPointerException, and a source outside 0..5 throws
         * IllegalArgumentException.
         */
        public ContentInfoImpl(ContentInfoMutableBuilder b) {
            this.clip = Objects.requireNonNull(b.clip);
            int source = b.source;
            if (source < 0) {
                throw new IllegalArgumentException("source is out of range of [0, 5] (too low)");
            }
            if (source > 5) {
                throw new IllegalArgumentException("source is out of range of [0, 5] (too high)");
            }
            this.source = source;
            int flags = b.flags;
            // Only FLAG_CONVERT_TO_PLAIN_TEXT (0x1) is allowed
            if ((flags & 1) != flags) {
                // For example, flags 3 gives 3 & 1 = 1, which differs from 3, so this throws
                // "Requested flags 0x3, but only 0x1 are allowed". Flags 0 and 1 pass.
                throw new IllegalArgumentException("Requested flags 0x" + Integer.toHexString(flags) + ", but only 0x"
                        + Integer.toHexString(1) + " are allowed");
            }
            this.flags = flags;
            // Link Uri and extras are optional and are stored as given, including null.
            this.linkUri = b.linkUri;
            this.extras = b.extras;
        }

        @Override 
        public ClipData getClip() {
            return this.clip;
        }

        @Override 
        public int getFlags() {
            return this.flags;
        }

        @Override 
        public ContentInfo getContentInfo() {
            // No platform ContentInfo exists for these stored values, so callers of this
            // implementation always receive null.
            return null;
        }

        @Override 
        public int getSource() {
            return this.source;
        }

        @Override
        public String toString() {
            String sourceItemsDescription;
            String flagItemsDescription;
            String linkUriDescription;
            String extrasDescription;
            // Only the clip's description is printed, not its items.
            StringBuilder sb = new StringBuilder().append("ContentInfoCompat{clip=").append(this.clip.getDescription()).append(", source=");
            // Maps the validated source number to its constant name; for example, 3 prints as
            // SOURCE_DRAG_AND_DROP.
            switch (this.source) {
                case 0:
                    sourceItemsDescription = "SOURCE_APP";
                    break;
                case 1:
                    sourceItemsDescription = "SOURCE_CLIPBOARD";
                    break;
                case 2:
                    sourceItemsDescription = "SOURCE_INPUT_METHOD";
                    break;
                case 3:
                    sourceItemsDescription = "SOURCE_DRAG_AND_DROP";
                    break;
                case 4:
                    sourceItemsDescription = "SOURCE_AUTOFILL";
                    break;
                case 5:
                    sourceItemsDescription = "SOURCE_PROCESS_TEXT";
                    break;
                default:
                    sourceItemsDescription = String.valueOf(this.source);
                    break;
            }
            StringBuilder append = sb.append(sourceItemsDescription).append(", flags=");
            // The constructor limits flags to 0 or 1, so this prints the flag name for 1 and the
            // number 0 otherwise.
            if ((this.flags & 1) != 0) {
                flagItemsDescription = "FLAG_CONVERT_TO_PLAIN_TEXT";
            } else {
                flagItemsDescription = String.valueOf(this.flags);
            }
            StringBuilder append2 = append.append(flagItemsDescription);
            if (this.linkUri == null) {
                linkUriDescription = "";
            } else {
                // Only the length of the Uri text is printed; for example, a 20-character Uri adds
                // ", hasLinkUri(20)".
                linkUriDescription = ", hasLinkUri(" + this.linkUri.toString().length() + ")";
            }
            StringBuilder append3 = append2.append(linkUriDescription);
            // Only the presence of extras is reported; their contents are never printed.
            if (this.extras != null) {
                extrasDescription = ", hasExtras";
            } else {
                extrasDescription = "";
            }
            return StringBuilderUtil.appendToString(append3, extrasDescription, "}");
        }
    }

    /**
     * Plain-field builder. clip and source have no setters, so they must be assigned directly
     * before build(); validation is deferred to ContentInfoImpl's constructor.
     */
    public static final class ContentInfoMutableBuilder implements ContentInfoBuilderApi {
        public ClipData clip;
        public Bundle extras;
        public int flags;
        public Uri linkUri;
        public int source;

        /**
         * Each call snapshots the current field values into a new ContentInfoImpl, and throws if
         * clip, source or flags fail validation.
         */
        @Override 
        public ClipContentInfo build() {
            return new ClipContentInfo(new ContentInfoImpl(this));
        }

        @Override 
        public void setLinkUri(Uri linkUri) {
            this.linkUri = linkUri;
        }

        @Override 
        public void setFlags(int flags) {
            this.flags = flags;
        }

        @Override 
        public void setExtras(Bundle extras) {
            this.extras = extras;
        }
    }

    /**
     * Common setter-and-build contract shared by the platform-backed builder and the plain-field
     * builder.
     */
    public interface ContentInfoBuilderApi {
        ClipContentInfo build();

        void setLinkUri(Uri uri);

        void setFlags(int i);

        void setExtras(Bundle bundle);
    }
}
