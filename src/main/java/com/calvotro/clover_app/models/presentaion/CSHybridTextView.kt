/*
 * Model for the "text" style chosen by CSHybridSerializer; Gson keeps these initial values for
 * keys absent from the JSON.
 */
package com.calvotro.clover_app.models.presentaion

class CSHybridTextView: CSAdBaseHybridModel(STYLE_NAME) {

    companion object {
        const val STYLE_NAME = "text"
    }

    var text: String? = null
    var text_color: String = "FFFFFF"
    var align: Int = 0
    var lines: Int = 1
    var font_size: Int = 16
    var font_weight: Int = 4
    var font_name: String? = null
    var min_scale: Double = 1.0
}
