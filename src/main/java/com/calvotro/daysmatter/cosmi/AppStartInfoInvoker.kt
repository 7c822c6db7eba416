/*
 * A no-argument callback that holds app-start info, a presentation item and a presenter, and
 * passes all three to PresentationProvider.presentItem each time it is invoked.
 */
package com.calvotro.daysmatter.cosmi

import com.calvotro.clover_app.models.presentaion.CSAppStartInfoModel
import com.calvotro.clover_app.models.presentaion.CSPresentationItemModel

class AppStartInfoInvoker(
    private val appStartInfo: CSAppStartInfoModel,
    private val item: CSPresentationItemModel,
    private val presenter: PresentationProvider
) : () -> Unit {
    override fun invoke() {
        PresentationProvider.presentItem(appStartInfo, item, presenter)
    }
}
