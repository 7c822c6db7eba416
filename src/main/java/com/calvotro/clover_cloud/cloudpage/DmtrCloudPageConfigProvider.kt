/*
 * Maps the type names that cloud pages use to the classes that configure those cells and action
 * items. The names must match exactly: getCellConfigByType("cl.nav") gives a new CLCloudNavConfig,
 * while "nav" or "CL.NAV" gives null. The maps hold constructor references, not instances, so
 * every lookup builds a fresh config object, and no two cells ever share one. Supporting a new
 * type means adding one entry to the right map, with the config class it needs. A key that appears
 * twice in mapOf keeps only the last entry, with no warning.
 */
package com.calvotro.clover_cloud.cloudpage

import com.calvotro.clover_cloud.cloudpage.action_items.CLCloudBackgroundButtonItemConfig
import com.calvotro.clover_cloud.cloudpage.action_items.CLCloudButtonBadgeActionItemConfig
import com.calvotro.clover_cloud.cloudpage.action_items.CLCloudClearButtonActionItemConfig
import com.calvotro.clover_cloud.cloudpage.action_items.CLCloudCountInfoActionItemConfig
import com.calvotro.clover_cloud.cloudpage.action_items.CLCloudFillButtonActionItemConfig
import com.calvotro.clover_cloud.cloudpage.action_items.CLCloudImageActionItemConfig
import com.calvotro.clover_cloud.cloudpage.action_items.CLCloudTipActionItemConfig
import com.calvotro.clover_cloud.cloudpage.cells.CLCloudActionsBundleConfig
import com.calvotro.clover_cloud.cloudpage.cells.CLCloudActionsConfig
import com.calvotro.clover_cloud.cloudpage.cells.CLCloudCutlineConfig
import com.calvotro.clover_cloud.cloudpage.cells.CLCloudInboxConfig
import com.calvotro.clover_cloud.cloudpage.cells.CLCloudListActionItemsConfig
import com.calvotro.clover_cloud.cloudpage.cells.CLCloudListConfig
import com.calvotro.clover_cloud.cloudpage.cells.CLCloudNavConfig
import com.calvotro.clover_cloud.cloudpage.cells.CLCloudStorageAlertConfig
import com.calvotro.clover_cloud.cloudpage.cells.CLCloudStorageExpiredInfoConfig
import com.calvotro.clover_cloud.cloudpage.cells.CLCloudStorageInfoConfig
import com.calvotro.clover_cloud.cloudpage.cells.CLCloudStorageProductListConfig
import com.calvotro.clover_cloud.cloudpage.cells.CLCloudStorageStatusConfig
import com.calvotro.clover_cloud.cloudpage.cells.CLCloudUserHeadConfig
import com.calvotro.clover_cloud.cloudpage.cells.CLCloudUserNavConfig
import com.calvotro.clover_cloud.cloudpage.cells.CLCloudWebConfig
import com.calvotro.clover_cloud.cloudpage.cells.CSTitleSubtitleConfig
import com.calvotro.clover_cloud.cloudpage.models.CSBaseActionItemConfig
import com.calvotro.clover_cloud.cloudpage.models.CSBaseCellConfig

/** The cell types and action-item styles the pages name, each with the config that draws it. */
class DmtrCloudPageConfigProvider : CSCloudPageConfigProvider() {
    /**
     * Returns null for any cell type not in CELL_CONFIGS. "cl.storage_product_list" resolves to
     * CLCloudStorageProductListConfig, and that config's view is the app's
     * CLCloudStoragePlanListCell.
     */
    override fun getCellConfigByType(cellType: String): CSBaseCellConfig? = CELL_CONFIGS[cellType]?.invoke()

    /**
     * Action items are looked up by their style in a separate map, so a name can be in one map and
     * not the other, or stand for different things in each.
     */
    override fun getActionItemConfigByType(style: String): CSBaseActionItemConfig? = ACTION_ITEM_CONFIGS[style]?.invoke()

    /**
     * Both maps are built once, when the companion object is first used, and every provider
     * instance shares them. Nothing changes them after that.
     */
    companion object {
        // Sixteen cell types.
        private val CELL_CONFIGS: Map<String, () -> CSBaseCellConfig> = mapOf(
            "cl.title_subtitle" to ::CSTitleSubtitleConfig,
            "cl.list" to ::CLCloudListConfig,
            "cl.list_action_items" to ::CLCloudListActionItemsConfig,
            "cl.storage_product_list" to ::CLCloudStorageProductListConfig,
            "cl.storage_info" to ::CLCloudStorageInfoConfig,
            "cl.storage_expired_info" to ::CLCloudStorageExpiredInfoConfig,
            "cl.inbox" to ::CLCloudInboxConfig,
            "cl.storage_alert" to ::CLCloudStorageAlertConfig,
            "cl.web" to ::CLCloudWebConfig,
            "cl.actions" to ::CLCloudActionsConfig,
            "cl.actions_bundle" to ::CLCloudActionsBundleConfig,
            "cl.cutline" to ::CLCloudCutlineConfig,
            "cl.nav" to ::CLCloudNavConfig,
            "cl.user_nav" to ::CLCloudUserNavConfig,
            "cl.user_head" to ::CLCloudUserHeadConfig,
            "cl.storage_status" to ::CLCloudStorageStatusConfig,
        )

        // Seven action-item styles.
        private val ACTION_ITEM_CONFIGS: Map<String, () -> CSBaseActionItemConfig> = mapOf(
            "cl.fill_button" to ::CLCloudFillButtonActionItemConfig,
            "cl.clear_button" to ::CLCloudClearButtonActionItemConfig,
            "cl.image" to ::CLCloudImageActionItemConfig,
            "cl.background_button" to ::CLCloudBackgroundButtonItemConfig,
            "cl.button_badge" to ::CLCloudButtonBadgeActionItemConfig,
            "cl.count_info" to ::CLCloudCountInfoActionItemConfig,
            "cl.tip" to ::CLCloudTipActionItemConfig,
        )
    }
}
