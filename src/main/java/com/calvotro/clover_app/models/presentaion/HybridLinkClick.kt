/*
 * Handles a click that may open a link and may dismiss; the two steps are independent and run in
 * that order.
 */
package com.calvotro.clover_app.models.presentaion

internal class HybridLinkClick(
    private val link: kotlin.String?,
    private val dismissWhenLink: kotlin.Boolean,
    private val onDismiss: kotlin.Function0<kotlin.Unit>?,
    private val hybridModel: CSAdBaseHybridModel,
    private val baseView: android.view.View
) : kotlin.jvm.internal.Lambda<kotlin.Unit>(1), kotlin.Function1<android.view.View, kotlin.Unit> {
  override operator fun invoke(it: android.view.View) {
  if (link != null) {
    // Opens the link with the clicked view's context; each url is handed to PresentationManager's
    // presentationFilter, and the safe call gives null while that filter is null.
    com.calvotro.daysmatter.cosmi.UrlOpener.openUrl(it.context, link) { url ->
      com.calvotro.daysmatter.cosmi.PresentationManager.presentationFilter?.invoke(url)
    }
    // Recorded as a "confirm" presentation only when a link exists.
    com.calvotro.daysmatter.cosmi.PresentationManager.recordPresentation(link, "confirm")
  }
  // With a null link and dismissWhenLink true, the click only dismisses.
  if (dismissWhenLink) {
    onDismiss?.invoke()
    if (hybridModel.position == 1) {
      CSAdBaseHybridModel.showInViewDismissAnim(hybridModel, baseView)
    }
  }
  }
}
