/*
 * Base for presentation providers that never show content inside a view: createInViewContent is
 * final and always returns null.
 */
package com.calvotro.daysmatter.cosmi

import android.app.Application
import android.view.View

import com.calvotro.clover_app.models.presentaion.CSPresentationItemModel

abstract class PresentationItemHandler(application: Application)
    : PresentationProvider(application) {

    final override fun createInViewContent(
        parent: View, item: CSPresentationItemModel,
        invoker: RemoveGroupsInvoker
    ): View? {
        return null
    }
}
