package com.calvotro.daysmatter.cosmi

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.view.View

/**
 * Whether the user has Pro (AppSettings.pipEnabled, set by the payment flow), the upgrade popup
 * that stands in front of the Pro features, and a few device checks.
 */
object AppGlobals {
    /** Where the upgrade popup was opened from. */
    enum class Source { DEFAULT, MATTER_ICON, MATTER_COLOR }

    enum class ClickSource { DEFAULT, BOOK_ICON }

    @JvmField var source: Source = Source.DEFAULT
    @JvmField var clickSource: ClickSource = ClickSource.DEFAULT

    @JvmStatic fun setSource(value: Source) {
        source = value
    }

    @JvmStatic fun setClickSource(value: ClickSource) {
        clickSource = value
    }

    @JvmStatic
    fun isPurchased(context: Context?): Boolean {
        if (!AppSettings.settingsLoaded) AppSettings.loadPreferences(context)
        return AppSettings.pipEnabled
    }

    @JvmStatic fun isVip(context: Context?): Boolean = isPurchased(context)
    @JvmStatic fun isUnlocked(context: Context?): Boolean = isPurchased(context)
    @JvmStatic fun isPremium(context: Context?): Boolean = isPurchased(context)
    @JvmStatic fun isPremiumUser(context: Context?): Boolean = isPurchased(context)
    @JvmStatic fun hasPermission(context: Context?): Boolean = isPurchased(context)
    @JvmStatic fun isActive(context: Context?): Boolean = isPurchased(context)

    /** Shows the upgrade popup anchored at the view. */
    @JvmStatic
    fun showUpgradeDialog(activity: Activity, anchor: View) {
        UpgradePopupHelper.createUpgradePopup(activity, anchor)
    }

    /** The popup shown, for the caller's dismiss listener (FontPickerDialog). */
    @JvmStatic fun showUnlockPopup(activity: Activity, anchor: View): AnimatedPopupWindow? =
        UpgradePopupHelper.createUpgradePopup(activity, anchor)
    @JvmStatic fun showPremiumDialog(activity: Activity, anchor: View) = showUpgradeDialog(activity, anchor)
    @JvmStatic fun requestPermission(activity: Activity, anchor: View) = showUpgradeDialog(activity, anchor)
    @JvmStatic fun handleClick(activity: Activity?, anchor: View) {
        if (activity != null) showUpgradeDialog(activity, anchor)
    }
    @JvmStatic fun handleViewClick(activity: Activity, anchor: View) = showUpgradeDialog(activity, anchor)
    @JvmStatic fun onLockItemClick(activity: Activity, anchor: View) = showUpgradeDialog(activity, anchor)

    /** Whether the passcode feature is open to the user (a Pro feature). */
    @JvmStatic fun isPasscodeSet(context: Context?): Boolean = isPurchased(context)

    @JvmStatic
    fun isNightMode(context: Context): Boolean =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    @JvmStatic fun isDarkMode(context: Context): Boolean = isNightMode(context)

    @JvmStatic fun isLargeScreen(context: Context): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600
}
