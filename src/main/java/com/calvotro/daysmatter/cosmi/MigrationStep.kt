package com.calvotro.daysmatter.cosmi

/** The steps of the v3 migration, telling how far it got. */
object MigrationStep {
    enum class Kind {
        TRY_TO_MIGRATE_BEFORE_BACKUP,
    }
}
