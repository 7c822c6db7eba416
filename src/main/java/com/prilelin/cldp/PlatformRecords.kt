package com.prilelin.cldp

/*
 * The records and enums the engine passes with PlatformInteractor calls, with the members the app
 * reads. Where the app only passes a record along, its fields are the engine's and are not in the
 * tree.
 */

enum class ReachabilityStatus {
    UNKNOWN,
    NOT_REACHABLE,
    VIA_WWAN,
    VIA_WI_FI,
}

/**
 * The outcome of an in-app purchase: transaction id, receipt and status code.
 */
data class PurchaseResult(var transactionId: String, var receipt: String, var status: Int)

enum class PagePresentation {
    PUSH,
}

enum class PageTransition {
    COVER_VERTICAL,
}

/**
 * An action sheet: a title, groups of items and the cancel label.
 */
data class ShareSheet(
    var title: String? = null,
    var groups: List<List<ShareSheetItem>> = emptyList(),
    var cancel: String? = null,
)

data class ShareSheetItem(
    var style: ShareSheetItemStyle = ShareSheetItemStyle.NORMAL,
    var title: String? = null,
    var icon: String? = null,
    var action: ExternalValue? = null,
    var info: ExternalValue? = null,
    var customStyle: String? = null,
)

enum class ShareSheetItemStyle {
    TITLE,
    NORMAL,
    RED,
    GREEN,
    CUSTOM,
}

class ShareTo

class SelectionSheet

class AlertButton

class ContactInfo
