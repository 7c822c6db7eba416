package com.calvotro.daysmatter.cosmi

/**
 * Adapts dismiss() to a no-argument function for callers that take () -> Unit.
 */
internal class DismissDialogAction(private val dialog: LoadingDialog): () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
