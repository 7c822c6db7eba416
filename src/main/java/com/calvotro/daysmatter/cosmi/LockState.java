package com.calvotro.daysmatter.cosmi;

/**
 * Process-wide lock state shared by the lock screen and the screens behind it. It starts locked:
 * the passcode is asked for at start and again whenever the app comes back from the background,
 * a locked card until it is opened, and the locked list until it is verified; the unlock time lets
 * the archive lock skip a fresh check for five minutes.
 */
public final class LockState {
    /** The highlight colour (ARGB) of a highlighted card or text. */
    public static final int HIGHLIGHT_COLOR = 0xCCFEFF55;
    public static final int LOCKED = HIGHLIGHT_COLOR;
    public static int color = HIGHLIGHT_COLOR;

    /** The app-wide passcode is still to be entered. */
    public static boolean needLock = true;
    /** A locked card is still to be unlocked. */
    public static boolean locked = true;
    /** The locked list is still to be verified. */
    public static boolean needVerify = true;
    /** The lock screen may be shown at start. */
    public static boolean lockRequired = true;
    /** The lock screen is showing. */
    public static boolean lockShowing;
    /** The archive lock asks again whatever the unlock time. */
    public static boolean forceLock;
    public static long lastUnlockTime;
    /** Passcodes are checked under the four-digit scheme's key. */
    public static boolean isFourDigit;
    /** Master switch for the passcode lock, together with the stored preference. */
    public static boolean isLockEnabled = true;

    private LockState() {
    }
}
