/*
 * Compares the installed Play Store package's versionCode with a fixed threshold, returning false
 * instead of throwing when the lookup fails.
 */
package com.calvotro.daysmatter.cosmi;

/**
 * Checks whether the installed Play Store is recent enough for the Install Referrer API.
 * Failures are logged and reported as an insufficient version.
 */
public final class PlayStoreVersionChecker {
    /**
     * Controller supplying the app context and logger used by the check.
     */
    public final AppController context;

    public PlayStoreVersionChecker(AppContext appContext) {
        context = appContext.appController;
    }

    public final boolean isPlayStoreVersionSufficient() {
        try {
            AppController activityGoogleSignInIntentCallback = context;
            PackageHelper packageManager = AppDatabaseProvider.getDatabase(activityGoogleSignInIntentCallback.appContext);
            if (packageManager == null) {
                AppLogger AppLogger = activityGoogleSignInIntentCallback.appLogger;
                // Initialization is ensured before the logger's verbose channel is used.
                AppController.ensureInitialized(AppLogger);
                AppLogger.verboseLogger.logMessage(
                        "Failed to get PackageManager for Install Referrer Play Store compatibility check"
                );
                // A missing package helper counts as an insufficient version.
                return false;
            }

            // Version requirement for Install Referrer API support
            final int REQUIRED_PLAY_STORE_VERSION = 80837300;
            int actualVersion = packageManager.getPackageInfo2(128, "com.android.vending").versionCode;

            // Inclusive bound: versionCode 80837300 passes, 80837299 fails.
            return actualVersion >= REQUIRED_PLAY_STORE_VERSION;

        } catch (Exception e) {
            // Any Exception from the lookup is logged together with the exception and reported as
            // false, so callers never see it.
            AppLogger AppLogger = context.appLogger;
            AppController.ensureInitialized(AppLogger);
            AppLogger.verboseLogger.logException(e, "Failed to retrieve Play Store version for Install Referrer");
            return false;
        }
    }
}
