package com.calvotro.daysmatter.cosmi

import android.app.Activity
import android.content.Context

/**
 * The activity behind this context: the one it wraps, else the activity in front, for views made
 * with the application's context (the cloud pages' cells).
 */
fun Context.unwrapContext(): Context = ContextUtils.unwrap(this).let { it as? Activity ?: PresentationManager.currentActivity ?: it }
