package com.calvotro.clover_app.models.presentaion

/**
 * A server banner popup: its key (used as the presentation name), link, and the images that must
 * be cached before it shows.
 */
class CSAdItemModel : CSPresentationItemModel() {
    var ad_key: String = ""
    var link: String? = null
    var pre_download_image_urls: List<String>? = null
}
