package com.calvotro.clover_cloud.models.message

/**
 * Posted on the event bus once the user has signed out; it carries nothing.
 */
class CSMessageUserSignOut
