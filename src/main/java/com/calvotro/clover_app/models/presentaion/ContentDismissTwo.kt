/*
 * Wraps an optional no-argument callback so that calling this object calls it.
 */
package com.calvotro.clover_app.models.presentaion

internal class ContentDismissTwo(
    private val onInnerDismissClicked: kotlin.Function0<kotlin.Unit>?
) : kotlin.jvm.internal.Lambda<kotlin.Unit>(0), kotlin.Function0<kotlin.Unit> {
  override operator fun invoke() {
  // Skipped when the callback is null.
  onInnerDismissClicked?.invoke()
  }
}
