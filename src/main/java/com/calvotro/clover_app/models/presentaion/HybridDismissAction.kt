/*
 * Runs the optional dismiss callback, then plays the in-view dismiss animation on the base view
 * when the model's position is 1.
 */
package com.calvotro.clover_app.models.presentaion

internal class HybridDismissAction(
    private val onDismiss: kotlin.Function0<kotlin.Unit>?,
    private val hybridModel: CSAdBaseHybridModel,
    private val baseView: android.view.View
) : kotlin.jvm.internal.Lambda<kotlin.Unit>(0), kotlin.Function0<kotlin.Unit> {
  override operator fun invoke() {
  onDismiss?.invoke()
  // Any other position gets only the callback; the callback always runs before the animation.
  if (hybridModel.position == 1) {
    CSAdBaseHybridModel.showInViewDismissAnim(hybridModel, baseView)
  }
  }
}
