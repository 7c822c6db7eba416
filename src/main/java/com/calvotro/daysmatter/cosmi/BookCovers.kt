package com.calvotro.daysmatter.cosmi

import com.calvotro.daysmatter.cosmi.models.BookCoverConfig

/** The book cover config, read from the assets once by the first grid that needs it. */
var bookCoverConfig: BookCoverConfig? = null

/** The asset image of a built-in book cover, keyed like the book icons. */
fun coverImagePath(coverId: String): String =
    "assets://cl_assets_dmtr/assets/book_cover/ico_cover_" + DateEventHelper.resolveImageSizeKey(coverId) + ".png"
