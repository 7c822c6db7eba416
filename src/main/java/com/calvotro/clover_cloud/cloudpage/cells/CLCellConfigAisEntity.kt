package com.calvotro.clover_cloud.cloudpage.cells

/** The action-item group of an actions cell's config: how its items share the row. */
class CLCellConfigAisEntity {
    var distribution: Double? = null
        private set

    override fun toString(): String = "CLCellConfigAisEntity(distribution=$distribution)"
}
