package com.calvotro.clover_cloud.cloudpage.models

/** The style a count-info action item's config gives its title or subtitle: a font and a colour name. */
class CSTitleConfig {
    var font: CSFontConfig? = null
        private set
    var text_color: String? = null
        private set

    override fun toString(): String = "CSTitleConfig(font=$font, text_color=$text_color)"
}
