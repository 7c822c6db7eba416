/*
 * Turns an optional no-argument callback into a one-argument View handler that ignores its View.
 */
package com.calvotro.clover_app.models.presentaion

internal class ContentDismissThree(
    private val onInnerDismissClicked: kotlin.Function0<kotlin.Unit>?
) : kotlin.jvm.internal.Lambda<kotlin.Unit>(1), kotlin.Function1<android.view.View, kotlin.Unit> {
  override operator fun invoke(it: android.view.View) {
  // A null callback makes this call do nothing.
  onInnerDismissClicked?.invoke()
  }
}
