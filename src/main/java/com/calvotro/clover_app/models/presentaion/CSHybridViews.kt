package com.calvotro.clover_app.models.presentaion

/**
 * The element models of a server-driven hybrid presentation. Each passes its "style" value to the
 * base model; CSHybridSerializer picks the class by that value. Sizes and margins are in dp,
 * colours are hex strings as ColorParser reads them.
 */

/** A motion applied to a view: "rotation", "interpolating" (follows the device tilt) or "translation" (scrolls an image). */
class CSHybridEffect {
    var name: String? = null
    /** interpolating: the largest offsets in dp for a full tilt. */
    var range_h: Int = 0
    var range_v: Int = 0
    /** rotation: the direction; must be set when duration is set. */
    var clockwise: Boolean? = null
    /** Seconds per turn (rotation) or per scroll loop (translation). */
    var duration: Int = 0
    /** translation: -1 or 1 scroll along that axis, 0 none. */
    var axis_h: Int = 0
    var axis_v: Int = 0
}

/** Placement of an element in a frame: edge margins (a null edge has none), fixed size, and whether an image fills its parent container's height. */
class CSHybridLayout {
    var left: Int? = null
    var top: Int? = null
    var right: Int? = null
    var bottom: Int? = null
    var width: Int? = null
    var height: Int? = null
    var inside: Boolean = false
}

/** A card holding its child views on top of each other. */
class CSContainerHybridView : CSAdBaseHybridModel(STYLE_NAME) {
    companion object {
        const val STYLE_NAME = "container"
    }
}

class CSImageHybridView : CSAdBaseHybridModel(STYLE_NAME) {
    companion object {
        const val STYLE_NAME = "image"
    }

    var url: String? = null
    /** In dp; 0 takes layout.width or the bitmap's own width. */
    var width: Int = 0
}

class CSConfirmButtonHybridView : CSAdBaseHybridModel(STYLE_NAME) {
    companion object {
        const val STYLE_NAME = "confirm"
    }

    var title: String? = null
    var title_color: String = "FFFFFF"
    var btn_color: String = "007AFF"
    var shadow_color: String = "00000000"
    /** The button's elevation. */
    var shadow_height: Float = 0f
}

class CSBackgroundHybridView : CSAdBaseHybridModel(STYLE_NAME) {
    companion object {
        const val STYLE_NAME = "background"
    }

    var bg_color: String = "FFFFFF"
}

/** A video; the url's query may carry autorepeat, mute, gravity and control flags. */
class CSVideoPlayerHybridView : CSAdBaseHybridModel(STYLE_NAME) {
    companion object {
        const val STYLE_NAME = "video"
    }

    var url: String? = null
}

class CSWebHybridView : CSAdBaseHybridModel(STYLE_NAME) {
    companion object {
        const val STYLE_NAME = "web"
    }

    var url: String? = null
}

/** The banner variant of title/subtitle: an optional pre-title, then title, subtitle, a main and a bottom container. */
class CSTitleSubTitleBannerHybridView : CSAdBaseHybridModel(STYLE_NAME) {
    companion object {
        const val STYLE_NAME = "title_subtitle_banner"
    }

    var pretitle: String? = null
    var title: String? = null
    var subtitle: String? = null
    var pretitle_color: String = "808080"
    var pretitle_size: Float = 13f
    var title_color: String = "000000"
    var title_size: Float = 20f
    var subtitle_color: String = "808080"
    var subtitle_size: Float = 15f
    /** [top, left, bottom, right] in dp. */
    var insets: List<Int>? = null
    var main_container: CSContainerHybridView? = null
    var bottom_container: CSContainerHybridView? = null
}

/** A close element: button_style 1 is the round icon, anything else the titled close with an optional countdown. */
class CSCloseHybridView : CSAdBaseHybridModel(STYLE_NAME) {
    companion object {
        const val STYLE_NAME = "close"
    }

    var button_style: Int = 0
    var hidden: Boolean = false
    var title: String? = null
    var countdown: Int = 0
}

/** Children in a column; spacing in dp between them, align 0 start, 1 center, 2 end. */
class CSHybridVStackView : CSAdBaseHybridModel(STYLE_NAME) {
    companion object {
        const val STYLE_NAME = "vstack"
    }

    var spacing: Double = 0.0
    var align: Int = 0
}

/** Children in a row; spacing in dp between them, align 0 top, 1 center, 2 bottom. */
class CSHybridHStackView : CSAdBaseHybridModel(STYLE_NAME) {
    companion object {
        const val STYLE_NAME = "hstack"
    }

    var spacing: Double = 0.0
    var align: Int = 0
}

/** Takes the leftover space in a stack. */
class CSHybridSpacerView : CSAdBaseHybridModel(STYLE_NAME) {
    companion object {
        const val STYLE_NAME = "spacer"
    }
}
