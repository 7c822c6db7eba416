/*
 * Describes one icon entry, or a separator when type equals ITEM_TYPE_SEPARATOR; every field is
 * nullable, so readers must handle missing values.
 */
package com.calvotro.daysmatter.cosmi.models

data class BookIconConfigItem(
    val description: Title?,
    val icons: List<String>?,
    val title: Title?,
    val is_pro: Boolean?,
    val type: String?,
    val on_variants: List<String>?,
) {
    companion object {
        // type 取此值时表示分隔项
        const val ITEM_TYPE_SEPARATOR = "separator"
    }
}
