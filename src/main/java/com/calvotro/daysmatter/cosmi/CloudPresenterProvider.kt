/*
 * Supplies the CloudPresenter that CloudPresenter.getInstance fetches and caches.
 */
package com.calvotro.daysmatter.cosmi

interface CloudPresenterProvider {
    fun getCloudPresenter(): CloudPresenter
}
