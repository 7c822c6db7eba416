/*
 * Holds the display settings for the title/subtitle style: optional texts, two nested containers,
 * layout numbers, and text colors and sizes. The style name constant is passed to the base model's
 * constructor.
 */
package com.calvotro.clover_app.models.presentaion

class CSTitleSubTitleHybridView : CSAdBaseHybridModel(CSTitleSubTitleHybridView.STYLE_NAME) {
    var header: String?=null

    var title: String? = null
    var pretitle: String? = null
    var subtitle: String? = null

    var main_container: CSContainerHybridView? = null
    var bottom_container: CSContainerHybridView? = null

    var left: Int = 40
    var right: Int = 40
    var height: Int = 50
    var insets : List<Int>? = null

    /**
     * Colors are six hex digits with no leading '#'. The defaults are a black title at size 20 and
     * a gray subtitle at size 15.
     */
    var title_color: String = "000000"
    var title_size: Int = 20
    var subtitle_color: String = "808080"
    var subtitle_size: Int = 15

    companion object {
        public const val STYLE_NAME = "title_subtitle"
    }
}
