/*
 * Estimates the direction of text from java.lang.Character directionality classes and wraps text
 * with direction marks so that it shows correctly inside a left-to-right or right-to-left context.
 * DirectionalityEstimator walks a char sequence one code point at a time. getEntryDirection and
 * getExitDirection use it to scan forward or backward, tracking embedding and override controls,
 * to find the direction at each end of the text. wrap combines a direction policy's result with
 * these scans to decide which marks go before and after the text. The two shared instances, ltr
 * and rtl, cover the two contexts.
 */
package com.calvotro.daysmatter.cosmi;

import android.text.SpannableStringBuilder;

public final class TextDirectionFormatter {
    /**
     * wrap adds these marks at the start or end of the text when its checks call for them.
     */
    public static final String leftToRightMark = Character.toString((char) 8206);
    public static final String rightToLeftMark = Character.toString((char) 8207);
    public static final TextDirectionFormatter ltr = new TextDirectionFormatter(false);
    public static final TextDirectionFormatter rtl = new TextDirectionFormatter(true);

    /**
     * True only for the rtl instance.
     */
    public final boolean mIsRtlContext;
    /**
     * The constructor always sets this to 2, so the leading-mark step in wrap always runs.
     */
    public final int flags;
    public final TextDirectionHeuristic mDefaultDirectionHeuristic;

    public static final class DirectionalityEstimator {
        /**
         * Holds the directionality of each of the first 1792 char values, filled once in the
         * static block. Larger chars are looked up through Character every time.
         */
        public static final byte[] DIRECTIONALITY_CACHE = new byte[1792];
        /**
         * Works as a cursor into text. A forward read leaves it just past the last char read, a
         * backward read moves it down, and callers set it before scanning.
         */
        public int charIndex;
        public char lastChar;
        public final CharSequence text;
        public final int length;

        static {
            for (int i = 0; i < 1792; i++) {
                DIRECTIONALITY_CACHE[i] = Character.getDirectionality(i);
            }
        }

        public DirectionalityEstimator(CharSequence charSequence) {
            this.text = charSequence;
            this.length = charSequence.length();
        }

        // Steps back over one code point and returns its directionality.
        public final byte previousDirectionality() {
            // The caller must keep charIndex above 0, or charAt fails on index -1.
            int i = this.charIndex - 1;
            CharSequence charSequence = this.text;
            this.lastChar = charSequence.charAt(i);
            if (Character.isLowSurrogate(this.lastChar)) {
                // A low surrogate ends a pair, so the whole code point is read and the cursor
                // moves back by two. For example, with a pair at 4 and 5 and charIndex 6, the
                // cursor ends at 4.
                int codePointBefore = Character.codePointBefore(charSequence, this.charIndex);
                this.charIndex -= Character.charCount(codePointBefore);
                return Character.getDirectionality(codePointBefore);
            }
            this.charIndex--;
            char c = this.lastChar;
            return c < 1792 ? DIRECTIONALITY_CACHE[c] : Character.getDirectionality(c);
        }
    }

    // Direction at the start of the text: -1 left-to-right, 1 right-to-left, 0 unknown.
    public static int getEntryDirection(CharSequence charSequence) {
        DirectionalityEstimator estimator = new DirectionalityEstimator(charSequence);
        estimator.charIndex = 0;
        // embeddingLevel counts open embedding or override controls, and embeddingDirection is the
        // direction of the latest one. firstNonEmptyLevel is the level of the first content char;
        // once it is nonzero, the loop ends.
        int embeddingLevel = 0;
        int embeddingDirection = 0;
        int firstNonEmptyLevel = 0;
        while (estimator.charIndex < estimator.length && firstNonEmptyLevel == 0) {
            byte directionality;
            estimator.lastChar = estimator.text.charAt(estimator.charIndex);
            // A high surrogate starts a pair, so the full code point is read and the cursor skips
            // both units.
            if (Character.isHighSurrogate(estimator.lastChar)) {
                int codePoint = Character.codePointAt(estimator.text, estimator.charIndex);
                estimator.charIndex += Character.charCount(codePoint);
                directionality = Character.getDirectionality(codePoint);
            } else {
                estimator.charIndex++;
                char c = estimator.lastChar;
                directionality = c < 1792 ? DirectionalityEstimator.DIRECTIONALITY_CACHE[c] : Character.getDirectionality(c);
            }
            switch (directionality) {
                // Classes 0, 1 and 2 are Character's strong left-to-right, right-to-left and
                // Arabic classes. A strong char at the top level decides the answer at once.
                case 0:
                    if (embeddingLevel == 0) {
                        return -1;
                    }
                    firstNonEmptyLevel = embeddingLevel;
                    break;
                case 1:
                case 2:
                    if (embeddingLevel == 0) {
                        return 1;
                    }
                    firstNonEmptyLevel = embeddingLevel;
                    break;
                // Class 9 is a boundary neutral and is skipped. Classes 14 and 15 open
                // left-to-right embeddings or overrides, 16 and 17 open right-to-left ones, and 18
                // pops one.
                case 9:
                    break;
                case 14:
                case 15:
                    embeddingLevel++;
                    embeddingDirection = -1;
                    break;
                case 16:
                case 17:
                    embeddingLevel++;
                    embeddingDirection = 1;
                    break;
                case 18:
                    embeddingLevel--;
                    embeddingDirection = 0;
                    break;
                default:
                    // Numbers, whitespace and other neutrals record the current level. At the top
                    // level that value is 0, so the scan goes on, and text such as spaces followed
                    // by digits returns 0.
                    firstNonEmptyLevel = embeddingLevel;
                    break;
            }
        }
        if (firstNonEmptyLevel == 0) {
            return 0;
        }
        // If the latest control before the content is still open, its direction is the answer. For
        // example, an LTR embedding followed by a letter leaves the level at 1 and the direction
        // at -1, so the method returns -1.
        if (embeddingDirection != 0) {
            return embeddingDirection;
        }
        // When a pop has cleared embeddingDirection, the scan walks back to the control that
        // opened firstNonEmptyLevel. Trace for LRE, RLE, PDF, letter: the forward pass ends at
        // level 1 with direction 0. Going back, PDF raises the level to 2, RLE at 2 lowers it to
        // 1, and LRE at 1 matches, so the result is -1.
        while (estimator.charIndex > 0) {
            switch (estimator.previousDirectionality()) {
                case 14:
                case 15:
                    if (firstNonEmptyLevel == embeddingLevel) {
                        return -1;
                    }
                    embeddingLevel--;
                    break;
                case 16:
                case 17:
                    if (firstNonEmptyLevel == embeddingLevel) {
                        return 1;
                    }
                    embeddingLevel--;
                    break;
                case 18:
                    embeddingLevel++;
                    break;
                default:
                    break;
            }
        }
        return 0;
    }

