/*
 * Nullable data record for one icon configuration entry; any field may be absent, and
 * ITEM_TYPE_SEPARATOR names the string "separator" as one value of type.
 */
package com.calvotro.daysmatter.cosmi.models

data class MatterIconConfigItem(val description: Title?, val icons: List<String>?, val title: Title?,
                                val is_pro: Boolean?, val type: String?, val on_variants: List<String>?) {
    companion object {
        const val ITEM_TYPE_SEPARATOR = "separator"
    }
}
