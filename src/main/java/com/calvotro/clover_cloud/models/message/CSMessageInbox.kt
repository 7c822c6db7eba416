package com.calvotro.clover_cloud.models.message

import com.calvotro.clover_cloud.models.CSInboxEntity

/**
 * Posted on the event bus with the inbox, first the cached one, then the server's.
 */
class CSMessageInbox(var inboxEntity: CSInboxEntity?)
