package com.calvotro.clover_app.models.presentaion

/**
 * A single shared no-argument function that returns without doing anything.
 */
internal object TitleSubTitleNoOpTwo : kotlin.jvm.internal.Lambda<kotlin.Unit>(0), kotlin.Function0<kotlin.Unit> {
  override operator fun invoke() {
  // no-op
  }
}
