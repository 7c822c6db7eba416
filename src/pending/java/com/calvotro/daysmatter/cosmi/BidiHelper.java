/*
 * Decides whether text is right-to-left. Each DirectionPolicy holds an optional DirectionChecker.
 * A policy without a checker always returns its fixed default, while FirstStrongChecker scans for
 * the first character with a strong direction and falls back to the default when it finds none.
 * LTR and RTL are fixed policies; DEFAULT_LTR and DEFAULT_RTL scan first and use their default
 * only when the scan is undecided.
 */
package com.calvotro.daysmatter.cosmi;

public final class BidiHelper {
    public static final FixedDirection LTR;
    public static final FixedDirection RTL;
    public static final FixedDirection DEFAULT_RTL;
    public static final FixedDirection DEFAULT_LTR;

    static {
        LTR = new FixedDirection(null, false);
        RTL = new FixedDirection(null, true);
        DEFAULT_LTR = new FixedDirection(FirstStrongChecker.INSTANCE, false);
        DEFAULT_RTL = new FixedDirection(FirstStrongChecker.INSTANCE, true);
    }

    public interface DirectionChecker {
        int checkDirection(int i, CharSequence charSequence);
    }

    public static final class FirstStrongChecker implements DirectionChecker {
        public static final FirstStrongChecker INSTANCE = new FirstStrongChecker();

        // Result: 0 right-to-left, 1 left-to-right, 2 not yet known.
        @Override
        public final int checkDirection(int i, CharSequence charSequence) {
            // Starts as undecided and stays that way for text with no strong characters, including
            // an empty range.
            int i2 = 2;
            // Only the first i characters are scanned, and the loop ends as soon as the result is
            // no longer 2.
            for (int i3 = 0; i3 < i && i2 == 2; i3++) {
                byte directionality = Character.getDirectionality(charSequence.charAt(i3));
                // Directionality 0 is Character.DIRECTIONALITY_LEFT_TO_RIGHT, so a plain
                // left-to-right letter settles the result as 1.
                if (directionality != 0) {
                    switch (directionality) {
                        // Right-to-left and Arabic letters, plus right-to-left embedding and
                        // override marks, give 0.
                        case 1:
                        case 2:
                        case 16:
                        case 17:
                            i2 = 0;
                            break;
                        // Left-to-right embedding and override marks give 1.
                        case 14:
                        case 15:
                            i2 = 1;
                            break;
                        // Weak and neutral characters leave the result undecided. For "1a" with
                        // i=2, the digit keeps 2, then 'a' gives 1 and stops the loop.
                        default:
                            i2 = 2;
                            break;
                    }
                } else {
                    i2 = 1;
                }
            }
            return i2;
        }
    }

    public static final class FixedDirection extends DirectionPolicy {
        public final boolean forceRtl;

        public FixedDirection(DirectionChecker directionChecker, boolean z) {
            super(directionChecker);
            this.forceRtl = z;
        }

        @Override
        public final boolean defaultIsRtl() {
            return this.forceRtl;
        }
    }

    public static abstract class DirectionPolicy implements Marker11 {
        public final DirectionChecker checker;

        public DirectionPolicy(DirectionChecker directionChecker) {
            this.checker = directionChecker;
        }

        public final boolean isDirection(int i, CharSequence charSequence) {
            // i is a character count from the start of the text, so it must lie between 0 and the
            // text's length.
            if (charSequence == null || i < 0 || charSequence.length() - i < 0) {
                throw new IllegalArgumentException();
            }
            DirectionChecker directionChecker = this.checker;
            // A policy without a checker never looks at the text.
            if (directionChecker == null) {
                return defaultIsRtl();
            }
            int checkDirection = directionChecker.checkDirection(i, charSequence);
            // Maps the checker's result to a boolean: 0 gives true, 1 gives false, and 2 falls
            // back to defaultIsRtl. With DEFAULT_RTL, the text "123" therefore returns true.
            if (checkDirection != 0) {
                return checkDirection != 1 ? defaultIsRtl() : false;
            }
            return true;
        }

        public abstract boolean defaultIsRtl();
    }
}
