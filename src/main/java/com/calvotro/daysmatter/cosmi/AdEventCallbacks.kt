package com.calvotro.daysmatter.cosmi

import android.app.Application

/**
 * Stand-in for the ad event callbacks handed to AdManager. No ads load, so no event arrives.
 */
class AdEventCallbacks(val application: Application)
