package com.calvotro.daysmatter.cosmi

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import com.nostra13.universalimageloader.core.assist.LoadedFrom
import com.nostra13.universalimageloader.core.display.BitmapDisplayer
import com.nostra13.universalimageloader.core.imageaware.ImageAware

// The measurement flag reader merged in here (a MaterialColorSource whose value read
// EnabledCheckable.WRAPPER / EnabledFlags, measurement internals that are not served) is left
// out: nothing reads it.
open class ApplicationHelper : BitmapDisplayer, StateListener {
  override fun onStart() {
    // don't handle anything
  }

  override fun onStop() {
    // don't handle anything
  }

  override fun onRefresh() {
    // don't handle anything
  }

  override fun display(bitmap: Bitmap, item: ImageAware, loadedFrom: LoadedFrom) {
    item.setImageBitmap(bitmap)
  }

  companion object {
    @JvmStatic
    fun <T> getInstance(context: Context, c: Class<T>): T {
      val applicationContext = context.applicationContext
      val application: Application = if (applicationContext is Application) {
        applicationContext
      } else {
        var current = applicationContext
        while (current !is Application) {
          if (current is ContextWrapper) {
            current = current.baseContext
          } else {
            throw IllegalStateException("Could not find an Application in the given context: $applicationContext")
          }
        }
        current
      }
      // The application's injection component implements every entry point interface.
      return c.cast((application as ComponentProvider).getComponent())
    }
  }
}
