package com.calvotro.daysmatter.cosmi

/**
 * Stand-in for an ad network AppApplication registers with AdManager. Ad services are not
 * rebuilt, so the platform carries nothing and loads nothing.
 */
class AdPlatform
