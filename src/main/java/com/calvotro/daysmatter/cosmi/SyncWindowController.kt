package com.calvotro.daysmatter.cosmi

/**
 * The app's sync setup window (BaseSyncWindowController does the work: the popup, the choice and
 * the risk confirmation). CldbSyncController shows it through showSyncInitWindow.
 */
class SyncWindowController : BaseSyncWindowController()