    // Direction at the end of the text: -1 left-to-right, 1 right-to-left, 0 unknown.
    public static int getExitDirection(CharSequence charSequence) {
        DirectionalityEstimator estimator = new DirectionalityEstimator(charSequence);
        // The scan starts past the last char and reads backward.
        estimator.charIndex = estimator.length;
        int embeddingLevel = 0;
        // This records the level of the last content char, set only once. Neutrals at the top
        // level leave it at 0.
        int lastNonEmptyLevel = 0;
        while (estimator.charIndex > 0) {
            byte directionality = estimator.previousDirectionality();
            if (directionality == 0) {
                if (embeddingLevel == 0) {
                    return -1;
                }
                if (lastNonEmptyLevel == 0) {
                    lastNonEmptyLevel = embeddingLevel;
                }
            } else if (directionality == 1 || directionality == 2) {
                if (embeddingLevel == 0) {
                    return 1;
                }
                // Inside an embedding, the level is recorded and the scan goes on back to the
                // opening control. Example: for x, LRE, a, PDF, the PDF raises the level to 1, a
                // records 1, and LRE at level 1 returns -1.
                if (lastNonEmptyLevel == 0) {
                    lastNonEmptyLevel = embeddingLevel;
                }
            } else if (directionality != 9) {
                switch (directionality) {
                    case 14:
                    case 15:
                        if (lastNonEmptyLevel == embeddingLevel) {
                            return -1;
                        }
                        embeddingLevel--;
                        break;
                    case 16:
                    case 17:
                        if (lastNonEmptyLevel == embeddingLevel) {
                            return 1;
                        }
                        embeddingLevel--;
                        break;
                    // Going backward, a pop marks the end of an embedding, so it opens a level.
                    case 18:
                        embeddingLevel++;
                        break;
                    default:
                        if (lastNonEmptyLevel == 0) {
                            lastNonEmptyLevel = embeddingLevel;
                        }
                        break;
                }
            }
        }
        // Reached for empty text or for text with no strong char, such as digits and spaces at the
        // top level.
        return 0;
    }

    public TextDirectionFormatter(boolean isRtlContext) {
        BidiHelper.DirectionPolicy defaultPolicy = BidiHelper.DEFAULT_LTR;
        this.mIsRtlContext = isRtlContext;
        this.flags = 2;
        this.mDefaultDirectionHeuristic = defaultPolicy;
    }

    // Wraps the text in embedding marks so that it keeps its own direction inside this context.
    public final SpannableStringBuilder wrap(CharSequence charSequence) {
        BidiHelper.DefaultPolicy defaultPolicy = BidiHelper.DEFAULT_LTR;
        // Null text gives null.
        if (charSequence == null) {
            return null;
        }
        // This result is compared with mIsRtlContext below, so true stands for text judged
        // right-to-left.
        boolean isDirection = defaultPolicy.isDirection(charSequence.length(), charSequence);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        String str = "";
        if ((this.flags & 2) != 0) {
            // In a left-to-right context, the left-to-right mark is added when the policy picked
            // by isDirection reports true or the text enters right-to-left. In a right-to-left
            // context, the right-to-left mark is added when that policy reports false or the text
            // enters left-to-right.
            boolean startIsDirection = (isDirection ? BidiHelper.RTL : BidiHelper.LTR).isDirection(charSequence.length(), charSequence);
            spannableStringBuilder.append((CharSequence) (!this.mIsRtlContext && (startIsDirection || getEntryDirection(charSequence) == 1)
                    ? leftToRightMark
                    : this.mIsRtlContext && (!startIsDirection || getEntryDirection(charSequence) == -1) ? rightToLeftMark : ""));
        }
        // Text whose direction differs from the context is enclosed in embedding chars; text that
        // matches is appended as is.
        if (isDirection != this.mIsRtlContext) {
            spannableStringBuilder.append(isDirection ? (char) 8235 : (char) 8234);
            spannableStringBuilder.append((CharSequence) charSequence);
            spannableStringBuilder.append((char) 8236);
        } else {
            spannableStringBuilder.append((CharSequence) charSequence);
        }
        // The same policy check is repeated for the trailing mark, this time using the exit
        // direction.
        boolean isDirection2 = (isDirection ? BidiHelper.RTL : BidiHelper.LTR).isDirection(charSequence.length(), charSequence);
        if (!this.mIsRtlContext && (isDirection2 || getExitDirection(charSequence) == 1)) {
            str = leftToRightMark;
        } else if (this.mIsRtlContext && (!isDirection2 || getExitDirection(charSequence) == -1)) {
            str = rightToLeftMark;
        }
        spannableStringBuilder.append((CharSequence) str);
        return spannableStringBuilder;
    }
}
