/*
 * Turns an optional dismiss callback into a View click handler that ignores the clicked View.
 */
package com.calvotro.clover_app.models.presentaion

internal class HybridDismissClick(
    private val onDismiss: kotlin.Function0<kotlin.Unit>?
) : kotlin.jvm.internal.Lambda<kotlin.Unit>(1), kotlin.Function1<android.view.View, kotlin.Unit> {
  override operator fun invoke(it: android.view.View) {
  onDismiss?.invoke()
  }
}
